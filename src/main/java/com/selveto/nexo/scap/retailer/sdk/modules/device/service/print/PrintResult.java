package com.selveto.nexo.scap.retailer.sdk.modules.device.service.print;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

/**
 * 打印服务请求结果
 */
public class PrintResult extends BaseRetailerResult {

}
