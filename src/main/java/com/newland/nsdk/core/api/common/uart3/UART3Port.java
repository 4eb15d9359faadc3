package com.newland.nsdk.core.api.common.uart3;

import com.newland.nsdk.core.api.common.exception.NSDKException;

/**
 * 3线串口通讯接口(暂不支持)
 *
 */
@Deprecated
public interface UART3Port {
    /**
     * 打开串口
     */
    void open() throws NSDKException;

    /**
     * 关闭串口<br/>
     * 如果不是在{@link com.newland.nsdk.core.api.common.ModuleManager}中打开的串口, 在退出应用时需要外部自行调用以便释放资源.
     */
    void close() throws NSDKException;

    /**
     * 读串口数据
     *
     * @param length 返回数据长度
     * @param timeout 超时时间，单位毫秒
     * @return 串口数据
     */
    byte[] read(int length, int timeout) throws NSDKException;

    /**
     * 写串口数据
     * 
     * @param data   写入的数据
     * @param offset 数据的偏移值
     * @param length 写入数据的长度
     */
    void write(byte[] data, int offset, int length) throws NSDKException;

    /**
     * 设置串口参数
     * 
     * @param uart3Config 串口参数
     */
    void setConfig(UART3Config uart3Config);

    /**
     * 用来在写死机情况下清除残留缓存
     */
    void flush() throws NSDKException;
}
