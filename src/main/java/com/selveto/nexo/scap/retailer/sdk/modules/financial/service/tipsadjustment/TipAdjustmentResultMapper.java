/*
 * Converts between a tip adjustment result and a nexo sale-to-POI service response document, in
 * both directions. doWrapper2Result reads a received response: it checks that a response is
 * present, records the outcome and any failure details, then hands off to processSuccResult to
 * copy identifiers, amounts, merchant, POI and acquirer data into the result. doResult2Wrapper
 * goes the other way and builds a complete service response from a result. Both directions draw
 * the transaction type and transaction details from the original request wrapper, and they agree
 * on field paths: the tip travels as totalAmount and the acquirer as identification.shortName.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.tipsadjustment;

import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.ServiceResponse3;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.PaymentResponse2;
import com.selveto.nexo.scap.casp.msgdef.message.components.acquirer.Acquirer10;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount15;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction100;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.RetailerPaymentResult2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.SaleContext4;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.Organisation32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.PointOfInteraction10;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType12Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService3Code;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.authadjustment.AuthAdjustmentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialResultMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;

import java.util.Date;

public class TipAdjustmentResultMapper extends BaseFinancialResultMapper<TipAdjustmentResult> {

    /**
     * Runs the base class mapping first and then fills the tip-adjustment fields. A missing
     * service response throws code -401. A non-FAIL response without a payment response throws
     * ERROR_CORRESPONDING_RESP_NOT_FOUND.
     */
    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, TipAdjustmentResult result, DocumentWrapper requestedWrapper) throws MapperException {
        super.doWrapper2Result(resultWrapper, result, requestedWrapper);
        if (resultWrapper.saleToPOIServiceResponse == null) {
            throw new MapperException(-401, "Tip Adjustment response not found!");
        }
        ServiceResponse3 serviceResponse = resultWrapper.saleToPOIServiceResponse.serviceResponse;
        // The response code decides the branches below, so it is stored before they are checked.
        result.setResponse(serviceResponse.response.response);
        //失败结果处理
        if (result.getResponse() == Response5Code.FAIL) {
            // The reason is read directly, while the additional information goes through
            // nullSafeGet because that part is optional.
            result.setResponseReason(serviceResponse.response.responseReason);
            result.setAdditionalResponseInformation(NullUtils.nullSafeGet(() -> serviceResponse.response.additionalResponseInformation));
        }
        //除了失败结果外，paymentResponse应该不为空
        if (result.getResponse() != Response5Code.FAIL && serviceResponse.paymentResponse == null) {
            throw new MapperException(ErrorCode.ERROR_CORRESPONDING_RESP_NOT_FOUND, "Tip Adjustment response not found!");
        }
        // This step runs for FAIL outcomes too, so every read inside it must tolerate an absent
        // paymentResponse.
        processSuccResult(result, serviceResponse, requestedWrapper);
    }

    /**
     * Copies each field through a nullSafeGet lambda over the whole access chain. Fallbacks are
     * given only for the two transaction references (an empty string) and the transaction date
     * (the current time). The remaining fields are passed on as nullSafeGet returns them.
     */
    private void processSuccResult(TipAdjustmentResult result, ServiceResponse3 serviceResponse, DocumentWrapper requestedWrapper) {
        result.setPoiTransactionIdentification(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.poiTransactionIdentification.transactionReference, ""));
        result.setTransactionReference(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.saleTransactionIdentification.transactionReference, ""));
        result.setCashierIdentification(NullUtils.nullSafeGet(() -> serviceResponse.context.saleContext.cashierIdentification));
        result.setAdditionalSaleData(NullUtils.nullSafeGet(() -> serviceResponse.context.saleContext.additionalSaleData));
        result.setTransactionDateTime(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.poiTransactionIdentification.transactionDateTime.date, new Date()));
        // The transaction type comes from the original request, not from the response. Its enum
        // name is looked up in TransactionType through NullUtils.enumGet.
        result.setTransactionType(NullUtils.enumGet(NullUtils.nullSafeGet(() -> requestedWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction.transactionType.name()), new TransactionType[0]));
        // The tip is read from totalAmount of the requested transaction details, the same field
        // doResult2Wrapper writes the tip into.
        result.setTip(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.totalAmount.value));
        result.setMerchantIdentification(NullUtils.nullSafeGet(() -> serviceResponse.environment.merchant.identification.identification));
        result.setMerchantIdentificationName(NullUtils.nullSafeGet(() -> serviceResponse.environment.merchant.commonName));
        result.setPoiIdentificationId(NullUtils.nullSafeGet(() -> serviceResponse.environment.poi.identification.identification));
        result.setCurrency(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.currency));
        result.setIssuerReferenceData(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.issuerReferenceData));
        result.setAuthorisationCode(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.authorisationCode));
        result.setAccountType(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.accountType));
        // Reads shortName, which is why doResult2Wrapper assigns shortName explicitly when it
        // builds the acquirer.
        result.setAcquirerShortName(NullUtils.nullSafeGet(() -> serviceResponse.environment.acquirer.identification.shortName));
        result.setInvoiceNumber(NullUtils.nullSafeGet(() -> serviceResponse.context.saleContext.invoiceNumber));
    }

    private void processPartResult(AuthAdjustmentResult result, ServiceResponse3 serviceResponse, DocumentWrapper requestedWrapper) {

    }

    /**
     * Rebuilds serviceResponse from scratch, replacing whatever was there before. resultWrapper
     * must already hold a header with a recipientParty and a saleToPOIServiceResponse, because
     * both are dereferenced directly.
     */
    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, TipAdjustmentResult result, DocumentWrapper requestedWrapper) throws MapperException {
        // If the result carries no recipient party identification, this falls back to
        // DeviceIdentifierUtils.getIdentifier().
        resultWrapper.getHeader().recipientParty.identification = NullUtils.nullSafeGet(() -> result.getRecipientPartyIdentification(), DeviceIdentifierUtils.getIdentifier());
        resultWrapper.saleToPOIServiceResponse.serviceResponse = ScopeFunctions.alsoNew(serviceResponse -> {
            serviceResponse.context = ScopeFunctions.alsoNew(context -> {
                context.saleContext = ScopeFunctions.alsoNew(saleContext -> {
                    saleContext.cashierIdentification = result.getCashierIdentification();
                    saleContext.additionalSaleData = result.getAdditionalSaleData();
                    saleContext.invoiceNumber = result.getInvoiceNumber();
                }, new SaleContext4[0]);
            }, new CardPaymentContext28[0]);
            serviceResponse.environment = ScopeFunctions.alsoNew(environment -> {
                // The merchant block is always created, even when the merchant identification or
                // name is null.
                environment.merchant = ScopeFunctions.alsoNew(merchant -> {
                    merchant.identification = new GenericIdentification32(result.getMerchantIdentification());
                    merchant.commonName = result.getMerchantIdentificationName();
                }, new Organisation32[0]);
                // The POI block is added only when the result has a POI identification, so
                // environment.poi may stay unset.
                NullUtils.ifNotNullDo(() -> result.getPoiIdentificationId(), poiIdentificationId -> {
                    environment.poi = ScopeFunctions.alsoNew(poi -> {
                        poi.identification = new GenericIdentification177(result.getPoiIdentificationId());
                    }, new PointOfInteraction10[0]);
                });
                // The acquirer block is added only when a short name is present. The short name
                // goes into the identification constructor and is also assigned to shortName, the
                // field that processSuccResult reads back.
                NullUtils.ifNotNullDo(() -> result.getAcquirerShortName(), acquirerShortName -> {
                    environment.acquirer = ScopeFunctions.alsoNew(acquirer -> {
                        acquirer.identification = new GenericIdentification177(acquirerShortName);
                        acquirer.identification.shortName = acquirerShortName;
                    }, new Acquirer10[0]);
                });
            }, new CardPaymentEnvironment75[0]);
            // The service content is fixed to FSPP whatever the result holds.
            serviceResponse.serviceContent = RetailerService3Code.FSPP;
            serviceResponse.response = result.toResponseType9();
            serviceResponse.paymentResponse = ScopeFunctions.alsoNew(paymentResponse -> {
                // Taken from the original request and may be null. Everything the retailer payment
                // result copies below depends on it.
                CardPaymentTransaction100 paymentTransaction = NullUtils.nullSafeGet(() -> requestedWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction);
                // The sale identification uses the result's date and reference as they are. The
                // POI identification below falls back to the current time when the date is
                // missing.
                paymentResponse.saleTransactionIdentification = new TransactionIdentifier1(
                        result.getTransactionDateTime(),
                        result.getTransactionReference()
                );
                paymentResponse.poiTransactionIdentification = new TransactionIdentifier1(
                        NullUtils.nullSafeGet(() -> result.getTransactionDateTime(), new Date()),
                        NullUtils.nullSafeGet(() -> result.getPoiTransactionIdentification())
                );
                paymentResponse.issuerReferenceData = result.getIssuerReferenceData();
                paymentResponse.accountType = result.getAccountType();
                paymentResponse.retailerPaymentResult = ScopeFunctions.alsoNew(retailerPaymentResult -> {
                    retailerPaymentResult.serviceAttribute = NullUtils.nullSafeGet(() -> paymentTransaction.serviceAttribute);
                    retailerPaymentResult.additionalService = NullUtils.nullSafeGet(() -> paymentTransaction.additionalService);
                    // Converts the request's transaction type by name into
                    // CardPaymentServiceType12Code, so the result holds only a type whose name
                    // matches that code set.
                    retailerPaymentResult.transactionType = NullUtils.enumGet(NullUtils.nullSafeGet(() -> paymentTransaction.transactionType.name()), new CardPaymentServiceType12Code[0]);
                    // Reuses the request's transaction details as the requested transaction and
                    // overwrites their amounts and currency from the result.
                    retailerPaymentResult.requestedTransaction = ScopeFunctions.nnAlso(paymentTransaction, paymentTransaction_ -> {
                        ScopeFunctions.also(paymentTransaction_.transactionDetails, transactionDetails -> {
                            // The tip is written as totalAmount, which pairs with the tip read in
                            // processSuccResult. The requested amount is taken from the result's
                            // requestedAmount field.
                            transactionDetails.totalAmount = new ImpliedCurrencyAndAmount(result.getTip());
                            transactionDetails.requestedAmount = new ImpliedCurrencyAndAmount(result.requestedAmount);
                            // An existing detailedAmount is kept. Only a missing one is replaced
                            // with an empty DetailedAmount15.
                            transactionDetails.detailedAmount = transactionDetails.detailedAmount == null ? new DetailedAmount15()
                                    : transactionDetails.detailedAmount;
                            transactionDetails.currency = result.getCurrency();
                        });
                    });
                }, new RetailerPaymentResult2[0]);
            }, new PaymentResponse2[0]);
        }, new ServiceResponse3[0]);
    }
}
