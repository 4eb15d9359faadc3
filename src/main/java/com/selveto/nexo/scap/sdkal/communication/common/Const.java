/*
 * Preference keys naming the switches, baud rates and ports for the serial, USB serial, WLAN and
 * Bluetooth channels; START_SERVICE matches the key BluePresenterImpl.read checks before reopening
 * its Bluetooth listener.
 */
package com.selveto.nexo.scap.sdkal.communication.common;

public class Const {
  public static final String OPEN_DOCK = "OPEN_DOCK"; // 打开DOCK串口开关
  public static final String BAUD = "BAUD"; // 打开DOCK串口波特率
  public static final String SERIAL_PORT = "SERIAL_PORT"; // 打开DOCK串口串口端口
  public static final String OPEN_SERIAL = "OPEN_SERIAL"; // 打开串口开关
  public static final String BAUD_S = "BAUD_S"; // 打开串口波特率
  public static final String SERIAL_PORT_S = "SERIAL_PORT_S"; // 打开串口端口
  public static final String SERIAL_PORT_D = "SERIAL_PORT_D"; // 打开USB串口端口
  public static final String OPEN_WLAN = "OPEN_WLAN"; // 打开wlan开关
  public static final String OPEN_BLUETOOTH = "OPEN_BLUETOOTH"; // 打开bluetooth开关
  public static final String START_SERVICE = "START_SERVICE";
}
