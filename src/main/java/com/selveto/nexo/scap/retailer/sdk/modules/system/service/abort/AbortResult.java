/*
 * Result of the Abort service, with nothing beyond the base retailer result.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

public class AbortResult extends BaseRetailerResult {

}
