/*
 * Builds the reply envelope: one typed response body plus header fields, which the copying
 * constructors take from an incoming payload or request. The whole object is serialized through
 * BeanGsonUtil. The copying constructors never set response, so it has to be attached afterwards
 * through setResponse or the public field.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.base;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.BeanGsonUtil;

/**
 * 该类为服务端发送的结果响应数据报
 *
 * @param <R> Response层内容，根据CASP服务类别和功能有所差异
 */
public class ExchangeResult<R extends BaseRetailerResult> extends BaseExchangePayload {
    /**
     * endFlag defaults to true and contentType to caspResp; nothing in this class changes either
     * of them.
     */
    public boolean endFlag = true;
    public String contentType = "caspResp";
    public R response;
    /**
     * Transient, so Java serialization and Gson's default settings both leave it out; it starts at
     * 0.
     */
    public transient int sdkErrorCode = 0;

    public ExchangeResult() {
        super();
    }

    /**
     * Sets only the body; every header field keeps its default.
     */
    public ExchangeResult(R response) {
        this.response = response;
    }

    public ExchangeResult(BaseExchangePayload baseExchangePayload) {
        // A null source returns at once, leaving every header field and creationDateTime
        // unassigned.
        if (baseExchangePayload == null) return;
        this.exchangeIdentification = baseExchangePayload.exchangeIdentification;
        // creationDateTime gets a new ISODateTime rather than the source's value, while the other
        // ten header fields are copied as they are.
        this.creationDateTime = new ISODateTime();
        this.protocolVersion = baseExchangePayload.protocolVersion;
        this.initiatingPartyId = baseExchangePayload.initiatingPartyId;
        this.initiatingPartyType = baseExchangePayload.initiatingPartyType;
        this.serviceType = baseExchangePayload.serviceType;
        this.recipientPartyId = baseExchangePayload.recipientPartyId;
        this.packageName = baseExchangePayload.packageName;
        this.serviceId = baseExchangePayload.serviceId;
        this.remoteAccessAddress = baseExchangePayload.remoteAccessAddress;
        this.remoteAccessType = baseExchangePayload.remoteAccessType;
    }

    /**
     * Copies the same fields as the BaseExchangePayload constructor; an ExchangeRequest argument
     * selects this overload because it is the more specific type.
     */
    public ExchangeResult(ExchangeRequest exchangeRequest) {
        if (exchangeRequest == null) return;
        this.exchangeIdentification = exchangeRequest.exchangeIdentification;
        this.creationDateTime = new ISODateTime();
        this.protocolVersion = exchangeRequest.protocolVersion;
        this.initiatingPartyId = exchangeRequest.initiatingPartyId;
        this.initiatingPartyType = exchangeRequest.initiatingPartyType;
        this.serviceType = exchangeRequest.serviceType;
        this.recipientPartyId = exchangeRequest.recipientPartyId;
        this.packageName = exchangeRequest.packageName;
        this.serviceId = exchangeRequest.serviceId;
        this.remoteAccessAddress = exchangeRequest.remoteAccessAddress;
        this.remoteAccessType = exchangeRequest.remoteAccessType;
    }

    public R getResponse() {
        return response;
    }

    public void setResponse(R response) {
        this.response = response;
    }

    /**
     * 将该对象转换成Json字符串
     *
     * @return String
     */
    public String toJSONString() {
        return BeanGsonUtil.toJson(this);
    }
}
