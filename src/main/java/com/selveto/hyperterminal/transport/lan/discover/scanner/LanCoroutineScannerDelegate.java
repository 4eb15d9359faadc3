/*
 * Fits the LanCoroutineScanner singleton into BaseLanScanner. The name, each IP-list scan and
 * stopping are forwarded to LanCoroutineScanner.INSTANCE, while the base class decides which IPs
 * to scan and when.
 */
package com.selveto.hyperterminal.transport.lan.discover.scanner;

import com.selveto.nexo.base.utils.functions.FunctionVoid1;

import java.util.ArrayList;

public class LanCoroutineScannerDelegate extends BaseLanScanner {
    @Override
    public String getName() {
        return LanCoroutineScanner.INSTANCE.getName();
    }

    @Override
    protected void doScan(String localIp, ArrayList<String> ips, int port, boolean forcePolling, FunctionVoid1<String> onConnect, FunctionVoid1<String> onTimeout) {
        LanCoroutineScanner.INSTANCE.doScan(localIp, ips, port, forcePolling, onConnect, onTimeout);
    }

    @Override
    public void stopAllScan() {
        LanCoroutineScanner.INSTANCE.stopAllScan();
    }
}
