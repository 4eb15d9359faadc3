/*
 * Carries the card status and data bytes from a card reader APDU exchange, alongside the base
 * result fields.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

/**
 * 接口Result结果 - CardReaderAPDU
 * <p>
 * </p>
 */
public class CardReaderAPDUResult extends BaseRetailerResult {

    public byte[] cardStatus;
    public byte[] data;

}
