package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.logout;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

/**
 * 接口Result结果  - Logout
 * <p>
 * </p>
 */
public class LogoutResult extends BaseRetailerResult {

}
