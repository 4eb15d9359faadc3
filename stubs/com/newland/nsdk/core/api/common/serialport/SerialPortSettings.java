/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.common.serialport;

/**
 * 串口配置: baud rate, data bits, parity, stop bits and hardware flow control.
 */
public class SerialPortSettings {
    private final BaudRate baudRate;
    private final DataBits dataBits;
    private final ParityBit parityBit;
    private final StopBits stopBits;
    private final boolean flowControl;

    public SerialPortSettings(BaudRate baudRate, DataBits dataBits, ParityBit parityBit, StopBits stopBits, boolean flowControl) {
        this.baudRate = baudRate;
        this.dataBits = dataBits;
        this.parityBit = parityBit;
        this.stopBits = stopBits;
        this.flowControl = flowControl;
    }

    @Override
    public String toString() {
        return baudRate + "/" + dataBits + "/" + parityBit + "/" + stopBits + (flowControl ? "/RTSCTS" : "");
    }
}
