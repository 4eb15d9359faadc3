package com.newland.nsdk.core.api.common.uart3;

import com.newland.nsdk.core.api.common.serialport.BaudRate;
import com.newland.nsdk.core.api.common.serialport.DataBits;
import com.newland.nsdk.core.api.common.serialport.ParityBit;
import com.newland.nsdk.core.api.common.serialport.SerialPortSettings;
import com.newland.nsdk.core.api.common.serialport.StopBits;

/**
 * 3线串口配置(暂不支持)
 *
 */
@Deprecated
public class UART3Config extends SerialPortSettings {
    /**
     * 3线串口不支持流控, 缺省无须配置流控
     *
     * @param baudRate    波特率
     * @param dataBits    数据位数
     * @param parityBit   校验
     * @param stopBits    停止位
     */
    public UART3Config(BaudRate baudRate, DataBits dataBits, ParityBit parityBit, StopBits stopBits) {
        // Flow control is always passed as false here, since a 3-wire port carries no flow-control
        // lines.
        super(baudRate, dataBits, parityBit, stopBits, false);
    }

    /**
     * 3线串口不支持流控
     *
     * @param baudRate    波特率
     * @param dataBits    数据位数
     * @param parityBit   校验
     * @param stopBits    停止位
     * @param FlowControl 流控(暂不支持)
     */
    public UART3Config(BaudRate baudRate, DataBits dataBits, ParityBit parityBit, StopBits stopBits, boolean FlowControl) {
        // The flag goes to the superclass unchanged; the port does not act on it.
        super(baudRate, dataBits, parityBit, stopBits, FlowControl);
    }
}
