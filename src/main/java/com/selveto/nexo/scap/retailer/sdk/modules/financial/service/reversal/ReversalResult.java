/*
 * Names the reversal result type, adding nothing to BaseFinancialResult's inherited members.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseFinancialResult;

public class ReversalResult extends BaseFinancialResult {
}
