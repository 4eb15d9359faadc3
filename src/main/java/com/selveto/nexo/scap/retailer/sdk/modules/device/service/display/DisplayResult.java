/*
 * Adds outputResultList, the output results carried in a display response, on top of the standard
 * outcome.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.display;

import com.selveto.nexo.scap.casp.msgdef.device.resps.OutputResult1;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

import java.util.List;

public class DisplayResult extends BaseRetailerResult {
    public List<OutputResult1> outputResultList;
}
