package com.selveto.nexo.scap.retailer.sdk.modules.device.service.ad;

/**
 * One advertisement of an AdParam.
 */
public class AdInfo {
}
