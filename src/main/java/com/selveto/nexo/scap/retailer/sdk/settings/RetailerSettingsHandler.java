/*
 * Forwards settings, transport, discovery and default-terminal requests to the shared
 * HyperTerminalAIDLConnectionManager singleton. Results come back only through the supplied
 * callbacks, never as return values. All methods except chooseDefaultTerminal first check that the
 * com.selveto.hyperterminal package is installed and otherwise return at once.
 */
package com.selveto.nexo.scap.retailer.sdk.settings;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hyperterminal.aidl.SettingRequest;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.retailer.sdk.executors.aidl.HyperTerminalAIDLConnectionManager;

import java.util.List;

public class RetailerSettingsHandler {
    public void setParameter(String key, String value, FunctionVoid1<Boolean> hasSucc) {
        // When the package is missing the method returns without invoking hasSucc, so a caller
        // waiting on the callback receives neither true nor false; the same holds for every
        // guarded method that takes a callback.
        if(!AppUtils.isAppInstalled("com.selveto.hyperterminal")) {
            return;
        }

        HyperTerminalAIDLConnectionManager.getInstance().setParameter(key, value, hasSucc);
    }

    public void changeTransportMode(String transportName, FunctionVoid1<Boolean> hasSucc) {
        if(!AppUtils.isAppInstalled("com.selveto.hyperterminal")) {
            return;
        }

        HyperTerminalAIDLConnectionManager.getInstance().changeTransportMode(transportName, hasSucc);
    }

    public void getCurrentTransportName(FunctionVoid1<String> transportNameFuncVoid1) {
        if(!AppUtils.isAppInstalled("com.selveto.hyperterminal")) {
            return;
        }

        HyperTerminalAIDLConnectionManager.getInstance().getCurrentTransportName(transportNameFuncVoid1);
    }

    public void showAllService(FunctionVoid1<List<TerminalServiceInfo>> showAllServiceFuncVoid1) {
        if(!AppUtils.isAppInstalled("com.selveto.hyperterminal")) {
            return;
        }

        HyperTerminalAIDLConnectionManager.getInstance().showAllService(showAllServiceFuncVoid1);
    }

    public void startDiscover(FunctionVoid1<List<DiscoveredTerminalInfo>> discoverFuncVoid) {
        if(!AppUtils.isAppInstalled("com.selveto.hyperterminal")) {
            return;
        }

        HyperTerminalAIDLConnectionManager.getInstance().startDiscover(discoverFuncVoid);
    }

    public void stopDiscover() {
        if(!AppUtils.isAppInstalled("com.selveto.hyperterminal")) {
            return;
        }

        HyperTerminalAIDLConnectionManager.getInstance().stopDiscover();
    }

    public void chooseDefaultTerminal(String sn, FunctionVoid1<Boolean> chooseDefaultTerminalFuncVoid1) {
        // There is no installation check here, so the request always reaches the connection
        // manager. Its result is wrapped so that the caller's callback runs for both outcomes,
        // after any failure toast.
        HyperTerminalAIDLConnectionManager.getInstance().chooseDefaultTerminal(sn, hasSucc -> {
            // A failed choice also shows a short toast.
            if(!hasSucc) {
                ToastUtils.showShort("choose default terminal failed!");
            }
            chooseDefaultTerminalFuncVoid1.invoke(hasSucc);
        });
    }

    /**
     * No callback is taken, so the caller gets no sign of whether the setting was applied.
     */
    public void updateSetting(SettingRequest settingRequest) {
        if(!AppUtils.isAppInstalled("com.selveto.hyperterminal")) {
            return;
        }

        HyperTerminalAIDLConnectionManager.getInstance().updateCommonSetting(settingRequest);
    }
}
