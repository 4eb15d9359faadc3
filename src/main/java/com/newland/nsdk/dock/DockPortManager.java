/*
 * Caches one DockPort per port type in a SparseArray, so repeated getPort calls return the same
 * object; a later call with another config overwrites that port's config instead of creating a new
 * port.
 */
package com.newland.nsdk.dock;

import android.util.SparseArray;

public class DockPortManager {
    private final SparseArray<DockPort> ports = new SparseArray<DockPort>();
    private final Dock dock;

    public DockPortManager(Dock dock) {
        this.dock = dock;
    }

    public DockPort getPort(int portType, String config) {
        DockPort port = ports.get(portType);
        if (port == null) {
            port = new DockPort(dock, portType, config);
            ports.put(portType, port);
        } else {
            port.config = config;
        }
        return port;
    }
}
