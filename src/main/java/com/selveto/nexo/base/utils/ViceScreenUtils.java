/*
 * Reports whether more than one display is present, checking once and caching the answer.
 */
package com.selveto.nexo.base.utils;

import android.hardware.display.DisplayManager;

import com.blankj.utilcode.util.Utils;

public class ViceScreenUtils {

    private static Boolean hasViceScreen = null;

    public static boolean hasViceScreen() {
        // The cache is never reset, so displays connected after the first call are not reflected.
        if (hasViceScreen == null) {
            DisplayManager displayManager = Utils.getApp().getSystemService(DisplayManager.class);
            hasViceScreen = displayManager.getDisplays().length > 1;
        }
        return hasViceScreen;
    }
}
