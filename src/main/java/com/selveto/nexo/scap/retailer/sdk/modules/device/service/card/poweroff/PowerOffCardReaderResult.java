/*
 * Carries only the base result state; power-off adds no fields.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.poweroff;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

public class PowerOffCardReaderResult extends BaseRetailerResult {
}
