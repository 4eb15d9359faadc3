/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.internal.barcodescanner;

import com.newland.nsdk.core.api.common.Module;
import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.internal.barcodedecoder.DecodingCallback;

/**
 * 条码扫描器: initScan, set, startScan; the result comes to the decoding callback.
 */
public interface BarcodeScanner extends Module {
    void setDecodingCallback(DecodingCallback callback) throws NSDKException;

    void initScan(ScanParameters parameters) throws NSDKException;

    void set(ScanSettings settings) throws NSDKException;

    void startScan() throws NSDKException;

    void stopScan() throws NSDKException;
}
