/*
 * Checks whether the device is interactive and briefly turns the screen on through a PowerManager
 * wake lock.
 */
package com.selveto.nexo.base.utils;

import android.content.Context;
import android.os.PowerManager;

/**
 * 屏幕管理类
 */
public class ScreenManager {

    /**
     * 当前屏幕是否点亮
     * @param context
     * @return
     */
    public static boolean isScreenOn(Context context){
        PowerManager pm = (PowerManager) context.getSystemService(
                Context.POWER_SERVICE);
        return pm.isInteractive();
    }

    /**
     * 使屏幕亮起来
     * @param context
     */
    public static void wakeUpScreen(Context context){
        // ACQUIRE_CAUSES_WAKEUP makes acquiring switch the screen on; releasing at once means the
        // lock is held only for that moment, not the full 1000 ms timeout.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        //获取PowerManager.WakeLock对象,后面的参数|表示同时传入两个值,最后的是LogCat里用的Tag
        PowerManager.WakeLock wakeLock = pm.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK
                        |PowerManager.ACQUIRE_CAUSES_WAKEUP, "retail");
        //点亮屏幕
        wakeLock.acquire(1000L);
        //释放
        wakeLock.release();
    }
}
