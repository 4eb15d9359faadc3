/*
 * Lists the serial link kinds, RS232 and PIN pad, each in two variants.
 */
package com.selveto.nexo.scap.sdkal.communication;

/**
 *
 * @Description: 串口类型
 */
public enum Uart3Type {
    RS232_CPOS,
    RS232_A7,
    PINPAD_CPOS,
    PINPAD_A7,
}
