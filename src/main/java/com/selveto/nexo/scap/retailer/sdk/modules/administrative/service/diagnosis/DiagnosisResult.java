package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.diagnosis;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

/**
 * 设备诊断结果
 *
 */
public class DiagnosisResult extends BaseRetailerResult {
}
