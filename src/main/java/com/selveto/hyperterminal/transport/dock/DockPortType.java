/*
 * Maps the stored integer for the dock port setting to a port kind: 0 is RS232, 1 is USB device
 * and 2 is USB host. Lookups go through a map built once from the constants, and any unknown
 * number resolves to RS232.
 */
package com.selveto.hyperterminal.transport.dock;

import java.util.HashMap;
import java.util.Map;

public enum DockPortType {
    RS232(0), USB_DEVICE(1), USB_HOST(2);
    static Map<Integer, DockPortType> varMap = new HashMap<>(DockPortType.values().length);

    static {
        for (DockPortType type : DockPortType.values()) {
            varMap.put(type.type, type);
        }
    }

    private int type;

    DockPortType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static DockPortType findByType(int type) {
        return varMap.getOrDefault(type, RS232);
    }

    @Override
    public String toString() {
        return "DockPortType{" +
                "type=" + type +
                '}';
    }
}
