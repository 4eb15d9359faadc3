/*
 * Channel manager for the Bluetooth transport, driven by the btTransportEnable setting through the
 * base observer. Enabling starts the SPP service when the adapter is on. If the adapter is off, it
 * starts a background loop that shows a reminder every 5 seconds until Bluetooth is on or the
 * setting is off. The constructor also listens to adapter state so that, while the setting is on,
 * SPP follows the adapter being switched on or off.
 */
package com.selveto.hyperterminal.transport.bt;

import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hyperterminal.data.setting.items.base.BaseBooleanSettingItem;
import com.selveto.hyperterminal.transport.base.BaseChannelManager;
import com.selveto.hyperterminal.transport.bt.spp.BluetoothSPPManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.thread.ThreadManager;

public class BtChannelManager extends BaseChannelManager {
    /**
     * Stops more than one reminder loop from running at once. It is volatile because the loop
     * clears it from a worker thread.
     */
    private volatile boolean isNotifyNoBtThreadStarted = false;

    public BtChannelManager() {
        BluetoothSPPManager.getInstance().addStateListener(isEnabled -> {
            if (TransportSettings.btTransportEnable().get()) {
                if (isEnabled) {
                    BluetoothSPPManager.getInstance().enableBtSPP();
                } else {
                    BluetoothSPPManager.getInstance().disableBtSPP();
                    startNotifyNoBtThread();
                }
            }
        });
    }

    private synchronized void startNotifyNoBtThread() {
        if (isNotifyNoBtThreadStarted) {
            return;
        }

        isNotifyNoBtThreadStarted = true;
        ThreadManager.execute(() -> {
            while (!BluetoothSPPManager.getInstance().isEnabled() && TransportSettings.btTransportEnable().get()) {
                ToastUtils.showShort("Please enable bluetooth");
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Cleared only after the loop exits, so a later Bluetooth shutdown can start a new
            // reminder loop.
            isNotifyNoBtThreadStarted = false;
        });
    }

    @Override
    public BaseBooleanSettingItem getBondSettingItem() {
        return TransportSettings.btTransportEnable();
    }

    @Override
    public void enableChannel() {
        if (!BluetoothSPPManager.getInstance().isEnabled()) {
            this.startNotifyNoBtThread();
        } else {
            BluetoothSPPManager.getInstance().enableBtSPP();
        }
    }

    @Override
    public void disableChannel() {
        BluetoothSPPManager.getInstance().disableBtSPP();
    }

}
