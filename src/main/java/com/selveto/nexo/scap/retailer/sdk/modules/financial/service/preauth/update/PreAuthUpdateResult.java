package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.update;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BasePreAuthResult;

/**
 * 预授权调整的请求结果
 */
public class PreAuthUpdateResult extends BasePreAuthResult {
}
