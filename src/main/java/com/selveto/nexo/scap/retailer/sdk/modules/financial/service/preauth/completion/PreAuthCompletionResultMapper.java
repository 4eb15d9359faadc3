/*
 * Converts between the wire document for a pre-authorisation completion response and the flat
 * PreAuthCompletionResult in both directions. On the inbound path, doWrapper2Result validates that
 * a service response is present, records the response code and any failure reason, then hands off
 * to processSuccResult to copy context, environment, amounts, receipts and card fields. On the
 * outbound path, doResult2Wrapper rebuilds the nested response tree from the result, pulling the
 * transaction type, service attributes and a fallback transaction reference from the original
 * request. Both directions read the request wrapper `req` alongside the response, so callers must
 * supply the matching request.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion;

import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.ServiceResponse3;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount4;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PaymentReceipt2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response9Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService3Code;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.PrintReceipt;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialResultMapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static com.selveto.nexo.base.utils.NullUtils.enumGet;
import static com.selveto.nexo.base.utils.NullUtils.ifNotNullDo;
import static com.selveto.nexo.base.utils.NullUtils.nullSafeGet;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.alsoNew;

/**
 * PreAuthorisation Completion result mapping
 */
public class PreAuthCompletionResultMapper extends BaseFinancialResultMapper<PreAuthCompletionResult> {

    @Override
    protected void doWrapper2Result(DocumentWrapper wrapper, PreAuthCompletionResult result, DocumentWrapper req) throws MapperException {
        // The base mapper runs first so its shared fields are filled before the checks below can
        // throw.
        super.doWrapper2Result(wrapper, result, req);

        // A missing SaleToPOI service response is reported with the literal code -401 rather than
        // an ErrorCode constant, so callers matching on ErrorCode values will not see it.
        if (wrapper.saleToPOIServiceResponse == null) {
            throw new MapperException(-401, "PreAuthComplete response not found!");
        }

        final ServiceResponse3 serviceResponse = wrapper.saleToPOIServiceResponse.serviceResponse;
        // `serviceResponse` and its `response` member are dereferenced here without a guard; the
        // null check above covers only the outer SaleToPOI response.
        result.setResponse(serviceResponse.response.response);

        // The reason and additional information are copied only for FAIL; for SUCC or PART they
        // stay unset on the result.
        if (result.getResponse() == Response5Code.FAIL) {
            result.setResponseReason(serviceResponse.response.responseReason);
            result.setAdditionalResponseInformation(NullUtils.nullSafeGet(() -> serviceResponse.response.additionalResponseInformation));
        }

        // A failed response may legitimately carry no payment response, but any other outcome must
        // have one, so this check comes after the FAIL branch and before the field copying.
        if (result.getResponse() != Response5Code.FAIL && serviceResponse.paymentResponse == null) {
            throw new MapperException(ErrorCode.ERROR_CORRESPONDING_RESP_NOT_FOUND, "PreAuthComplete response not found!");
        }

        // Runs for FAIL outcomes as well, so every read inside processSuccResult must tolerate a
        // missing paymentResponse; each one goes through nullSafeGet or ifNotNullDo.
        processSuccResult(result, serviceResponse, req);

    }

