package com.newland.nsdk.cardemulation.utils;

/**
 * Lifecycle runs IDLE, then INIT after setup, then ACTIVE when tapped.
 */
public enum CardEmulatorState {
    IDLE,   //原始状态
    INIT,   //初始化完成后，待机状态
    ACTIVE  //被外部刷手机状态
}
