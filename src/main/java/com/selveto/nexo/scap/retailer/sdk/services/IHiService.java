/*
 * Declares two generic terminal requests, a pass-through and a named service call, each turning a
 * parameter object into an Exchange typed by its result.
 */
package com.selveto.nexo.scap.retailer.sdk.services;

import com.selveto.nexo.scap.retailer.sdk.framework.Exchange;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough.PassThroughParam;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough.PassThroughResult;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service.ServiceParam;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service.ServiceResult;

/**
 * Unlike the other service interfaces, these factory names end in Request rather than Exchange,
 * though both still return an Exchange.
 */
public interface IHiService {
    /**
     * 透传请求服务
     * @param param 透传请求所用参数
     * @return Exchange
     */
    Exchange<PassThroughResult> newPassThroughRequest(PassThroughParam param);

    /**
     * 该接口使用特有的service标识，service标识在收银系统端和POI中提前约定
     * @param param Hi机具服务请求所用参数
     * @return Exchange
     */
    Exchange<ServiceResult> newServiceRequest(ServiceParam param);
}
