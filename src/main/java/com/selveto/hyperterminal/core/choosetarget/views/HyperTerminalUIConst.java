/*
 * Holds shared tuning values for the terminal ring: entry and exit animation time and alpha, angle
 * speeds, item sizes turned from dp into pixels once when the class loads, and time limits in
 * milliseconds.
 */
package com.selveto.hyperterminal.core.choosetarget.views;

import com.blankj.utilcode.util.SizeUtils;

public class HyperTerminalUIConst {


    static final float NEW_ITEM_INITIAL_ALPHA = 0.2f;
    static final int IN_OUT_ANI_TIME = 1000;

    static final float MAX_ANGLE_SPEED = 1.8f;
    static final float MIN_ANGLE_SPEED = 0.4f;


    static final float ANGLE_GRADIENT_ANI_MAX_THRESHOLD = 0.5f;


    static final float ANGLE_INCREMENT_PER_FRAME = 0.05f;
    static final int ANGLE_INCREMENT_INTERVAL = 10;


    static final int ITEM_ICON_WIDTH = SizeUtils.dp2px(50);
    static final int ITEM_ALIAS_TEXT_SIZE = SizeUtils.dp2px(13);
    static final int ITEM_SN_TEXT_SIZE = SizeUtils.dp2px(11);

    static final int ITEM_IMG_TEXT_MARGIN = SizeUtils.dp2px(10);
    /**
     * Icon width plus one alias line plus the gap; the sn text size is not counted.
     */
    static final int ITEM_HEIGHT = ITEM_ICON_WIDTH + ITEM_ALIAS_TEXT_SIZE + ITEM_IMG_TEXT_MARGIN;

    static int ROUND_ANGLE = 360;

    static long DISABLE_ITEM_TIME_THRESHOLD = 15 * 1000L;
    /**
     * The view passes "less than 5 s since the last ON_RESUME" as a flag to each item's draw and
     * drag start.
     */
    static long DISABLE_ITEM_EXEMPT_TIME_FROM_RESUME = 5 * 1000L;


}
