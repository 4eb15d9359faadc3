/*
 * Holds the shared values for the SPP transport: the runtime permission to request, millisecond
 * timeouts and intervals, the read buffer size, connection state codes, and the service record
 * name and UUID the server listens under.
 */
package com.selveto.hyperterminal.transport.bt.spp;

import android.Manifest;
import android.os.Build;

import java.util.UUID;

public class BluetoothSPPConst {
    /**
     * Picks BLUETOOTH_CONNECT on Android 12 (S) and later, and the legacy BLUETOOTH permission
     * before that.
     */
    public static final String[] BLUETOOTH_PERMISSION = {Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.BLUETOOTH};
    public static final int CONNECT_TIMEOUT = 8000;
    public static final int READ_BUFFER_SIZE = 2048;
    public static final int CONNECT_BEFORE_SEND_TIMEOUT = 10000;
    public static final int CONNECT_BEFORE_SEND_WAIT_INTERVAL = 500;
    public static final int RETRY_INTERVAL_MS = 5000;
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public static final String SPP_NAME = "HyperTerminal_SPP";
    
    /**
     * Passed with the companion chooser so the activity result for that chooser can be matched by
     * this code.
     */
    public static final int REQUEST_CODE_COMPANION = 1003;
}
