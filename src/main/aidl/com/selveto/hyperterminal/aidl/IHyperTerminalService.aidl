package com.selveto.hyperterminal.aidl;

import com.selveto.hyperterminal.aidl.ICallback;
import com.selveto.hyperterminal.aidl.SettingRequest;

interface IHyperTerminalService {
    void callService(String req, ICallback callback);

    boolean setParameter(String key, String value);

    boolean changeTransportMode(String transportName);

    String getCurrentTransportName();

    void executeCommand(in SettingRequest settingRequest);

    String showAllService();

    void startDiscover(ICallback callback);

    void stopDiscover();

    boolean chooseTarget(String sn);
}
