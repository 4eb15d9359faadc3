package com.selveto.nexo.scap.sdkal.communication;

/**
 *
 * @Description: usb串口数据交换
 */
public interface DockUART3Presenter {

  void open(int baudRate, String port); //打开串口

  void close(); //关闭串口

  void write(byte[] data); //数据写入接口

  void read();
  void connect();
}
