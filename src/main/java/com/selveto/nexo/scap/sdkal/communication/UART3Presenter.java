/*
 * UART serial channel: connect by device path, write a buffer slice, read, close.
 */
package com.selveto.nexo.scap.sdkal.communication;

/**
 *
 * @Description: uart 数据交换
 */
public interface UART3Presenter {

  void connect(String devicePath);
  void close();
  void write(byte[] buffer, int byteOffset, int byteCount);

  void read();

}
