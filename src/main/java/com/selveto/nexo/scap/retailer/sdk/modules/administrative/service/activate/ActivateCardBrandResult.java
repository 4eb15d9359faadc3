/*
 * Activate Card Brand result; adds no fields to BaseRetailerResult.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.activate;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

public class ActivateCardBrandResult extends BaseRetailerResult {
}
