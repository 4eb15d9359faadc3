/*
 * Carries a numeric code as the message prefix: code 3001 with message "x" gives "3001: x".
 */
package com.selveto.hipos.parameter.future;

/**
 * 参数文件获取失败：消息以错误码开头，如 "3001: ..."，ParameterManager 据此判断是否未配置参数
 */
public class AppParameterFileException extends Exception {

    public AppParameterFileException(int code, String message) {
        super(code + ": " + message);
    }
}
