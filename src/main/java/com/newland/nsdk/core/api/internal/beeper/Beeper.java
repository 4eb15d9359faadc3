package com.newland.nsdk.core.api.internal.beeper;

import com.newland.nsdk.core.api.common.Module;
import com.newland.nsdk.core.api.common.exception.NSDKException;

/**
 * 蜂鸣器.
 *
 */
public interface Beeper extends Module {
    /**
     * 设置蜂鸣器音量.
     *
     * @param volume
     *            音量
     * @throws NSDKException
     *             If an error occurs
     */
    void setVolume(int volume) throws NSDKException;

    /**
     * 蜂鸣器发声.
     *
     * @param durationMs
     *            持续时间(ms)
     * @param frequency
     *            指定持续时间内的发声频率
     * @throws NSDKException
     *             If an error occurs
     */
    void beep(int durationMs, int frequency) throws NSDKException;

}
