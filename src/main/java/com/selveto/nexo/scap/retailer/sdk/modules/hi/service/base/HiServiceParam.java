package com.selveto.nexo.scap.retailer.sdk.modules.hi.service.base;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;

/**
 * Define: 接入系统发起的请求，参数JavaBean基类
 */
public abstract class HiServiceParam extends BaseRetailerParam {

}
