/*
 * Decides, from a DockException code, whether the dock port must be opened again. The reopen
 * decision is true only for codes in a fixed two-entry list.
 */
package com.selveto.hyperterminal.transport.wireless_dock.device;

import com.newland.nsdk.dock.DockException;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class WirelessDockHandler {

    /**
     * 需要重新打开端口的Dock异常码
     */
    private static List<Integer> NEED_OPEN_ERR_CODES = Arrays.asList(
            -99,
            -4
    );

    // 返回true时需要重新打开端口
    public static boolean isNeedReopen(DockException e) {
        int code = e.getCode();
        Timber.d("[WirelessDock], isNeedReopen code=" + code);
        // Any code outside the list returns false, and callers then keep the port marked open.
        return NEED_OPEN_ERR_CODES.contains(code);
    }
}
