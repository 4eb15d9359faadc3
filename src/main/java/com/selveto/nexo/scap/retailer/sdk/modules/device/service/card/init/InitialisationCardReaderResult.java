package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.init;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardDataReading8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardInfo;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

/**
 * Filled from the initialisation response; aTRValue and cardStatus come from its ICC reset data
 * block.
 */
public class InitialisationCardReaderResult extends BaseRetailerResult {

    public byte[] additionalInformation;
    public CardDataReading8Code cardEntryMode;
    public CardInfo cardInfo;
    public byte[] aTRValue;
    public byte[] cardStatus;
}
