/*
 * Plain mutable holder of message envelope fields, with public members and no logic. In Exchange
 * it collects routing choices: Destination subclasses write into it, destinationService sets
 * serviceId, and chooseAndRemember sets rememberOption. doBeforeExchange then copies
 * recipientPartyId, remoteAccessAddress, remoteAccessType, rememberOption and serviceId from it
 * into the request.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.base;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;

public class BaseExchangePayload {

    /** 协议版本 */
    public String protocolVersion;
    /** 交易流水号，必须给定 */
    public String exchangeIdentification;
    /** 报文发起方设备唯一编码，必须给定 */
    public String initiatingPartyId;
    /** 业务类型，必须给定 */
    public String serviceType;
    /** 接收发起方设备唯一编码 */
    public String recipientPartyId;
    /** 用于一些云交互的情况下指定特定区域访问 */
    public String remoteAccessAddress;
    /**  云访问地址类型*/
    public String remoteAccessType;
    /**
     * 用户选择结果的记住策略
     */
    public Integer rememberOption;

    /**
     * 本次交互的目标服务
     */
    public String serviceId;

    /**
     * 附加消息业务标识
     */
    @Deprecated
    public String messageFunction;
    /**
     * 业务开通方服务标识
     */
    public String orgServiceId;
    @Deprecated
    public String orgPackageName;
    /**
     * 业务使用方包名
     */
    @Deprecated
    public String packageName;

    /** 报文统一创建时间 */
    public ISODateTime creationDateTime;

    /** 请求侧发送时间 */
    public ISODateTime traceDateTimeOut;

    /** 响应侧接收时间 */
    public ISODateTime traceDateTimeIn;


    /** 发起方类型 */
    public String initiatingPartyType;

}
