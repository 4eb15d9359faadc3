/*
 * Applies the "PaymentProtocol" parameter to pass-through routing. An empty value only switches
 * pass-through off. Otherwise the device's remembered "PassThrough" service is deleted. For
 * protocols other than the two listed names, the first available terminal service matching the
 * device identifier and protocol is stored as the remembered service, and pass-through is switched
 * on. A lock serialises concurrent calls.
 */
package com.selveto.hyperterminal.core.parameter;

import android.text.TextUtils;

import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

public class PaymentProtocolManager {
    private static volatile PaymentProtocolManager instance;
    private final ReentrantLock initLock = new ReentrantLock();

    private PaymentProtocolManager() {
    }

    public static PaymentProtocolManager getInstance() {
        if (instance == null) {
            synchronized (PaymentProtocolManager.class) {
                if (instance == null) {
                    instance = new PaymentProtocolManager();
                }
            }
        }
        return instance;
    }

    public void initPaymentProtocol() {
        initLock.lock();
        try {
            String paymentProtocol = ParameterApiManager.getString("PaymentProtocol", "");
            // An empty protocol returns before the remembered-service table is touched, so any
            // existing pass-through record stays.
            if (paymentProtocol.isEmpty()) {
                try {
                    TransportSettings.passThroughEnable().set(false);
                } catch (Exception e) {
                    Timber.e(e, "Error during Payment Protocol initialization");
                }
                return;
            }
            try {
                HyperTerminalDatabase.getInstance().rememberServiceDao().deleteBySnAndServiceType(DeviceIdentifierUtils.getIdentifier(), "PassThrough");
                // For the two listed protocol names the old record is already deleted, but the
                // pass-through flag keeps its previous value.
                if (paymentProtocol.equals("HiPOS") || paymentProtocol.equals("PEC") || TextUtils.isEmpty(paymentProtocol)) {
                    return;
                }
                List<TerminalService> services = HyperTerminalDatabase.getInstance().terminalServiceDao().getServiceInAvailableTerminalBySn(DeviceIdentifierUtils.getIdentifier(), "PassThrough", paymentProtocol);
                // With no matching service the flag is not changed, even though the old record was
                // deleted.
                if (services != null && !services.isEmpty()) {
                    // When several services qualify only the first is used, in the order the DAO
                    // query returns them.
                    TerminalService selectedService = services.get(0);
                    if (selectedService != null) {
                        RememberService rememberService = new RememberService();
                        rememberService.sn = selectedService.sn;
                        rememberService.serviceType = selectedService.serviceType;
                        rememberService.serviceId = selectedService.serviceId;
                        rememberService.packageName = selectedService.packageName;
                        rememberService.createTime = System.currentTimeMillis();
                        rememberService.rememberStrategy = 1;
                        HyperTerminalDatabase.getInstance().rememberServiceDao().insert(rememberService);
                        // The flag is set only after the insert succeeds; if the insert throws,
                        // pass-through keeps its previous state.
                        TransportSettings.passThroughEnable().set(true);
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "Error during Payment Protocol initialization");
            }
        } finally {
            initLock.unlock();
        }
    }
}
