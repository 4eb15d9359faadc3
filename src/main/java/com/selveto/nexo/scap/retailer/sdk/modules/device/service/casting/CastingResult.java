/*
 * Adds no fields, so it carries only the outcome held by BaseRetailerResult.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.casting;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

public class CastingResult extends BaseRetailerResult {
}
