/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.common.serialport;

/**
 * 波特率
 */
public enum BaudRate {
    BPS300,
    BPS1200,
    BPS2400,
    BPS4800,
    BPS7200,
    BPS9600,
    BPS19200,
    BPS38400,
    BPS57600,
    BPS115200
}
