/*
 * Translates a ReprintParam to and from the status request inside a DocumentWrapper. The write
 * path fills the request's message status data with the original exchange id, the receipt types
 * and the sale terminal id, sets both reprint flags, and puts the cashier into the sale context.
 * Values with no dedicated message field travel in a positional supplementaryData list. The read
 * path recovers each field from the same places and depends on that list order: index 0 holds the
 * background flag, index 1 the original transaction reference, and index 2 the optional
 * transaction type name.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

import java.util.ArrayList;

public class ReprintParamMapper extends BaseParamMapper<ReprintParam> {

    @Override
    protected void doParam2Wrapper(DocumentWrapper documentWrapper, ReprintParam param) throws MapperException {
        // The wrapper must already hold a status request with a context object, since both are
        // dereferenced without null checks.
        ScopeFunctions.also(documentWrapper.saleToPOIMessageStatusRequest.statusRequest, statusRequest -> {
            statusRequest.messageStatusRequestData = ScopeFunctions.alsoNew(header -> {
                header.exchangeIdentification = param.orgExchangeIdentification;
                header.documentQualifier = param.documentQualifier;
                // The initiating party is created only when a sale terminal id was given.
                NullUtils.ifNotNullDo(() -> param.initiatingPartyIdentification, identification ->
                        header.initiatingParty = ScopeFunctions.alsoNew(party -> party.identification = identification));
                // Both flags are set to true on every reprint request, whatever the parameter
                // holds.
                header.receiptReprintFlag = true;
                header.additionalReprintFlag = true;
            });
            // saleContext is replaced only when a cashier id is present; otherwise the existing
            // context keeps its value.
            NullUtils.ifNotNullDo(param::getCashierIdentification, cashierIdentification ->
                    statusRequest.context.saleContext = ScopeFunctions.alsoNew(saleContext -> saleContext.cashierIdentification = cashierIdentification));
            // The entry order here is what doWrapper2Param reads back by index, so inserting or
            // reordering entries breaks the round trip. Example: background true, reference R1 and
            // a transaction type give ["true", "R1", the type's enum name]; without a type the
            // list has two entries.
            statusRequest.supplementaryData = new ArrayList<>();
            SupplementaryData1 element = ScopeFunctions.alsoNew(value -> value.placeAndName = String.valueOf(param.isRunInBackground()));
            statusRequest.supplementaryData.add(element);
            // This entry is added even when the reference is null, so the type name, when present,
            // always lands at index 2.
            SupplementaryData1 source = ScopeFunctions.alsoNew(value -> value.placeAndName = param.orgTransactionReference);
            statusRequest.supplementaryData.add(source);
            NullUtils.ifNotNullDo(() -> param.orgTransactionType, orgTransactionType -> {
                SupplementaryData1 transactionType = ScopeFunctions.alsoNew(value -> value.placeAndName = param.orgTransactionType.name());
                statusRequest.supplementaryData.add(transactionType);
            });
        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper documentWrapper, ReprintParam param) throws MapperException {
        // Both the base exchange id and orgExchangeIdentification below come from the same message
        // field, the one the write path fills from orgExchangeIdentification.
        param.setExchangeIdentification(NullUtils.nullSafeGet(() -> documentWrapper.saleToPOIMessageStatusRequest.statusRequest.messageStatusRequestData.exchangeIdentification));
        param.setCashierIdentification(NullUtils.nullSafeGet(() -> documentWrapper.saleToPOIMessageStatusRequest.statusRequest.context.saleContext.cashierIdentification));
        param.initiatingPartyIdentification = NullUtils.nullSafeGet(() -> documentWrapper.saleToPOIMessageStatusRequest.statusRequest.messageStatusRequestData.initiatingParty.identification);
        param.orgTransactionReference = NullUtils.nullSafeGet(() -> documentWrapper.saleToPOIMessageStatusRequest.statusRequest.supplementaryData.get(1).placeAndName);
        param.orgExchangeIdentification = NullUtils.nullSafeGet(() -> documentWrapper.saleToPOIMessageStatusRequest.statusRequest.messageStatusRequestData.exchangeIdentification);
        param.documentQualifier = NullUtils.nullSafeGet(() -> documentWrapper.saleToPOIMessageStatusRequest.statusRequest.messageStatusRequestData.documentQualifier);

        NullUtils.ifNotNullDo(() -> documentWrapper.saleToPOIMessageStatusRequest.statusRequest.supplementaryData, supplementaryData -> {
            // Boolean.parseBoolean gives true only for "true" in any letter case; null or any
            // other text gives false, and the default covers a failed lookup.
            param.setRunInBackground(NullUtils.nullSafeGet(() -> Boolean.parseBoolean(supplementaryData.get(0).placeAndName), false));

            // The size checks keep index access inside the list; a list with only two entries
            // leaves orgTransactionType untouched.
            if (supplementaryData.size() > 1) {
                param.orgTransactionReference = NullUtils.nullSafeGet(() -> supplementaryData.get(1).placeAndName);
            }

            if (supplementaryData.size() > 2) {
                // Converts the stored name back to the enum, mirroring the name() call on the
                // write path.
                param.orgTransactionType = NullUtils.enumGet(supplementaryData.get(2).placeAndName);
            }

        });
    }
}
