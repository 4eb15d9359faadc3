/*
 * Hands out one DockUSB per USB type, cached in a SparseArray and always built with interface 0.
 * It also asks the Dock's remote client how many USB devices are present, returning that count
 * once Dock.checkResult lets it through.
 */
package com.newland.nsdk.dock;

import android.os.RemoteException;
import android.util.SparseArray;

public class DockUSBManager {
    private final SparseArray<DockUSB> usbs = new SparseArray<DockUSB>();
    private final Dock dock;

    public DockUSBManager(Dock dock) {
        this.dock = dock;
    }

    public DockUSB getUSB(int usbType) {
        DockUSB port = usbs.get(usbType);
        // The first lookup of a type creates and stores the instance; later lookups return that
        // same object to every caller.
        if (port == null) {
            port = new DockUSB(dock, usbType, 0);
            usbs.put(usbType, port);
        }
        return port;
    }

    /**
     * 获取USB下的设备数量
     * 
     * @return 设备数量
     * @throws DockException
     *             异常信息
     */
    public int getUSBCount() throws DockException {
        dock.requireService();
        try {
            // The device count is the remote return value itself.
            int result = dock.client.getUsbCount();
            Dock.checkResult("failed to get USB count.", result);
            return result;
        } catch (RemoteException e) {
            throw new DockException(e.getMessage(), DockException.ERR_CODE_CLIENT_EXCEPTION);
        }
    }
}
