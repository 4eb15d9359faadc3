package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative.clearreversalflag;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

/**
 * 清冲正标志
 *
 */
public class ClearReversalFlagResult extends BaseRetailerResult {
}
