/*
 * Holds the text reply of a remote service call, mapped by ServiceResultMapper.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service;

import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.base.HiServiceResult;

/**
 * 远程服务业务处理层的应答参数定义
 */
public class ServiceResult extends HiServiceResult {
    public String result;
}
