/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.common.uart3;

/**
 * 3线串口类型: the RS232 or PINPAD line of a CPOS or an A7 terminal.
 */
public enum UART3Type {
    RS232_CPOS,
    PINPAD_CPOS,
    RS232_A7,
    PINPAD_A7
}
