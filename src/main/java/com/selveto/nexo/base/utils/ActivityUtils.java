package com.selveto.nexo.base.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Heights of the system bars in pixels, as the system's dimensions give them; 0 when the system
 * has no such dimension.
 */
public class ActivityUtils {

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }
}
