/*
 * Pairs the exchange header fields inherited from BaseExchangePayload with one typed request body,
 * and turns the whole envelope into JSON through BeanGsonUtil.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.base;

import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.BeanGsonUtil;

/**
 * 整个请求是一个Json 包体
 * 该类为客户端发起的请求参数
 * @param <P> Request层内容，根据CASP服务类别和功能有所差异
 */
public class ExchangeRequest<P extends BaseRetailerParam> extends BaseExchangePayload {
    public String contentType = "caspReq";

    public P request;

    public P getRequest() {
        return request;
    }

    public void setRequest(P request) {
        this.request = request;
    }

    /**
     * 将该对象转换成Json字符串
     *
     * @return Json字符串
     */
    public String toJSONSting() {
        return BeanGsonUtil.toJson(this);
    }
}
