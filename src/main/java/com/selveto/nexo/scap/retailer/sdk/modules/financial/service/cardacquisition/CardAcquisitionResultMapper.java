/*
 * Maps a card acquisition service response between DocumentWrapper and CardAcquisitionResult.
 * doWrapper2Result runs the base mapping first, then requires a SaleToPOI service response and
 * copies the response code, plus the reason texts when the code is FAIL. Any code other than FAIL
 * must also carry a card acquisition response. processSuccResult then copies the identifiers, card
 * data and sale timestamp, taking the cashier from the original request. doResult2Wrapper goes the
 * other way and builds a fresh service response with content FSAP and every environment block
 * present.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.cardacquisition;

import static com.selveto.nexo.base.utils.NullUtils.nullSafeGet;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.alsoNew;

import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.ServiceResponse3;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService3Code;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialResultMapper;

import java.util.Date;

public class CardAcquisitionResultMapper extends BaseFinancialResultMapper<CardAcquisitionResult> {
    @Override
    protected void doWrapper2Result(DocumentWrapper src, CardAcquisitionResult dst, DocumentWrapper request) throws MapperException {
        super.doWrapper2Result(src, dst, request);
        // A missing SaleToPOI service response fails the mapping with code -401.
        if (src.saleToPOIServiceResponse == null) {
            throw new MapperException(-401, "CardAcquisition response not found!");
        }

        ServiceResponse3 serviceResponse = src.saleToPOIServiceResponse.serviceResponse;
        dst.setResponse(serviceResponse.response.response);
        // Reason and additional information are copied only for FAIL. Other codes leave those
        // fields untouched here.
        if (dst.getResponse() == Response5Code.FAIL) {
            dst.setResponseReason(serviceResponse.response.responseReason);
            dst.setAdditionalResponseInformation(nullSafeGet(() -> serviceResponse.response.additionalResponseInformation));
        }

        // A FAIL response may lack the card acquisition response, but any other code without one
        // is an error.
        if (dst.getResponse() != Response5Code.FAIL && serviceResponse.cardAcquisitionResponse == null) {
            throw new MapperException(ErrorCode.ERROR_CORRESPONDING_RESP_NOT_FOUND, "CardAcquisition response not found!");
        }

        // This also runs for FAIL, which is why every read in processSuccResult goes through
        // nullSafeGet.
        processSuccResult(dst, serviceResponse, request);
    }

    /**
     * Copies response fields with fallbacks: empty strings for both transaction references, and
     * the current time when there is no sale transaction date. For example, a FAIL with no card
     * acquisition response gets empty references and the mapping time.
     */
    private void processSuccResult(CardAcquisitionResult dst, ServiceResponse3 serviceResponse, DocumentWrapper request) {
        dst.transactionReference = nullSafeGet(() -> serviceResponse.cardAcquisitionResponse.saleTransactionIdentification.transactionReference, "");
        // The cashier identification is read from the request passed in, not from the response.
        dst.setCashierIdentification(nullSafeGet(() -> request.saleToPOIServiceRequest.serviceRequest.context.saleContext.cashierIdentification));
        dst.merchantIdentification = nullSafeGet(() -> serviceResponse.environment.merchant.identification.identification);
        dst.merchantIdentificationName = nullSafeGet(() -> serviceResponse.environment.merchant.commonName);
        dst.poiIdentificationId = nullSafeGet(() -> serviceResponse.environment.poi.identification.identification);
        dst.maskedPAN = nullSafeGet(() -> serviceResponse.environment.card.maskedPAN);
        dst.cardBrand = nullSafeGet(() -> serviceResponse.environment.card.cardBrand);
        dst.poiTransactionIdentification = nullSafeGet(() -> serviceResponse.cardAcquisitionResponse.poiTransactionIdentification.transactionReference, "");
        dst.transactionDateTime = nullSafeGet(() -> serviceResponse.cardAcquisitionResponse.saleTransactionIdentification.transactionDateTime.date, new Date());
    }

    @Override
    protected void doResult2Wrapper(DocumentWrapper dst, CardAcquisitionResult src, DocumentWrapper request) throws MapperException {

        // The recipient party falls back to this device's identifier when the result has none.
        dst.getHeader().recipientParty.identification = nullSafeGet(() -> src.getRecipientPartyIdentification(), DeviceIdentifierUtils.getIdentifier());
        // Replaces any existing service response. The merchant, POI and card blocks are always
        // built, even from null result fields, unlike the request mapper, which skips them.
        dst.saleToPOIServiceResponse.serviceResponse =
                alsoNew(
                        serviceResponse -> {
                            serviceResponse.context =
                                    alsoNew(
                                            context -> context.saleContext = alsoNew(saleContext -> saleContext.cashierIdentification = src.getCashierIdentification())
                                    );

                            serviceResponse.environment =
                                    alsoNew(
                                            environment -> {
                                                environment.merchant = alsoNew(
                                                        merchant -> {
                                                            merchant.identification = new GenericIdentification32(src.merchantIdentification);
                                                            merchant.commonName = src.merchantIdentificationName;
                                                        }
                                                );

                                                environment.poi = alsoNew(
                                                        poi -> poi.identification = new GenericIdentification177(src.poiIdentificationId)
                                                );

                                                environment.card = alsoNew(
                                                        card -> {
                                                            card.maskedPAN = src.maskedPAN;
                                                            card.cardBrand = src.cardBrand;
                                                        }
                                                );
                                            }
                                    );

                            serviceResponse.serviceContent = RetailerService3Code.FSAP;
                            serviceResponse.response = src.toResponseType9();
                            serviceResponse.cardAcquisitionResponse = alsoNew(
                                    cardAcquisitionResponse -> {
                                        // Both identifiers use the result's transaction date, or
                                        // the mapping time when it is null. The references
                                        // themselves may be null.
                                        cardAcquisitionResponse.saleTransactionIdentification = new TransactionIdentifier1(nullSafeGet(() -> src.transactionDateTime, new Date()), nullSafeGet(() -> src.transactionReference));
                                        cardAcquisitionResponse.poiTransactionIdentification = new TransactionIdentifier1(nullSafeGet(() -> src.transactionDateTime, new Date()), nullSafeGet(() -> src.poiTransactionIdentification));
                                    }
                            );
                        }

                );
    }
}
