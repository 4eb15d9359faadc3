package com.selveto.nexo.scap.retailer.sdk.modules.hi.service.base;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

/**
 * Define: 响应的结果数据基类
 */
public class HiServiceResult extends BaseRetailerResult {

}
