/*
 * Converts a pre-authorisation update between the nexo message wrapper and PreAuthUpdateResult, in
 * both directions. doWrapper2Result first runs the base class mapping. It then requires a service
 * response and a payment response, copies the response code and, for FAIL, the reason.
 * processSuccResult then copies context, environment and payment fields, taking the transaction
 * type from the original request. doResult2Wrapper goes the other way: it builds a new service
 * response tree from the result, and echoes values from the request's payment transaction into it.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.update;

import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.ServiceResponse3;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount4;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response9Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService3Code;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialResultMapper;

import java.util.Date;

import static com.selveto.nexo.base.utils.NullUtils.ifNotNullDo;
import static com.selveto.nexo.base.utils.NullUtils.nullSafeGet;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.alsoNew;
import static java.util.stream.Collectors.toList;

/**
 * Binds the base financial mapper to PreAuthUpdateResult, so both overridden hooks receive that
 * result type.
 */
public class PreAuthUpdateResultMapper extends BaseFinancialResultMapper<PreAuthUpdateResult> {

    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, PreAuthUpdateResult result, DocumentWrapper requestWrapper) throws MapperException {
        // The base mapping runs before any check below, so it has already run when a
        // MapperException is thrown for a missing response.
        super.doWrapper2Result(resultWrapper, result, requestWrapper);
        // With no SaleToPOI service response there is nothing to map, so a MapperException with
        // code -401 is thrown.
        if (resultWrapper.saleToPOIServiceResponse == null) {
            throw new MapperException(-401, "PreAuthUpdate response not found!");
        }
        ServiceResponse3 serviceResponse = resultWrapper.saleToPOIServiceResponse.serviceResponse;
        // The response code is stored before the payment response check, so it is already on the
        // result if the exception at the next check is thrown.
        result.setResponse(serviceResponse.response.response);
        // The reason and additional information are copied only for FAIL; for SUCC or PART these
        // fields are left as they were.
        if (result.getResponse() == Response5Code.FAIL) {
            result.setResponseReason(nullSafeGet(() -> serviceResponse.response.responseReason));
            result.setAdditionalResponseInformation(nullSafeGet(() -> serviceResponse.response.additionalResponseInformation));
        }
        // Even a FAIL response must carry a payment response; otherwise
        // ERROR_CORRESPONDING_RESP_NOT_FOUND is thrown after the code and reason were set.
        if (serviceResponse.paymentResponse == null) {
            throw new MapperException(ErrorCode.ERROR_CORRESPONDING_RESP_NOT_FOUND, "PreAuthUpdate response not found!");
        }
        // Runs for every response code, FAIL and PART included, not only for success.
        processSuccResult(result, serviceResponse, requestWrapper);
    }

    /**
     * Copies each field through its own nullSafeGet chain, so one path missing in the response
     * does not stop the other fields from being read.
     */
    private void processSuccResult(PreAuthUpdateResult result, ServiceResponse3 serviceResponse, DocumentWrapper requestWrapper) {
        result.setCashierIdentification(nullSafeGet(() -> serviceResponse.context.saleContext.cashierIdentification));
        result.setTransactionReference(nullSafeGet(() -> serviceResponse.paymentResponse.saleTransactionIdentification.transactionReference));
        result.setTotalAmount(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.totalAmount.value));
        result.setAuthorisationCode(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.authorisationCode));
        // new Date() is passed as the second argument here, unlike the other fields, which take no
        // fallback.
        result.setTransactionDateTime(nullSafeGet(() -> serviceResponse.paymentResponse.poiTransactionIdentification.transactionDateTime.date, new Date()));
        // The transaction type is read from the request, not the response, and converted via its
        // enum name() through NullUtils.enumGet into the result's type.
        result.setTransactionType(NullUtils.enumGet(nullSafeGet(() -> requestWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction.transactionType.name())));
        result.setMerchantIdentification(nullSafeGet(() -> serviceResponse.environment.merchant.identification.identification));
        result.setMerchantIdentificationName(nullSafeGet(() -> serviceResponse.environment.merchant.commonName));
        result.setAcquirerShortName(nullSafeGet(() -> serviceResponse.environment.acquirer.identification.shortName));
        result.setPoiIdentificationId(nullSafeGet(() -> serviceResponse.environment.poi.identification.identification));
        result.setMaskedPAN(nullSafeGet(() -> serviceResponse.environment.card.maskedPAN));
        result.setCardDataEntryMode(nullSafeGet(() -> serviceResponse.context.paymentContext.cardDataEntryMode));
        result.setCardBrand(nullSafeGet(() -> serviceResponse.environment.card.cardBrand));
        result.setCurrency(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.currency));
        result.setIssuerReferenceData(nullSafeGet(() -> serviceResponse.paymentResponse.issuerReferenceData));
        // VAT
        ifNotNullDo(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.valueAddedTax,
                valueAddedTax -> {
                    result.setValueAddedTax(valueAddedTax.stream().
                            map(tax -> new DetailedAmount(tax.amount.value, tax.label)).collect(toList()));
                });
        // Fees
        ifNotNullDo(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.fees,
                fees -> {
                    // Fees are mapped the same way as VAT; the lambda parameter is named tips but
                    // holds each fee entry.
                    result.setFees(fees.stream().
                            map(tips -> new DetailedAmount(tips.amount.value, tips.label)).collect(toList()));
                });

        result.setAuthorisedAmount(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.authorisedAmount.value));
        result.setRequestedAmount(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.requestedAmount.value));
        result.setPoiReconciliationIdentification(nullSafeGet(() -> serviceResponse.paymentResponse.poiReconciliationIdentification));
        result.setPoiTransactionIdentification(nullSafeGet(() -> serviceResponse.paymentResponse.poiTransactionIdentification.transactionReference));
        result.setAccountType(nullSafeGet(() -> serviceResponse.paymentResponse.accountType));
        result.setAcquirerShortName(nullSafeGet(() -> serviceResponse.environment.acquirer.identification.shortName));
    }

    private void processPartResult(PreAuthUpdateResult result, ServiceResponse3 serviceResponse, DocumentWrapper requestWrapper) {
    }

    /**
     * Builds the outgoing response from the result; resultWrapper must already have a header with
     * a recipient party and a saleToPOIServiceResponse, since both are dereferenced directly.
     */
    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, PreAuthUpdateResult result, DocumentWrapper requestWrapper) throws MapperException {
        // 设置目标设备的device-id
        resultWrapper.getHeader().recipientParty.identification = nullSafeGet(() -> result.getRecipientPartyIdentification(), DeviceIdentifierUtils.getIdentifier());
        // Assigns a newly built service response, replacing whatever serviceResponse the wrapper
        // held before.
        resultWrapper.saleToPOIServiceResponse.serviceResponse = alsoNew(serviceResponse -> {
            serviceResponse.context = alsoNew(context -> {
                context.paymentContext = alsoNew(paymentContext -> {
                    paymentContext.cardDataEntryMode = result.getCardDataEntryMode();
                });
                context.saleContext = alsoNew(saleContext -> {
                    saleContext.cashierIdentification = result.getCashierIdentification();
                });
            });
            serviceResponse.environment = alsoNew(environment -> {
                environment.merchant = alsoNew(merchant -> {
                    // The merchant identification object is created even when
                    // getMerchantIdentification() returns null.
                    merchant.identification = new GenericIdentification32(result.getMerchantIdentification());
                    merchant.commonName = result.getMerchantIdentificationName();
                });
                environment.poi = alsoNew(poi -> {
                    // An empty string is passed as the second argument for the POI identification.
                    poi.identification = new GenericIdentification177(nullSafeGet(() -> result.getPoiIdentificationId(), ""));
                });
                environment.card = alsoNew(card -> {
                    card.maskedPAN = result.getMaskedPAN();
                    card.cardBrand = result.getCardBrand();
                });
                // The acquirer block is created only inside ifNotNullDo on the short name; the
                // same value goes into both the identification constructor and its shortName
                // field.
                ifNotNullDo(() -> result.getAcquirerShortName(), acquirerShortName -> {
                    environment.acquirer = alsoNew(acquirer -> {
                        acquirer.identification = new GenericIdentification177(acquirerShortName);
                        acquirer.identification.shortName = acquirerShortName;
                    });
                });
            });
            // The service content is fixed to FSPP for every response produced here.
            serviceResponse.serviceContent = RetailerService3Code.FSPP;
            // The top-level response comes from result.toResponseType9(); the per-authorisation
            // response further down is derived separately via the switch.
            serviceResponse.response = result.toResponseType9();
            serviceResponse.paymentResponse = alsoNew(paymentResponse -> {
                // AccountType
                paymentResponse.accountType = result.getAccountType();
                paymentResponse.poiReconciliationIdentification = result.getPoiReconciliationIdentification();
                // Apart from accountType and the reconciliation id, all payment response content
                // is built only inside this callback on the request's paymentTransaction.
                ifNotNullDo(() -> requestWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction, paymentTransaction -> {
                    ifNotNullDo(() -> result.getPoiTransactionIdentification(), poiTransactionIdentification -> {
                        // The POI transaction identifier pairs the result's date with its POI
                        // reference; the same assignment is repeated at the end of this callback.
                        paymentResponse.poiTransactionIdentification = new TransactionIdentifier1(result.getTransactionDateTime(), poiTransactionIdentification);
                    });
                    // SaleTransactionIdentification
                    paymentResponse.saleTransactionIdentification = new TransactionIdentifier1(nullSafeGet(() -> result.getTransactionDateTime(), new Date()),
                            nullSafeGet(() -> result.getTransactionReference(), paymentTransaction.transactionIdentification.transactionReference));
                    // RetailerPaymentResult
                    paymentResponse.retailerPaymentResult = alsoNew(retailerPaymentResult2 -> {
                        // Service attribute and additional service are echoed from the request's
                        // payment transaction, not from the result.
                        retailerPaymentResult2.serviceAttribute = nullSafeGet(() -> paymentTransaction.serviceAttribute);
                        retailerPaymentResult2.additionalService = nullSafeGet(() -> paymentTransaction.additionalService);
                        retailerPaymentResult2.transactionType = NullUtils.enumGet(nullSafeGet(() -> paymentTransaction.transactionType.name()));
                        retailerPaymentResult2.requestedTransaction = alsoNew(requestedTransaction -> {
                            // Uses the same source as the transaction type just above, reached
                            // through the full request path instead of the paymentTransaction
                            // parameter.
                            requestedTransaction.transactionType = NullUtils.enumGet(nullSafeGet(() -> requestWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction.transactionType.name()));
                            // Unlike saleTransactionIdentification, this pair passes the result's
                            // date and reference with no fallback arguments.
                            requestedTransaction.transactionIdentification = new TransactionIdentifier1(result.getTransactionDateTime(), result.getTransactionReference());
                            // Transaction details are built only when a total amount exists;
                            // without it, currency, authorised and requested amounts, VAT and fees
                            // are all left out.
                            ifNotNullDo(() -> result.getTotalAmount(), totalAmount -> {
                                requestedTransaction.transactionDetails = alsoNew(transactionDetails -> {
                                    // Reads getTotalAmount() again instead of using the
                                    // totalAmount parameter.
                                    transactionDetails.totalAmount = new ImpliedCurrencyAndAmount(result.getTotalAmount());
                                    // Authorised and requested amounts are each wrapped only
                                    // inside their own ifNotNullDo callbacks.
                                    ifNotNullDo(() -> result.getAuthorisedAmount(), authorisedAmount -> {
                                        transactionDetails.authorisedAmount = new ImpliedCurrencyAndAmount(authorisedAmount);
                                    });
                                    ifNotNullDo(() -> result.getRequestedAmount(), requestedAmount -> {
                                        transactionDetails.requestedAmount = new ImpliedCurrencyAndAmount(requestedAmount);
                                    });
                                    transactionDetails.currency = result.getCurrency();
                                    transactionDetails.detailedAmount = alsoNew(detailedAmount -> {
                                        // valueAddedTax
                                        ifNotNullDo(() -> result.getValueAddedTax(), valueAddedTax -> {
                                            // Reverses the read-side mapping: each tax amount is
                                            // wrapped in ImpliedCurrencyAndAmount alongside its
                                            // label.
                                            detailedAmount.valueAddedTax = valueAddedTax.stream().
                                                    map(tax -> new DetailedAmount4(new ImpliedCurrencyAndAmount(tax.amount), tax.label)).collect(toList());
                                        });
                                        // fees
                                        ifNotNullDo(() -> result.getFees(), fees -> {
                                            // Streams result.getFees() again rather than the fees
                                            // parameter; entries are wrapped like the VAT ones.
                                            detailedAmount.fees = result.getFees().stream().
                                                    map(tips -> new DetailedAmount4(new ImpliedCurrencyAndAmount(tips.amount), tips.label)).collect(toList());
                                        });
                                    });
                                });
                            });
                        });
                        // The transaction response and authorisation result are built for every
                        // response code that reaches this point.
                        retailerPaymentResult2.transactionResponse = alsoNew(transactionResponse -> {
                            transactionResponse.authorisationResult = alsoNew(authorisationResult -> {
                                authorisationResult.authorisationCode = result.getAuthorisationCode();
                                authorisationResult.responseToAuthorisation = alsoNew(authResp -> {
                                    // getResponse() must be non-null here, since a switch on a
                                    // null enum throws NullPointerException. Mapping: SUCC becomes
                                    // APPR, FAIL becomes DECL, PART stays PART, and any other
                                    // value leaves the response unset.
                                    switch (result.getResponse()) {
                                        case SUCC:
                                            authResp.response = Response9Code.APPR;
                                            break;
                                        case FAIL:
                                            authResp.response = Response9Code.DECL;
                                            break;
                                        case PART:
                                            authResp.response = Response9Code.PART;
                                            break;
                                    }
                                    // Additional response information is copied for every code,
                                    // not only for FAIL.
                                    authResp.additionalResponseInformation = result.getAdditionalResponseInformation();
                                });
                            });
                        });
                    });
                    // POI Transaction ID
                    ifNotNullDo(() -> result.getPoiTransactionIdentification(), poiTransactionReference -> {
                        // Runs after the retailer payment result is built and assigns the same
                        // date and POI reference as the earlier assignment.
                        paymentResponse.poiTransactionIdentification = new TransactionIdentifier1(result.getTransactionDateTime(),
                                result.getPoiTransactionIdentification());
                    });
                });
            });
        });
    }
}
