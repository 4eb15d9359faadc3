/*
 * Maps the integer port codes stored in settings to dock port kinds and their display names.
 * Lookup uses a map built once from all constants.
 */
package com.selveto.hyperterminal.transport.wireless_dock.device;

import java.util.HashMap;
import java.util.Map;

public enum WirelessDockPortType {

    RS232(0, "RS232"),
    USB1(1, "USB-1/USB-C"),
    USB2(2, "USB-2/USB-A"),
    TYPEC(8, "Type-C(Power)");

    static Map<Integer, WirelessDockPortType> varMap;

    static {
        // The constants are built before this static block runs, so values() already holds all
        // four.
        varMap = new HashMap<>(WirelessDockPortType.values().length);
        for (WirelessDockPortType value : WirelessDockPortType.values()) {
            varMap.put(value.type, value);
        }
    }

    private int type;
    private String name;

    WirelessDockPortType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public static WirelessDockPortType findByType(int type) {
        // An unknown code falls back to RS232. For example, findByType(8) gives TYPEC and
        // findByType(5) gives RS232.
        return varMap.getOrDefault(type, RS232);
    }

    @Override
    public String toString() {
        // Prints only the code, for example "WirelessDockPortType{type=8}"; the display name comes
        // from getName.
        return "WirelessDockPortType{" +
                "type=" + type +
                '}';
    }

}
