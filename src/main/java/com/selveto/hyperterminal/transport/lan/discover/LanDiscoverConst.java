/*
 * Ports, LAN connect timeout and timestamp tolerance shared by discovery.
 */
package com.selveto.hyperterminal.transport.lan.discover;

public class LanDiscoverConst {
    public static final int DISCOVER_BROADCAST_LISTEN_PORT = 8421;
    public static final int DISCOVER_RESPONSE_HANDSHAKE_PORT = 8422;
    public static final int DISCOVER_CONNECT_TIMEOUT_MS = 9000; //  LAN 连接超时时间

    //  广播包、广播响应包里面的时间戳差值，小于此阈值，才认为是有效数据包
    public static final long MAX_TIME_DIFF_THRESHOLD = 10 * 60 * 1_000L;

}
