/*
 * Result of an administrative request; adds no fields to BaseRetailerResult.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

public class AdministrativeResult extends BaseRetailerResult {
}