    /**
     * Copies every available field from the response tree onto the result, with each path read
     * independently, so a gap in one branch leaves only that field unset. A few setters (card
     * brand, acquirer short name, issuer reference data) are invoked twice with the same path, and
     * the later call's value is the one kept.
     */
    private void processSuccResult(PreAuthCompletionResult result, ServiceResponse3 serviceResponse, DocumentWrapper req) {
        //  context
        result.setInvoiceNumber(nullSafeGet(() -> serviceResponse.context.saleContext.invoiceNumber));
        result.setCashierIdentification(nullSafeGet(() -> serviceResponse.context.saleContext.cashierIdentification));
        result.setAdditionalSaleData(nullSafeGet(() -> serviceResponse.context.saleContext.additionalSaleData));

        //  paymentResponse
        result.setTransactionReference(nullSafeGet(() -> serviceResponse.paymentResponse.saleTransactionIdentification.transactionReference));
        result.setTotalAmount(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.totalAmount.value));
        result.setAuthorisationCode(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.authorisationCode));
        // If the response carries no POI transaction timestamp, the mapping time is used, so the
        // result always has a transaction date.
        result.setTransactionDateTime(nullSafeGet(() -> serviceResponse.paymentResponse.poiTransactionIdentification.transactionDateTime.date, new Date()));
        // The transaction type comes from the original request, not the response. enumGet converts
        // it by constant name, so this works only while both enum types share the same constant
        // names.
        result.setTransactionType(enumGet(nullSafeGet(() -> req.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction.transactionType.name())));
        result.setMerchantIdentification(nullSafeGet(() -> serviceResponse.environment.merchant.identification.identification));
        result.setMerchantIdentificationName(nullSafeGet(() -> serviceResponse.environment.merchant.commonName));
        result.setAcquirerShortName(nullSafeGet(() -> serviceResponse.environment.acquirer.identification.shortName));
        result.setPoiIdentificationId(nullSafeGet(() -> serviceResponse.environment.poi.identification.identification));
        result.setMaskedPAN(nullSafeGet(() -> serviceResponse.environment.card.maskedPAN));
        result.setCardBrand(nullSafeGet(() -> serviceResponse.environment.card.cardBrand));
        result.setExpiryDate(nullSafeGet(() -> serviceResponse.environment.card.plainCardData.expiryDate));
        result.setPan(nullSafeGet(() -> serviceResponse.environment.card.plainCardData.pan));
        result.setCardDataEntryMode(nullSafeGet(() -> serviceResponse.context.paymentContext.cardDataEntryMode));
        result.setCardBrand(nullSafeGet(() -> serviceResponse.environment.card.cardBrand));
        result.setCurrency(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.currency));
        result.setIssuerReferenceData(nullSafeGet(() -> serviceResponse.paymentResponse.issuerReferenceData));
        result.setAuthorisedAmount(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.authorisedAmount.value));
        result.setRequestedAmount(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.requestedAmount.value));
        result.setPoiReconciliationIdentification(nullSafeGet(() -> serviceResponse.paymentResponse.poiReconciliationIdentification));
        result.setPoiTransactionIdentification(nullSafeGet(() -> serviceResponse.paymentResponse.poiTransactionIdentification.transactionReference));
        result.setAccountType(nullSafeGet(() -> serviceResponse.paymentResponse.accountType));
        // VAT lines are rebuilt as DetailedAmount pairs of amount value and label; when the
        // response has no VAT list the result's VAT field is left untouched instead of set to an
        // empty list.
        ifNotNullDo(
                () -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.valueAddedTax,
                l -> result.setValueAddedTax(l
                        .stream()
                        .map(e -> new DetailedAmount(e.amount.value, e.label))
                        .collect(Collectors.toList())));
        // Fees follow the same conversion as VAT; `e.amount` is dereferenced without a guard, so
        // every element must carry an amount.
        ifNotNullDo(
                () -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.fees,
                l -> result.setFees(l
                        .stream()
                        .map(e -> new DetailedAmount(e.amount.value, e.label))
                        .collect(Collectors.toList())));
        result.setGratuity(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.gratuity.value));
        result.setAcquirerShortName(nullSafeGet(() -> serviceResponse.environment.acquirer.identification.shortName));
        result.setIssuerReferenceData(nullSafeGet(() -> serviceResponse.paymentResponse.issuerReferenceData));
        result.setAuthRspnReason(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.responseToAuthorisation.responseReason));
        result.setAid(nullSafeGet(() -> serviceResponse.environment.card.applicationIdentification));
        // print Receipt
        ifNotNullDo(() -> serviceResponse.paymentResponse.paymentReceipt, l -> {
            // An empty receipt list is treated like a missing one and leaves printReceipts unset,
            // so callers see null rather than an empty list.
            if (!l.isEmpty()) {
                List<PrintReceipt> printReceipts = new ArrayList<>(l.size());
                l.forEach(e -> {
                    // Each receipt takes its document qualifier directly, while content and format
                    // are read through the possibly absent outputContent.
                    final PrintReceipt tmpPrintReceipt = alsoNew(t -> {
                        t.setMessageContent(nullSafeGet(() -> e.outputContent.messageContent));
                        t.setDocumentQualifier(e.documentQualifier);
                        t.setFormat(nullSafeGet(() -> e.outputContent.format));
                    });
                    printReceipts.add(tmpPrintReceipt);
                });
                result.setPrintReceipts(printReceipts);
            }
        });
        result.setTokenIdentification(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.customerToken.token));
        //  ICCRelatedData
        result.setIccRelatedData(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.iCCRelatedData));

    }

    private void processPartResult(PreAuthCompletionResult result, ServiceResponse3 serviceResponse, DocumentWrapper req) {

    }

    @Override
    protected void doResult2Wrapper(DocumentWrapper wrapper, PreAuthCompletionResult result, DocumentWrapper req) throws MapperException {
        // When the result carries no recipient party identification, the local device identifier
        // is used in the header instead.
        wrapper.getHeader().recipientParty.identification = nullSafeGet(result::getRecipientPartyIdentification, DeviceIdentifierUtils.getIdentifier());


        //-------------------------------body
        wrapper.saleToPOIServiceResponse.serviceResponse = alsoNew(serviceResponse3 -> {
            // The context and sale-context objects are always created, even when every copied
            // field is null.
            serviceResponse3.context = alsoNew(cardPaymentContext28 -> {
                cardPaymentContext28.paymentContext = alsoNew(paymentContext27 -> {
                    paymentContext27.cardDataEntryMode = result.getCardDataEntryMode();
                });
                cardPaymentContext28.saleContext = alsoNew(saleContext4 -> {
                    saleContext4.cashierIdentification = result.getCashierIdentification();
                    saleContext4.additionalSaleData = result.getAdditionalSaleData();
                    saleContext4.invoiceNumber = result.getInvoiceNumber();
                });
            });
            serviceResponse3.environment = alsoNew(cardPaymentEnvironment75 -> {
                // 商户
                cardPaymentEnvironment75.merchant = alsoNew(organisation32 -> {
                    // The merchant identification object is always built, even when the result has
                    // no merchant ID.
                    organisation32.identification = new GenericIdentification32(result.getMerchantIdentification());
                    organisation32.commonName = result.getMerchantIdentificationName();
                });
                // poi
                cardPaymentEnvironment75.poi = alsoNew(pointOfInteraction10 -> {
                    // The POI identification is required in the output, so a missing ID is
                    // replaced with an empty value rather than omitting the object.
                    pointOfInteraction10.identification = new GenericIdentification177(nullSafeGet(result::getPoiIdentificationId, ""));
                });
                // card
                cardPaymentEnvironment75.card = alsoNew(paymentCard30 -> {
                    paymentCard30.maskedPAN = result.getMaskedPAN();
                    paymentCard30.cardBrand = result.getCardBrand();
                    paymentCard30.applicationIdentification = result.getAid();
                    // Plain card data is emitted only when a PAN exists; an expiry date without a
                    // PAN is dropped.
                    ifNotNullDo(result::getPan, pan -> {
                        paymentCard30.plainCardData = alsoNew(plainCardData15 -> {
                            plainCardData15.pan = pan;
                            plainCardData15.expiryDate = result.getExpiryDate();
                        });
                    });
                });
                // acquirer
                ifNotNullDo(result::getAcquirerShortName, acquirerShortName -> {
                    cardPaymentEnvironment75.acquirer = alsoNew(acquirer10 -> {
                        acquirer10.identification = new GenericIdentification177(acquirerShortName);
                        acquirer10.identification.shortName = acquirerShortName;
                    });
                });
            });

            // The service content is fixed to FSPP for this message type, and the top-level
            // response is derived by the result itself.
            serviceResponse3.serviceContent = RetailerService3Code.FSPP;
            serviceResponse3.response = result.toResponseType9();
            serviceResponse3.paymentResponse = alsoNew(paymentResponse2 -> {
                paymentResponse2.issuerReferenceData = result.getIssuerReferenceData();
                paymentResponse2.accountType = result.getAccountType();
                paymentResponse2.poiReconciliationIdentification = result.getPoiReconciliationIdentification();
                ifNotNullDo(result::getPrintReceipts, printReceipts -> {
                    if (!printReceipts.isEmpty()) {
                        // As on the inbound path, an empty receipt list produces no paymentReceipt
                        // element at all.
                        paymentResponse2.paymentReceipt = new ArrayList<>();
                        printReceipts.forEach(payReceipt -> {
                            PaymentReceipt2 paymentReceipt2 = alsoNew(paymentReceipt -> {
                                // The qualifier is converted by enum name for the receipt, yet
                                // passed unconverted as the message destination, so both enum
                                // types must keep matching constant names. getDocumentQualifier()
                                // must be non-null here.
                                paymentReceipt.documentQualifier = enumGet(payReceipt.getDocumentQualifier().name());
                                ActionMessage7 actionMessage7 = alsoNew(actionMessage -> {
                                    actionMessage.messageDestination = payReceipt.getDocumentQualifier();
                                    actionMessage.messageContent = payReceipt.getMessageContent();
                                    actionMessage.format = payReceipt.getFormat();
                                });
                                paymentReceipt.outputContent = actionMessage7;
                            });
                            paymentResponse2.paymentReceipt.add(paymentReceipt2);
                        });
                    }
                });

                // Transaction identification, the retailer payment result and the authorisation
                // outcome are built only when the original request has a payment transaction.
                // Without one, paymentResponse carries just issuer data, account type,
                // reconciliation ID and receipts.
                ifNotNullDo(() -> req.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction, paymentTransaction -> {
                    ifNotNullDo(result::getPoiTransactionIdentification, poiTransactionIdentification -> {
                        // The POI transaction identifier is set only when the result has one. Its
                        // timestamp is taken as is and may be null, unlike the sale identifier
                        // below.
                        paymentResponse2.poiTransactionIdentification = new TransactionIdentifier1(result.getTransactionDateTime(), poiTransactionIdentification);
                    });
                    // Missing values fall back independently. For example, with no transaction
                    // date and no result reference but a request reference of R1, the identifier
                    // becomes the current time plus R1. A missing request
                    // transactionIdentification is not guarded here.
                    paymentResponse2.saleTransactionIdentification = new TransactionIdentifier1(
                            nullSafeGet(result::getTransactionDateTime, new Date()),
                            nullSafeGet(result::getTransactionReference, paymentTransaction.transactionIdentification.transactionReference));

                    paymentResponse2.retailerPaymentResult = alsoNew(retailerPaymentResult2 -> {
                        // The service attribute and additional service are echoed from the
                        // request, because the result holds no such fields.
                        retailerPaymentResult2.serviceAttribute = nullSafeGet(() -> paymentTransaction.serviceAttribute);
                        retailerPaymentResult2.additionalService = nullSafeGet(() -> paymentTransaction.additionalService);
                        // The customer token element is added only when a token was recorded.
                        ifNotNullDo(result::getTokenIdentification, tokenIdentification -> {
                            retailerPaymentResult2.customerToken = alsoNew(customerToken -> {
                                customerToken.token = tokenIdentification;
                            });
                        });
                        // The transaction type is derived from the request twice: once at this
                        // level and again inside requestedTransaction, each converted by name to
                        // its own target enum.
                        retailerPaymentResult2.transactionType = enumGet(nullSafeGet(() -> paymentTransaction.transactionType.name()));
                        retailerPaymentResult2.requestedTransaction = alsoNew(requestedTransaction -> {
                            requestedTransaction.transactionType = enumGet(nullSafeGet(() -> req.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction.transactionType.name()));
                            // Unlike saleTransactionIdentification, this identifier uses the raw
                            // date and reference with no fallbacks, so either value may be null.
                            requestedTransaction.transactionIdentification = new TransactionIdentifier1(result.getTransactionDateTime(), result.getTransactionReference());
                            // Transaction details are built only when a total amount is present.
                            // If the total is null, the authorised and requested amounts,
                            // currency, VAT, fees, gratuity and ICC data are all dropped from the
                            // output.
                            ifNotNullDo(result::getTotalAmount, totalAmount -> {
                                requestedTransaction.transactionDetails = alsoNew(transactionDetails -> {
                                    transactionDetails.totalAmount = new ImpliedCurrencyAndAmount(result.getTotalAmount());
                                    ifNotNullDo(result::getAuthorisedAmount, authorisedAmount -> {
                                        transactionDetails.authorisedAmount = new ImpliedCurrencyAndAmount(authorisedAmount);
                                    });
                                    ifNotNullDo(result::getRequestedAmount, requestedAmount -> {
                                        transactionDetails.requestedAmount = new ImpliedCurrencyAndAmount(requestedAmount);
                                    });
                                    transactionDetails.currency = result.getCurrency();
                                    // The detailed-amount container is always created once details
                                    // exist, even when VAT, fees and gratuity are all absent.
                                    transactionDetails.detailedAmount = alsoNew(detailedAmount -> {
                                        ifNotNullDo(result::getValueAddedTax, valueAddedTax -> {
                                            // The inverse of the inbound conversion: each
                                            // DetailedAmount becomes a DetailedAmount4 with its
                                            // amount wrapped in an ImpliedCurrencyAndAmount, and
                                            // the label is kept.
                                            detailedAmount.valueAddedTax = valueAddedTax
                                                    .stream()
                                                    .map(e -> new DetailedAmount4(new ImpliedCurrencyAndAmount(e.amount), e.label))
                                                    .collect(Collectors.toList());
                                        });
                                        ifNotNullDo(result::getFees, fees -> {
                                            // The list is fetched again through getFees() rather
                                            // than using the lambda parameter; both refer to the
                                            // same result field.
                                            detailedAmount.fees = result.getFees()
                                                    .stream()
                                                    .map(e -> new DetailedAmount4(new ImpliedCurrencyAndAmount(e.amount), e.label))
                                                    .collect(Collectors.toList());
                                        });
                                        ifNotNullDo(result::getGratuity, gratuity -> {
                                            detailedAmount.gratuity = new ImpliedCurrencyAndAmount(gratuity);
                                        });
                                    });
                                    // ICC related data is copied only when present, inside the
                                    // block guarded by the total amount.
                                    ifNotNullDo(result::getIccRelatedData, iccRelatedData -> {
                                        transactionDetails.iCCRelatedData = iccRelatedData;
                                    });
                                });
                            });
                        });
                        // The authorisation result is always emitted under the retailer payment
                        // result, carrying the authorisation code even when it is null.
                        retailerPaymentResult2.transactionResponse = alsoNew(transactionResponse -> {
                            transactionResponse.authorisationResult = alsoNew(authorisationResult -> {
                                authorisationResult.authorisationCode = result.getAuthorisationCode();
                                authorisationResult.responseToAuthorisation = alsoNew(authResp -> {
                                    // Maps the result code onto the authorisation response code:
                                    // SUCC becomes APPR, FAIL becomes DECL and PART stays PART.
                                    // Any other value leaves authResp.response unset, and a null
                                    // response would throw in the switch.
                                    switch (result.getResponse()) {
                                        case SUCC:      // success
                                            authResp.response = Response9Code.APPR;
                                            break;
                                        case FAIL:      // failure
                                            authResp.response = Response9Code.DECL;
                                            break;
                                        case PART:      // partial success
                                            authResp.response = Response9Code.PART;
                                            break;
                                        default:
                                            break;
                                    }
                                    // Additional response information is copied for every outcome,
                                    // although inbound it is read only for FAIL.
                                    authResp.additionalResponseInformation = result.getAdditionalResponseInformation();
                                });
                            });
                        });
                    });
                    // This repeats the POI transaction identifier assignment made earlier in the
                    // block, with the same date and reference, so the outcome is unchanged
                    // whichever assignment runs last.
                    ifNotNullDo(result::getPoiTransactionIdentification, poiTransactionReference -> {
                        paymentResponse2.poiTransactionIdentification = new TransactionIdentifier1(result.getTransactionDateTime(), result.getPoiTransactionIdentification());
                    });
                });
            });
        });
    }

}
