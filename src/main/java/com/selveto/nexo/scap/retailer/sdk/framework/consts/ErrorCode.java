/*
 * Integer error codes for SDK results. Every value is negative, and the block comments give ranges
 * by magnitude: -201 is in the 200~299 HTTP group, and -1003 is among the SDK-defined codes from
 * 1000 to 2000 that are not multiples of 100. Codes are compared as plain ints, so each value must
 * stay distinct.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.consts;

public class ErrorCode
{
    /** 100~199 AIDL层错误码 */
    public static final int ERROR_AIDL_REQUEST_FAILED = -100; //AIDL请求失败
    /**
     * -99 sits beside the AIDL codes even though its magnitude is below 100.
     */
    public static final int ERROR_LAN_PROTOCOL_NOT_SUPPORTED = -99; //当前设备不支持LAN协议

    /**
     * These three describe how the scap service lookup can fail: none found, more than one found,
     * or no terminal for the requested sn.
     */
    public static final int SCAP_SERVICE_NOT_FOUND = -101; //找不到scap service
    public static final int SCAP_MULTIPLE_SERVICES = -102; //有多个scap service
    public static final int TERMINAL_NOT_FOUND = -103; //scap service请求sn的终端不存在


    /** 200~299 Http错误码 */
    public static final int HTTP_CONNECT_FAILED = -200; //http连接异常
    /**
     * Transport failures use the 200s for HTTP and the 300s for socket I/O.
     */
    public static final int HTTP_RESPONSE_FAILED = -201; //http响应异常

    /** 300~399 Socket错误码 */
    public static final int SOCKET_IO_FAILED = -300; //socket读写异常

    /** 400~499 mapper错误码 */
    public static final int ERROR_MAPPER_NOT_SUPPORTED = -400; //mapper的别名不支持
    /**
     * The mapper group runs from -400 to -404.
     */
    public static final int CHECK_RETAILER_MANDATORY_FIELDS_NOT_EXIST = -401; //检查业务字段必填，但是没有填写
    public static final int CHECK_MUG_FAILED = -402; //打上了MUG标签，但是JSON解析出错
    public static final int CHECK_RESULT_FAILED = -403; //请求检查失败
    /**
     * No inline note. By its block it belongs to the mapper group.
     */
    public static final int NO_SERVICE_SPECIFIC = -404;

    /** 500~599 透传错误码 */
    public static final int SUPER_TERMINAL_RELAY_FAILED = -500;

    /** USB错误码 */
    public static final int USB_CONNECT_FAILED = -501;

    //没处理的或没想好分类的错误, 格式 - 9 9 9 9
    public static final int DATA_FORMAT_ERROR = -9999; //数据格式错误

    /** SDK自定义错误，1000~2000，不是100的倍数 */
    public static final int ERROR_POI_REJECTED = -1001; //POI拒绝了这次连接
    /**
     * The response lookup fails when no reply matches the request.
     */
    public static final int ERROR_CORRESPONDING_RESP_NOT_FOUND = -1002; //收不到对应的响应
    public static final int ERROR_PERMISSION_DENIED = -1003; //业务权限检查不通过
    /**
     * Returned when LAN parameters were never set.
     */
    public static final int LAN_PARAM_NOT_SET = -1004; //没设置LAN参数
}
