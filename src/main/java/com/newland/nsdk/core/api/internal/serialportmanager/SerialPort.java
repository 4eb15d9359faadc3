package com.newland.nsdk.core.api.internal.serialportmanager;

import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.common.serialport.SerialPortSettings;

/**
 * 串口接口定义
 *
 *
 */
public interface SerialPort {
    /**
     * 打开串口
     * @throws NSDKException NSDKException
     */
    void open() throws NSDKException;

    /**
     * 写数据
     * @param datas 数据存储
     * @param timeout 超时时间
     * @return 写入值
     * @throws NSDKException NSDKException
     */
    int write(byte[] datas, int timeout) throws NSDKException;

    /**
     * 读数据
     * @param len 读取数据长度
     * @param timeout 超时时间
     * @return 读取到的数据
     * @throws NSDKException NSDKException
     */
    byte[] read(int len,int timeout) throws NSDKException;

    /**
     * 刷新串口（清除上次残留数据）
     * @throws NSDKException NSDKException
     */
    void flush() throws NSDKException;

    /**
     * 获取可读数据的长度。
     * @throws NSDKException NSDKException
     * @return 可读数据的长度,大于0表示有数据，等于0表示没数据，小于0表示错误。
     */
    int readLen() throws NSDKException;

    /**
     * 设置串口参数。
     * @param serialPortSettings 串口配置
     */
    void setConfig(SerialPortSettings serialPortSettings) throws NSDKException;
    /**
     * 关闭串口。
     * @throws NSDKException NSDKException
     */
    void close() throws NSDKException;

    /**
     * @param cmd 控制参数
     * @param args args
     * @return int
     * @throws NSDKException NSDKException
     */
    @Deprecated
    int ioctl(int cmd, byte[] args) throws NSDKException;

    /**
     * 获取串口类
     * @return SerialPortType
     * @throws NSDKException NSDKException
     */
    SerialPortType getPortType() throws  NSDKException;

    /**
     * 打开硬件流控。
     * @param enabled 是否启用硬件流控
     * @throws NSDKException NSDKException
     */
    void setHardwareFlowControl( boolean  enabled)  throws NSDKException;


    /**
     * 唤醒外设。
     * 某些外设处于休眠状态时无法通信。可以先调用本方法唤醒外设后在通信。
     * 外设恢复通信。
     * @throws NSDKException NSDKException
     */
    void   awakeExternalDevice() throws NSDKException;


    /**
     * 获取外设供电状态。
     * 当刷卡头和POS设备同时有供电时外部刷卡头可以自动检测。
     * @return 是否供电
     * @throws NSDKException NSDKException
     */
    boolean getExternalPowerSupply() throws  NSDKException;

}
