/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: a small replacement
 * written from this tree's callers, with only the members they use.
 */
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    private XPopupUtils() {
    }

    /**
     * @return the width of the app's window, in pixels
     */
    public static int getAppWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
