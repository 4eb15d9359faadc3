package com.newland.nsdk.cardemulation.utils;

/**
 * 功    能：.系统模拟卡数据回调<p>
 *         会根据状态不同，给出数据缓存区buffer
 */
public interface SysCardEmulateCallback {

    /**
     * 模拟卡状态或数据回调.
     * @param state 当前模拟卡的状态
     * @param stateType  当前回调数据来源于事件还是工作状态
     * @param buffer 数据缓存区
     */
    void callback(int state, int stateType, byte[] buffer);
}
