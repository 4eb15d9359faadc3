/*
 * Opens the dock's cash box through the bound client and throws a DockException on a negative
 * result.
 */
package com.newland.nsdk.dock;

import android.os.RemoteException;

public class DockCashBox {
    private final Dock dock;

    public DockCashBox(final Dock dock) {
        this.dock = dock;
    }

    /**
     * Defaults to mode 0 with a 500 ms delay.
     */
    public void open() throws DockException {
        this.open(0, 500);
    }

    /**
     * Both arguments pass through unchecked; the failure message records them.
     */
    public void open(final int openMode, final int delayMs) throws DockException {
        this.dock.requireService();
        try {
            final int err = this.dock.client.openCashBox(openMode, delayMs);
            Dock.checkResult("failed to open cash box(type=" + openMode + ",delay=" + delayMs + ").", err);
        } catch (final RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }

}
