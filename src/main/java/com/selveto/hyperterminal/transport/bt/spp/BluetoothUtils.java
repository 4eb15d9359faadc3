/*
 * Tells a MAC address from a device name by the shape of the string alone.
 */
package com.selveto.hyperterminal.transport.bt.spp;

import com.blankj.utilcode.util.StringUtils;

public class BluetoothUtils {
    /**
     * 判断传输地址是MAC地址，还是设备名称
     * @param target 传输地址
     * @return true: MAC地址
     */
    public static boolean isMacAddress(String target) {
        if (StringUtils.isEmpty(target)) return false;
        // For example, "AA:BB:CC:DD:EE:FF" has 6 parts and 17 characters. Hex digits are not
        // checked.
        return target.split(":").length == 6 && target.length() == 17;
    }
}
