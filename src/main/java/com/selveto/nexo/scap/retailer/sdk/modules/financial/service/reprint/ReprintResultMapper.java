/*
 * Maps a ReprintResult to and from the status response inside a DocumentWrapper. When writing, it
 * echoes correlation data from the request wrapper, copies the response outcome, and turns each
 * PrintReceipt into a payment receipt under repeatedPaymentResponse. When reading, it restores the
 * outcome, the recipient party, the receipt contents and qualifiers, and the original exchange
 * identification. The request wrapper passed to the write path must be the one this result
 * answers, because the header exchange id and the initiating party are taken from it and not from
 * the result.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reprint;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PaymentReceipt2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.PrintReceipt;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class ReprintResultMapper extends BaseResultMapper<ReprintResult> {

    @Override
    protected void doResult2Wrapper(DocumentWrapper documentWrapper, ReprintResult result, DocumentWrapper requestDocumentWrapper) throws MapperException {
        // Copying the request's exchange id lets the sender pair this response with its request.
        documentWrapper.saleToPOIMessageStatusResponse.header.exchangeIdentification = requestDocumentWrapper.getHeader().exchangeIdentification;
        // Written only when the result names a recipient; in that case the response header's
        // recipientParty object must already exist.
        NullUtils.ifNotNullDo(result::getRecipientPartyIdentification, r -> documentWrapper.saleToPOIMessageStatusResponse.header.recipientParty.identification = r);
        documentWrapper.saleToPOIMessageStatusResponse.statusResponse.response = ScopeFunctions.alsoNew(response -> {
            response.response = result.getResponse();
            response.responseReason = result.getResponseReason();
            response.additionalResponseInformation = result.getAdditionalResponseInformation();
        });

        documentWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData = ScopeFunctions.alsoNew(messageStatusResponseData -> {
            // This is the original transaction's exchange id taken from the result, separate from
            // the header id set above.
            messageStatusResponseData.exchangeIdentification = result.orgExchangeIdentification;

            // Echoes the request's sale terminal id, or an empty string when any link in that
            // chain is missing, so initiatingParty is always filled in.
            messageStatusResponseData.initiatingParty = ScopeFunctions.alsoNew(initiatingParty -> initiatingParty.identification = NullUtils.nullSafeGet(
                    () -> requestDocumentWrapper.saleToPOIMessageStatusRequest.statusRequest.messageStatusRequestData.initiatingParty.identification, ""
            ));

            // Fixed at SUCC whatever the result holds; the result's own response code goes into
            // statusResponse.response above.
            messageStatusResponseData.transactionResponse = ScopeFunctions.alsoNew(
                    transactionResponse -> transactionResponse.response = Response5Code.SUCC
            );
            messageStatusResponseData.repeatedPaymentResponse = ScopeFunctions.alsoNew(repeatedPaymentResponse -> {
                // Both identifiers are created empty on every response.
                repeatedPaymentResponse.saleTransactionIdentification = new TransactionIdentifier1();
                repeatedPaymentResponse.poiTransactionIdentification = new TransactionIdentifier1();
                // With a null or empty receipt list, paymentReceipt is not assigned at all.
                if (!NullUtils.isEmpty(result.printReceipts)) {
                    repeatedPaymentResponse.paymentReceipt = result.printReceipts.stream().map(payReceipt -> ScopeFunctions.<PaymentReceipt2>alsoNew(paymentReceipt -> {
                        // The qualifier is converted by constant name, so each PrintReceipt must
                        // carry a non-null qualifier, because name() is called on it; the
                        // unconverted value becomes the message destination.
                        paymentReceipt.documentQualifier = NullUtils.enumGet(payReceipt.getDocumentQualifier().name());
                        paymentReceipt.outputContent = ScopeFunctions.alsoNew(actionMessage -> {
                            actionMessage.messageDestination = payReceipt.getDocumentQualifier();
                            actionMessage.messageContent = payReceipt.getMessageContent();
                            actionMessage.format = payReceipt.getFormat();
                        });
                    })).collect(Collectors.toList());
                }
            });
        });
    }

    @Override
    protected void doWrapper2Result(DocumentWrapper resultDocumentWrapper, ReprintResult result, DocumentWrapper requestDocumentWrapper) throws MapperException {
        // The recipient id and response fields are copied only when present; without a response
        // object the result's response fields keep their previous values.
        result.setRecipientPartyIdentification(NullUtils.nullSafeGet(() -> resultDocumentWrapper.getHeader().recipientParty.identification));
        NullUtils.ifNotNullDo(() -> resultDocumentWrapper.saleToPOIMessageStatusResponse.statusResponse.response, response -> {
            result.setResponse(response.response);
            result.setResponseReason(NullUtils.nullSafeGet(() -> response.responseReason));
            result.setAdditionalResponseInformation(response.additionalResponseInformation);
        });
        result.setRecipientPartyIdentification(NullUtils.nullSafeGet(() -> resultDocumentWrapper.getHeader().recipientParty.identification));
        NullUtils.ifNotNullDo(() -> resultDocumentWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData, messageStatusResponseData ->
                NullUtils.ifNotNullDo(() -> messageStatusResponseData.repeatedPaymentResponse, repeatedPaymentResponse -> {
                    // printReceipts is replaced only when the response carries at least one
                    // payment receipt; otherwise it keeps its previous value.
                    if (!NullUtils.isEmpty(repeatedPaymentResponse.paymentReceipt)) {
                        ScopeFunctions.also(repeatedPaymentResponse.paymentReceipt, paymentReceipt -> {
                            result.printReceipts = new ArrayList<>(repeatedPaymentResponse.paymentReceipt.size());
                            paymentReceipt.forEach(receipt -> {
                                PrintReceipt printReceipt = ScopeFunctions.alsoNew(printReceiptTemp -> {
                                    // Only message content and qualifier are read back; the format
                                    // and destination written by doResult2Wrapper are not
                                    // restored.
                                    printReceiptTemp.setMessageContent(NullUtils.nullSafeGet(() -> receipt.outputContent.messageContent));
                                    printReceiptTemp.setDocumentQualifier(receipt.documentQualifier);
                                });
                                result.printReceipts.add(printReceipt);
                            });
                        });
                    }
                }));

        // Read from the message status data rather than the header, matching where
        // doResult2Wrapper wrote orgExchangeIdentification.
        result.orgExchangeIdentification = NullUtils.nullSafeGet(
                () -> resultDocumentWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.exchangeIdentification
        );
    }
}
