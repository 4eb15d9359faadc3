package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BasePreAuthResult;

/**
 * Pre authorization completion result
 *
 */
public class PreAuthCompletionResult extends BasePreAuthResult {
}
