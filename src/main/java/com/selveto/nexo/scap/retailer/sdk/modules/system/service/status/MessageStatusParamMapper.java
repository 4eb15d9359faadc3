/*
 * Converts a status query param to and from the message status request of the message wrapper.
 * Outbound, the request data gets the exchange reference, reprint flag, receipt targets and
 * initiating party. Three values with no slot of their own travel as positional supplementary
 * entries: index 0 holds the background flag as text, index 1 the original transaction reference,
 * and index 2 the original transaction type name when one is set. Inbound reads those same
 * positions back, so both directions must keep this order.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.system.service.status;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

import java.util.ArrayList;

import static com.selveto.nexo.base.utils.NullUtils.enumGet;
import static com.selveto.nexo.base.utils.NullUtils.nullSafeGet;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.also;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.alsoNew;

/**
 * 交易状态查询请求参数映射处理器
 */
public class MessageStatusParamMapper extends BaseParamMapper<MessageStatusParam> {

    /**
     * 交易状态查询参数（MessageStatusParam）-> NEXO报文（DocumentWrapper）
     * @param wrapper 报文类
     * @param param 交易状态查询请求参数
     */
    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, MessageStatusParam param) throws MapperException {
        also(wrapper.saleToPOIMessageStatusRequest.statusRequest, statusRequest -> {
            statusRequest.messageStatusRequestData = alsoNew(messageStatusRequestData -> {
                messageStatusRequestData.exchangeIdentification = param.orgExchangeIdentification;

                messageStatusRequestData.receiptReprintFlag = param.receiptReprintFlag;
                messageStatusRequestData.documentQualifier = param.documentQualifier;
                // Example: reprint true with a null or empty list sends a new one-element list
                // holding CRCP, while reprint false sends the given list unchanged, even if it is
                // null.
                if (param.receiptReprintFlag && (param.documentQualifier == null || param.documentQualifier.isEmpty())) {
                    messageStatusRequestData.documentQualifier = new ArrayList<>();
                    messageStatusRequestData.documentQualifier.add(ReceiptOutputTarget.CRCP);
                }
                // A null initiating party identification becomes an empty string, so the
                // identification object is always created.
                messageStatusRequestData.initiatingParty = new GenericIdentification177(NullUtils.nullSafeGet(() -> param.initiatingPartyIdentification, ""));
            });
            // A fresh list replaces any existing entries, so positions 0, 1 and 2 line up with
            // what doWrapper2Param expects.
            statusRequest.supplementaryData = new ArrayList<>();
            SupplementaryData1 supplementaryData = alsoNew(data -> {
                // Stored as "true" or "false" and parsed back with Boolean.parseBoolean on the way
                // in.
                data.placeAndName = String.valueOf(param.isRunInBackground());
            });
            statusRequest.supplementaryData.add(supplementaryData);

            SupplementaryData1 supplementaryData1 = alsoNew(data -> {
                data.placeAndName = param.orgTransactionReference;
            });

            statusRequest.supplementaryData.add(supplementaryData1);

            // Only added when the type is non-null, so the list ends up with two or three entries.
            NullUtils.ifNotNullDo(() -> param.orgTransactionType, orgTransactionType -> {
                SupplementaryData1 supplementaryData2 = alsoNew(data -> {
                    data.placeAndName = param.orgTransactionType.name();
                });
                statusRequest.supplementaryData.add(supplementaryData2);
            });


        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, MessageStatusParam param) throws MapperException {
        param.setExchangeIdentification(nullSafeGet(() -> wrapper.saleToPOIMessageStatusRequest.statusRequest.messageStatusRequestData.exchangeIdentification));
        param.setCashierIdentification(nullSafeGet(() -> wrapper.saleToPOIMessageStatusRequest.statusRequest.messageStatusRequestData.exchangeIdentification));
        param.initiatingPartyIdentification = nullSafeGet(() -> wrapper.saleToPOIMessageStatusRequest.statusRequest.messageStatusRequestData.initiatingParty.identification);
        // Reads position 1 before the list is checked; the block below sets the same field again
        // when the list has more than one entry.
        param.orgTransactionReference = nullSafeGet(() -> wrapper.saleToPOIMessageStatusRequest.statusRequest.supplementaryData.get(1).placeAndName);
        param.orgExchangeIdentification = nullSafeGet(() -> wrapper.saleToPOIMessageStatusRequest.statusRequest.messageStatusRequestData.exchangeIdentification);
        param.documentQualifier = nullSafeGet(() -> wrapper.saleToPOIMessageStatusRequest.statusRequest.messageStatusRequestData.documentQualifier);
        param.receiptReprintFlag = nullSafeGet(() -> wrapper.saleToPOIMessageStatusRequest.statusRequest.messageStatusRequestData.receiptReprintFlag, false);

        NullUtils.ifNotNullDo(() -> wrapper.saleToPOIMessageStatusRequest.statusRequest.supplementaryData, supplementaryData -> {
            // Per Boolean.parseBoolean, any text other than "true", ignoring case, reads back as
            // false.
            param.setRunInBackground(nullSafeGet(() -> Boolean.parseBoolean(supplementaryData.get(0).placeAndName), false));
            if (supplementaryData.size() > 1) {
                param.orgTransactionReference = nullSafeGet(() -> supplementaryData.get(1).placeAndName);
            }
            if (supplementaryData.size() > 2) {
                // The third entry's text, written with name() on the way out, is turned back into
                // the transaction type.
                param.orgTransactionType = enumGet(supplementaryData.get(2).placeAndName);
            }
        });
    }
}
