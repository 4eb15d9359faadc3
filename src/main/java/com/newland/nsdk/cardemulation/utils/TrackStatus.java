/*
 * Three states for a magnetic card track's data: good, bad or empty.
 */
package com.newland.nsdk.cardemulation.utils;

/**
 * 功   能：磁卡数据轨道状态
 *
 */
public enum TrackStatus {
    GOOD,
    BAD,
    EMPTY
}
