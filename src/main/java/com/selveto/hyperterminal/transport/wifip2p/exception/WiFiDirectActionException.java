/*
 * Turns a failure code from a WifiP2pManager action callback into a checked exception that carries
 * both the code and a readable message. form() looks the code up in a fixed, unmodifiable table of
 * four platform codes. Codes not in the table get the generic ERROR message.
 */
package com.selveto.hyperterminal.transport.wifip2p.exception;

import android.net.wifi.p2p.WifiP2pManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * WiFi Direct Action Error Code
 */
public class WiFiDirectActionException extends Exception {
    private static final Map<Integer, String> STATIC_ERROR_MAP;

    private static final int ERROR = WifiP2pManager.ERROR;

    static  {
        Map<Integer, String> errorMap = new HashMap<>();
        errorMap.put(WifiP2pManager.ERROR, "error!");
        errorMap.put(WifiP2pManager.P2P_UNSUPPORTED, "p2p unsupported!");
        errorMap.put(WifiP2pManager.BUSY, "busy!");
        errorMap.put(WifiP2pManager.NO_SERVICE_REQUESTS, "no service requests!");
        STATIC_ERROR_MAP = Collections.unmodifiableMap(errorMap);
    }

    public int code;

    public int getCode() {
        return code;
    }

    public WiFiDirectActionException(int code, String message) {
        super(message);
        this.code = code;
    }

    public static WiFiDirectActionException form(int code) {
        // The generic message is the default; for example, a code outside the table keeps its own
        // value but gets the ERROR text.
        String msg = STATIC_ERROR_MAP.get(ERROR);
        if (STATIC_ERROR_MAP.containsKey(code)) {
            msg = STATIC_ERROR_MAP.get(code);
        }

        return new WiFiDirectActionException(code, msg);
    }
}
