/*
 * Result type for the ad display service, adding nothing to its base.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.ad;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

public class AdResult extends BaseRetailerResult {
}
