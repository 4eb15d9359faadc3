package com.selveto.hyperterminal.transport.wireless_dock.device;

import com.newland.nsdk.dock.DockException;

/**
 * 标准无线基座对外开放
 */
public interface WirelessDockInterface {

    /**
     * 连接基座指定通道
     *
     * @return 返回是否连接基座成功
     */
    boolean open();

    /**
     * 断开连接基座
     *
     * @return 返回是否断开连接基座
     */
    boolean close();

    /**
     * 向指定端口写数据
     *
     * @param data 写入的字节数组
     * @throws DockException Dock异常
     */
    void write(byte[] data) throws DockException;

    /**
     * 从指定端口读数据
     *
     * @param readLen 请求读取的字节个数
     * @param timeout 超时时间
     * @throws DockException Dock异常
     * @return 读取的字节数组
     */
    byte[] read(int readLen, int timeout) throws DockException;

}
