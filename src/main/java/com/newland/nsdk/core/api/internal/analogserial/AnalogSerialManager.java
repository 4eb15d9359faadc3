package com.newland.nsdk.core.api.internal.analogserial;

import com.newland.nsdk.core.api.common.Module;
import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.common.serialport.SerialPortSettings;

/**
 * 模拟串口通讯接口
 *
 */
@Deprecated
public interface AnalogSerialManager extends Module {

    /**
     * 模拟串口通道打开
     *
     * @throws NSDKException
     */
    void open() throws NSDKException;

    /**
     * 指定模拟串口通道打开(暂不支持)
     *
     * @param portName 需要打开的串口名
     * @throws NSDKException
     */
    void open(String portName) throws NSDKException;

    /**
     * 模拟通道是否是MAC模式,默认为FALSE
     *
     * @return
     * @throws NSDKException
     */
    boolean isMacMode() throws NSDKException;

    /**
     * 获取模拟串口路径名
     *
     * @return
     * @throws NSDKException
     */
    String getPortName() throws NSDKException;

    /**
     * 设置模拟串口是否采用MAC算法进行数据校验
     *
     * @param macMode
     * @throws NSDKException
     */
    void setMacMode(boolean macMode) throws NSDKException;

    /**
     * 模拟串口通道关闭
     *
     * @throws NSDKException
     */
    void close() throws NSDKException;

    /**
     * 从模拟串口读取数据
     *
     * @param length : 读取字节数
     * @param timeout :串口读取数据的超时时间，单位毫秒
     * @return
     * @throws NSDKException
     */
    byte[] read(int length, int timeout) throws NSDKException;

    /**
     * io数据交换（暂不支持）
     *
     * @param command
     * @param data
     * @return
     * @throws NSDKException
     */
    int ioctl(int command, byte[] data) throws NSDKException;

    /**
     * 写入数据到模拟串口
     *
     * @param data : 写入到模拟串口的数据
     * @param offset : 数据结果偏移量
     * @param length : 写入数据的长度
     * @throws NSDKException
     */
    void write(byte[] data, int offset, int length) throws NSDKException;

    /**
     * 设置串口参数(暂不支持)
     *
     * @param serialPortSettings 串口配置
     * @throws NSDKException
     */
    void setConfig(SerialPortSettings serialPortSettings) throws NSDKException;

}
