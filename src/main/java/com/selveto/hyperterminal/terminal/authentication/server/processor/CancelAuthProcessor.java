/*
 * Answers a cancel_auth request for the peer's sn. It cancels the dynamic-code UI and the
 * in-memory session, resets any stored auth record to none with no auth time, and deletes the
 * stored certificate key info. It then replies SUCC with this device's identifier and model.
 */
package com.selveto.hyperterminal.terminal.authentication.server.processor;

import android.os.Build;

import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.authentication.DeviceAuthInfo;
import com.selveto.hyperterminal.data.authentication.DeviceAuthInfoDao;
import com.selveto.hyperterminal.data.authentication.DeviceCertKeyInfoDao;
import com.selveto.hyperterminal.terminal.authentication.message.CancelAuthRequest;
import com.selveto.hyperterminal.terminal.authentication.message.CancelAuthResponse;
import com.selveto.hyperterminal.terminal.authentication.step.AuthStepManager;
import com.selveto.hyperterminal.terminal.authentication.step.AuthStepUIManager;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;

public class CancelAuthProcessor extends AbstractProcessor<CancelAuthRequest, CancelAuthResponse> {


    public CancelAuthProcessor(CancelAuthRequest data) {
        super(data);
    }

    @Override
    public CancelAuthResponse execute() {
        String sn = request.getSn();

        // UI and session are cancelled before the database is touched, so no step can run on the
        // record while it is being reset.
        AuthStepUIManager.getInstance().cancelDynamicCodeAuth();
        AuthStepManager.getInstance().cancelAuthentication(sn);

        DeviceAuthInfoDao deviceAuthInfoDao = HyperTerminalDatabase.getInstance().deviceAuthInfoDao();
        DeviceAuthInfo deviceAuthInfo = deviceAuthInfoDao.getDeviceAuthInfoBySn(sn);
        // A missing record is not an error: the update is skipped, but key info is still deleted
        // and SUCC is returned.
        if (deviceAuthInfo != null) {
            deviceAuthInfo.status = DeviceAuthInfo.STATUS_AUTH_NONE;
            deviceAuthInfo.authTime = null;
            deviceAuthInfoDao.update(deviceAuthInfo);
        }
        DeviceCertKeyInfoDao deviceCertKeyInfoDao = HyperTerminalDatabase.getInstance().deviceCertKeyInfoDao();
        deviceCertKeyInfoDao.deleteBySn(sn);

        CancelAuthResponse response = new CancelAuthResponse();
        response.setSn(DeviceIdentifierUtils.getIdentifier());
        response.setModel(Build.MODEL);
        // No message is set, and SUCC is returned even when sn matched nothing stored.
        response.setCode("SUCC");

        return response;
    }
}
