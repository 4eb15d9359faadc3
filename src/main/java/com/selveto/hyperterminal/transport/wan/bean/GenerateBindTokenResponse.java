/*
 * Carries a generated bind token with its device serial, validity in seconds and expiry time.
 */
package com.selveto.hyperterminal.transport.wan.bean;

/**
 * [生成激活码] 请求返回数据类
 */
public class GenerateBindTokenResponse {

    public String devSn;

    public String token;

    public Integer effectiveSeconds;

    public Long expireTime;
}
