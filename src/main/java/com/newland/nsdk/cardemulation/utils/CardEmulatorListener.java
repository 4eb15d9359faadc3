package com.newland.nsdk.cardemulation.utils;

/**
 * 功    能：卡模拟监听器.
 */
public interface CardEmulatorListener {
    /**
     * 用户刷手机时回调.
     */
    void onDetect();
}
