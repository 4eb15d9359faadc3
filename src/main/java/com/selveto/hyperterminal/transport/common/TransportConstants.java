/*
 * Shared keys, lowercase HTTP header names, a default TCP timeout and listening port numbers for
 * transport code. TransportSettings uses DEFAULT_CASP_TCP_LISTEN_PORT as the TCP port default.
 */
package com.selveto.hyperterminal.transport.common;

public class TransportConstants {

    public static final String TRANSPORT_KEY = "TRANSPORT";
    public static final String USB_DEVICE = "USB_DEVICE";
    public static final String ALL_REMEMBER = "all";

    public static final int DEFAULT_TCP_TIMEOUT = 300000;

    public static final String HTTP_HEADER_CONTENT_LENGTH = "content-length";
    public static final String HTTP_HEADER_CONTENT_TYPE = "content-type";
    public static final String HTTP_HEADER_SUPPORTS_LONG_CONNECTION = "support-long-connection";

    public static final int DEFAULT_CASP_TCP_LISTEN_PORT = 8423;
    public static final int POSTLINK_CASP_TCP_LISTEN_PORT = 10009;
    public static final int DEFAULT_CASP_HTTP_LISTEN_PORT = 8080;
}
