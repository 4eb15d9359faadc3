package com.newland.pospp.toms.external.aidl;

import com.newland.pospp.toms.external.aidl.ExtractTerminalLogCallback;
import com.newland.pospp.toms.external.aidl.ExtractTerminalLogConfig;

/**
 * The terminal-management app's device manager service (action
 * com.newland.pospp.toms.services.IDeviceManagerService), as the tree calls it.
 */
interface IDeviceManagerService {
    String getAppStoreUrl();

    String getOID();

    String getMssUrl();

    void extractTerminalLogs(in ExtractTerminalLogConfig config, ExtractTerminalLogCallback callback);
}
