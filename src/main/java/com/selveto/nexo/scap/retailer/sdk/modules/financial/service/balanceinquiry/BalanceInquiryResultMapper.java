/*
 * Maps the service response of a DocumentWrapper into a BalanceInquiryResult and builds such a
 * response from a result. doWrapper2Result rejects a wrapper lacking the response or its
 * serviceResponse and runs the shared processStdResponse step. It then copies the response code,
 * demands a reason when that code is FAIL, and copies the balance, card, merchant and transaction
 * fields. doResult2Wrapper sets the header's recipient and replaces the serviceResponse with a new
 * FSIP response built from the result's fields.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.balanceinquiry;

import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.ServiceResponse3;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.BalanceInquiryResponse2;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.Organisation32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.PaymentCard30;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService3Code;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialResultMapper;

public class BalanceInquiryResultMapper extends
        BaseFinancialResultMapper<BalanceInquiryResult> {

    @Override
    protected void doWrapper2Result(DocumentWrapper documentWrapper,
                                    BalanceInquiryResult result, DocumentWrapper requestDocWrp)
            throws MapperException {

        // payment response check
        if (documentWrapper.saleToPOIServiceResponse == null || documentWrapper.saleToPOIServiceResponse.serviceResponse == null) {
            // A missing saleToPOIServiceResponse or service response is a mapping error with code
            // -1002, not an empty result.
            throw new MapperException(ErrorCode.ERROR_CORRESPONDING_RESP_NOT_FOUND, "Payment response not found!");
        }
        // The shared base step runs before the fields below are set from the same response object.
        processStdResponse(result, documentWrapper, documentWrapper.saleToPOIServiceResponse.serviceResponse.response);
        ServiceResponse3 paymentResp = documentWrapper.saleToPOIServiceResponse.serviceResponse;


        result.setResponse(paymentResp.response.response);
        // Only FAIL requires a reason, thrown as literal code -1002 when absent; for other codes
        // the reason and additional information are not copied.
        if (result.getResponse() == Response5Code.FAIL) {
            if (paymentResp.response.responseReason == null) {
                throw new MapperException(
                        -1002,
                        "ResponseReason not found!");
            }
            result.setResponseReason(paymentResp.response.responseReason);
            result.setAdditionalResponseInformation(NullUtils.nullSafeGet(() -> paymentResp.response.additionalResponseInformation));

        }

        // This runs for failures too, so a FAIL result still receives any balance, card or
        // merchant data the response holds.
        processSuccResult(result, paymentResp, requestDocWrp);


    }



    private void processSuccResult(BalanceInquiryResult result, ServiceResponse3 paymentResp, DocumentWrapper requestDocWrp) {
        // The exchange identification comes from the request wrapper's header, not the response,
        // so the result is tied to the request that asked for it.
        result.setExchangeIdentification(NullUtils.nullSafeGet(() -> requestDocWrp.getHeader().exchangeIdentification));
        // Each field is read through nullSafeGet along its own path, so one absent branch, such as
        // no card, leaves only that field null.
        result.setTransactionDateTime(NullUtils.nullSafeGet(() -> paymentResp.balanceInquiryResponse.poiTransactionIdentification.transactionDateTime.date));
        result.setCurrency(NullUtils.nullSafeGet(() -> paymentResp.balanceInquiryResponse.paymentAccount.currency));
        result.setCurrentBalance(NullUtils.nullSafeGet(() -> paymentResp.balanceInquiryResponse.paymentAccount.currentBalance.value));
        result.setMerchantIdentification(NullUtils.nullSafeGet(() -> paymentResp.environment.merchant.identification.identification));
        result.setMerchantIdentificationName(NullUtils.nullSafeGet(() -> paymentResp.environment.merchant.commonName));
        result.setPoiIdentificationId(NullUtils.nullSafeGet(()-> paymentResp.environment.poi.identification.identification));
        result.setMaskedPAN(NullUtils.nullSafeGet(() ->paymentResp.environment.card.maskedPAN));
        result.setCardBrand(NullUtils.nullSafeGet(()->paymentResp.environment.card.cardBrand));
        result.setPoiTransactionIdentification(NullUtils.nullSafeGet(() -> paymentResp.balanceInquiryResponse.poiTransactionIdentification.transactionReference));

    }

    @Override
    protected void doResult2Wrapper(DocumentWrapper documentWrapper,
                                    BalanceInquiryResult result, DocumentWrapper requestDocWrp)
            throws MapperException {
        // Uses the result's recipient party id when present, otherwise the identifier from
        // DeviceIdentifierUtils.
        documentWrapper.getHeader().recipientParty.identification = NullUtils.nullSafeGet(() -> result.getRecipientPartyIdentification(), DeviceIdentifierUtils.getIdentifier());

        // Any serviceResponse already in the wrapper is replaced by this newly built one.
        documentWrapper.saleToPOIServiceResponse.serviceResponse = ScopeFunctions.alsoNew(it -> {

            it.serviceContent = RetailerService3Code.FSIP;
            it.environment = ScopeFunctions.alsoNew(e -> {
                // Merchant and card are built on every call, even when all their values are null.
                e.merchant = ScopeFunctions.alsoNew(mer -> {
                    mer.identification = new GenericIdentification32(result.merchantIdentification);
                    mer.commonName = result.merchantIdentificationName;
                }, new Organisation32[0]);
                e.card = ScopeFunctions.alsoNew(card -> {
                    card.maskedPAN = result.maskedPAN;
                    card.cardBrand = result.cardBrand;
                }, new PaymentCard30[0]);
            }, new CardPaymentEnvironment75[0]);
            it.context = ScopeFunctions.alsoNew(ctx -> {

            }, new CardPaymentContext28[0]);
            it.balanceInquiryResponse = ScopeFunctions.alsoNew(res -> {
                // The transaction identifier pairs the date-time with the transaction reference,
                // either of which may be null.
                res.poiTransactionIdentification = new TransactionIdentifier1(result.transactionDateTime, result.poiTransactionIdentification);
                res.paymentAccount = ScopeFunctions.alsoNew(acct -> {
                    // The balance is wrapped only when present, while the currency is copied as
                    // is, null included.
                    NullUtils.ifNotNullDo(() -> result.currentBalance, a -> acct.currentBalance = new ImpliedCurrencyAndAmount(result.currentBalance));
                    acct.currency = result.currency;
                }, new BalanceInquiryResponse2.PaymentAccount3[0]);
            }, new BalanceInquiryResponse2[0]);

            // The response block is produced by the result's own toResponseType9.
            it.response = result.toResponseType9();
        }, new ServiceResponse3[0]);
    }



}
