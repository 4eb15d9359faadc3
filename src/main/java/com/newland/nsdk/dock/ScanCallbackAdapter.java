/*
 * Binder stub that Dock.startScan hands to the service; it forwards each scan result string to the
 * wrapped callback and drops results when that callback is null.
 */
package com.newland.nsdk.dock;

import android.os.RemoteException;

public final class ScanCallbackAdapter extends ScanCallback.Stub {
    private final ScanCallback callback;

    public ScanCallbackAdapter(final ScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onScanResult(final String result) throws RemoteException {
        if (this.callback != null) {
            this.callback.onScanResult(result);
        }
    }
}
