/*
 * Pre-authorisation result type that inherits everything from BasePreAuthResult, adding nothing.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BasePreAuthResult;

public class PreAuthResult extends BasePreAuthResult {
}
