/*
 * Converts a message-status exchange in both directions between the SDK's MessageStatusResult and
 * the DocumentWrapper message tree. doResult2Wrapper picks one financial result from the status
 * result and stores it in a field. It then builds the status response's environment, context and
 * status data from that result, plus either a repeated payment response or a repeated reversal
 * response. The payment response is then refined by the payment, refund and pre-authorisation
 * helpers, in that order. doWrapper2Result reads a received status response: it gathers the common
 * fields into a BaseFinancialResult, converts them through JSON into the matching concrete result
 * type, and stores that on the MessageStatusResult.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.system.service.status;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.PaymentResponse2;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.ReversalResponse3;
import com.selveto.nexo.scap.casp.msgdef.message.components.acquirer.Acquirer10;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount15;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount4;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.PlainCardData15;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction100;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction102;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.CardPaymentTransactionDetails48;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.RetailerPaymentResult2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.PaymentContext27;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.SaleContext4;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.Organisation32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.PaymentCard30;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.PointOfInteraction10;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.CardPaymentTransaction94;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.AuthorisationResult14;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.ar14.ResponseType10;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardDataReading8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType12Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.TypeOfAmount8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response9Code;
import com.selveto.nexo.scap.casp.msgdef.system.status.MessageStatusResponseData3;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseFinancialResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BasePreAuthResult;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.authadjustment.AuthAdjustmentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.PreAuthResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion.PreAuthCompletionResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund.RefundResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal.ReversalResult;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The processStdResponse call in doWrapper2Result is not defined here, so it comes from
 * BaseResultMapper along with the two overridden hooks. The field below is instance state, so
 * concurrent calls on one mapper instance share it.
 */
public class MessageStatusResultMapper extends BaseResultMapper<MessageStatusResult> {
    /**
     * Holds the financial result chosen by doResult2Wrapper. It is assigned only in the if-chain
     * there, when at least one of the seven result fields is non-null. The nested lambdas that
     * build the transaction response in messageStatusResponseData read it.
     */
    private BaseFinancialResult baseFinancialResult;

    /**
     * Builds the outgoing status response from result. The header id and the status-level response
     * always come from result and the request. Environment, context and messageStatusResponseData
     * are built only inside the NullUtils.ifNotNullDo block below. With no financial result found,
     * the response therefore carries only the header and the status-level outcome.
     */
    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, MessageStatusResult result, DocumentWrapper requestWrapper) throws MapperException {
        // Copies the request header's exchange identification, so the status response answers the
        // same exchange that asked for it.
        resultWrapper.saleToPOIMessageStatusResponse.header.exchangeIdentification = requestWrapper.getHeader().exchangeIdentification;
        // This is the outcome of the status query itself, taken from result's own response fields.
        // The outcome of the looked-up transaction goes separately into
        // messageStatusResponseData.transactionResponse further down.
        resultWrapper.saleToPOIMessageStatusResponse.statusResponse.response = ScopeFunctions.alsoNew((response) -> {
            response.response = result.getResponse();
            response.responseReason = result.getResponseReason();
            response.additionalResponseInformation = result.getAdditionalResponseInformation();
        }, new ResponseType9[0]);
        // The first non-null financial result is the one reported in the status response
        if (result.paymentResult != null) {
            this.baseFinancialResult = result.paymentResult;
        } else if (result.refundResult != null) {
            this.baseFinancialResult = result.refundResult;
        } else if (result.reversalResult != null) {
            this.baseFinancialResult = result.reversalResult;
        } else if (result.preAuthResult != null) {
            this.baseFinancialResult = result.preAuthResult;
        } else if (result.preAuthUpdateResult != null) {
            // Here preAuthUpdateResult is checked before preAuthCompletionResult and
            // authAdjustmentResult. doPreAuthResult2Wrapper uses a different order and reads only
            // preAuthResult, authAdjustmentResult and preAuthCompletionResult.
            this.baseFinancialResult = result.preAuthUpdateResult;
        } else if (result.preAuthCompletionResult != null) {
            this.baseFinancialResult = result.preAuthCompletionResult;
        } else if (result.authAdjustmentResult != null) {
            this.baseFinancialResult = result.authAdjustmentResult;
        }

        // The rest of the response is built only when a financial result was chosen. The lambda
        // parameter financialResult is the value supplied here, and it feeds every nested builder
        // below.
        NullUtils.ifNotNullDo(() -> {
            return this.baseFinancialResult;
        }, (financialResult) -> {
            resultWrapper.saleToPOIMessageStatusResponse.statusResponse.environment = ScopeFunctions.alsoNew((environment) -> {
                // A merchant element is always attached once a financial result exists. Its id is
                // wrapped in GenericIdentification32 and its common name is copied as is.
                environment.merchant = ScopeFunctions.alsoNew((merchant) -> {
                    merchant.identification = new GenericIdentification32(financialResult.getMerchantIdentification());
                    merchant.commonName = financialResult.getMerchantIdentificationName();
                }, new Organisation32[0]);
                // The POI element is left out entirely when no POI id is known, rather than being
                // sent with an empty identification. doWrapper2Result reads
                // poi.identification.identification back into poiIdentificationId.
                NullUtils.ifNotNullDo(() -> {
                    return financialResult.getPoiIdentificationId();
                }, (poiIdentificationId) -> {
                    environment.poi = ScopeFunctions.alsoNew((poi) -> {
                        poi.identification = new GenericIdentification177(poiIdentificationId);
                    }, new PointOfInteraction10[0]);
                });
                // A card element is always attached with the masked PAN and brand. The clear PAN
                // and expiry date go into plainCardData only when a PAN exists. A result with only
                // a masked PAN therefore gets no plainCardData, and doWrapper2Result then leaves
                // pan and expiryDate unset.
                environment.card = ScopeFunctions.alsoNew((card) -> {
                    card.maskedPAN = financialResult.getMaskedPAN();
                    card.cardBrand = financialResult.getCardBrand();
                    NullUtils.ifNotNullDo(() -> {
                        return financialResult.getPan();
                    }, (pan) -> {
                        card.plainCardData = ScopeFunctions.alsoNew((plainCardData) -> {
                            plainCardData.pan = pan;
                            plainCardData.expiryDate = financialResult.getExpiryDate();
                        }, new PlainCardData15[0]);
                    });
                }, new PaymentCard30[0]);
                NullUtils.ifNotNullDo(() -> {
                    return financialResult.getAcquirerShortName();
                }, (acquirerShortName) -> {
                    // The acquirer short name is both passed to the GenericIdentification177
                    // constructor and written to its shortName field. shortName is the field that
                    // doWrapper2Result reads back into acquirerShortName.
                    environment.acquirer = ScopeFunctions.alsoNew((acquirer) -> {
                        acquirer.identification = new GenericIdentification177(acquirerShortName);
                        acquirer.identification.shortName = acquirerShortName;
                    }, new Acquirer10[0]);
                });
            }, new CardPaymentEnvironment75[0]);
            // Both context parts are always built from the financial result. doWrapper2Result
            // reads invoiceNumber, cashierIdentification and additionalSaleData back from the
            // response's saleContext.
            resultWrapper.saleToPOIMessageStatusResponse.statusResponse.context = ScopeFunctions.alsoNew((context) -> {
                context.paymentContext = ScopeFunctions.alsoNew((paymentContext) -> {
                    paymentContext.cardDataEntryMode = financialResult.getCardDataEntryMode();
                }, new PaymentContext27[0]);
                context.saleContext = ScopeFunctions.alsoNew((saleContext) -> {
                    saleContext.cashierIdentification = financialResult.getCashierIdentification();
                    saleContext.additionalSaleData = financialResult.getAdditionalSaleData();
                    saleContext.invoiceNumber = financialResult.getInvoiceNumber();
                }, new SaleContext4[0]);
            }, new CardPaymentContext28[0]);
            resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData = ScopeFunctions.alsoNew((messageStatusResponseData3) -> {
                // This exchangeIdentification is the id of the exchange being queried, taken from
                // the request's messageStatusRequestData. It differs from the header id copied at
                // the top. It is null when any link of that request chain is missing. The
                // initiating party instead falls back to the default given to nullSafeGet.
                messageStatusResponseData3.exchangeIdentification = NullUtils.nullSafeGet(() -> {
                    return requestWrapper.saleToPOIMessageStatusRequest.statusRequest.messageStatusRequestData.exchangeIdentification;
                });
                messageStatusResponseData3.initiatingParty = ScopeFunctions.alsoNew((initiatingParty) -> {
                    initiatingParty.identification = NullUtils.nullSafeGet(() -> {
                        return requestWrapper.saleToPOIMessageStatusRequest.statusRequest.messageStatusRequestData.initiatingParty.identification;
                    }, "");
                }, new GenericIdentification177[0]);
                messageStatusResponseData3.transactionResponse = ScopeFunctions.alsoNew((transactionResponse) -> {
                    // This is the outcome of the queried transaction, read from the chosen
                    // financial result, while the status-level outcome above comes from result. On
                    // the way back, doWrapper2Result copies these three fields into
                    // result.transactionResponse, transactionResponseReason and
                    // additionalResponseInformation.
                    transactionResponse.response = NullUtils.nullSafeGet(() -> {
                        return this.baseFinancialResult.getResponse();
                    });
                    transactionResponse.responseReason = NullUtils.nullSafeGet(() -> {
                        return this.baseFinancialResult.getResponseReason();
                    });
                    transactionResponse.additionalResponseInformation = NullUtils.nullSafeGet(() -> {
                        return this.baseFinancialResult.getAdditionalResponseInformation();
                    });
                }, new ResponseType9[0]);
                // The process status of the queried exchange is copied unchanged. doWrapper2Result
                // reads it back into result.processStatus at its very end.
                messageStatusResponseData3.processStatus = result.processStatus;
                // Exactly one repeated response is built. A PaymentResponse2 is built when
                // reversalResult is null and a ReversalResponse3 otherwise. Refunds and all
                // pre-authorisation kinds travel in the PaymentResponse2 shape and are told apart
                // by transactionType and serviceAttribute.
                if (result.reversalResult == null) {
                    messageStatusResponseData3.repeatedPaymentResponse = ScopeFunctions.alsoNew((paymentResponse2) -> {
                        NullUtils.ifNotNullDo(() -> {
                            return financialResult;
                        }, (repeatedPaymentResult) -> {
                        });
                        // Both identifiers share the transaction date-time but carry different
                        // references. The sale side uses getTransactionReference() and the POI
                        // side uses getPoiTransactionIdentification(). doWrapper2Result takes the
                        // date-time back from the POI identifier only.
                        paymentResponse2.saleTransactionIdentification = new TransactionIdentifier1(financialResult.getTransactionDateTime(), financialResult.getTransactionReference());
                        paymentResponse2.poiTransactionIdentification = new TransactionIdentifier1(financialResult.getTransactionDateTime(), financialResult.getPoiTransactionIdentification());
                        paymentResponse2.issuerReferenceData = financialResult.getTransactionReference();
                        paymentResponse2.accountType = financialResult.getAccountType();
                        NullUtils.ifNotNullDo(() -> {
                            return financialResult.getPoiReconciliationIdentification();
                        }, (poiReconciliationIdentification) -> {
                            paymentResponse2.poiReconciliationIdentification = poiReconciliationIdentification;
                        });
                        paymentResponse2.issuerReferenceData = financialResult.getIssuerReferenceData();
                        paymentResponse2.retailerPaymentResult = ScopeFunctions.alsoNew((retailerPaymentResult2) -> {
                            // getTransactionType() must be non-null, since name() is called on it.
                            // The TransactionType constant name is looked up in
                            // CardPaymentServiceType12Code here and in CardPaymentServiceType5Code
                            // just below, so the enums are linked only by matching constant names.
                            // doWrapper2Result reverses the lookup from
                            // requestedTransaction.transactionType.
                            retailerPaymentResult2.transactionType = NullUtils.enumGet(financialResult.getTransactionType().name(), new CardPaymentServiceType12Code[0]);
                            retailerPaymentResult2.requestedTransaction = ScopeFunctions.alsoNew((requestedTransaction) -> {
                                requestedTransaction.transactionIdentification = new TransactionIdentifier1(financialResult.getTransactionDateTime(), financialResult.getTransactionReference());
                                requestedTransaction.transactionType = NullUtils.enumGet(financialResult.getTransactionType().name(), new CardPaymentServiceType5Code[0]);
                                requestedTransaction.transactionDetails = ScopeFunctions.alsoNew((transactionDetails) -> {
                                    // A missing total is sent as an amount rather than omitted.
                                    // For example, a null getTotalAmount() gives new
                                    // ImpliedCurrencyAndAmount("0").
                                    transactionDetails.totalAmount = new ImpliedCurrencyAndAmount(NullUtils.nullSafeGet(() -> {
                                        return financialResult.getTotalAmount();
                                    }, "0"));
                                    transactionDetails.currency = financialResult.getCurrency();
                                    // detailedAmount is always created, even when cashback,
                                    // gratuity, VAT and fees are all absent.
                                    // doPreAuthResult2Wrapper later writes valueAddedTax into this
                                    // same object without checking it for null.
                                    transactionDetails.detailedAmount = ScopeFunctions.alsoNew((detailedAmount) -> {
                                        NullUtils.ifNotNullDo(() -> {
                                            // Cashback is read from result.getPaymentResult(), not
                                            // from the chosen financial result. Gratuity, VAT and
                                            // fees are written whether or not a cashback value
                                            // exists.
                                            return result.getPaymentResult().getCashback();
                                        }, (cashback) -> {
                                            detailedAmount.cashback = new ImpliedCurrencyAndAmount(cashback);
                                        });
                                        NullUtils.ifNotNullDo(() -> {
                                            return financialResult.getGratuity();
                                        }, (gratuity) -> {
                                            detailedAmount.gratuity = new ImpliedCurrencyAndAmount(gratuity);
                                        });
                                        NullUtils.ifNotNullDo(() -> {
                                            return financialResult.getValueAddedTax();
                                        }, (valueAddedTax) -> {
                                            // Each VAT entry keeps its amount and label, and the
                                            // list order is kept. For example, two entries
                                            // ("1.50","A") and ("0.30","B") become two
                                            // DetailedAmount4 objects in that order.
                                            // doWrapper2Result maps them back into DetailedAmount
                                            // through amount.value.
                                            detailedAmount.valueAddedTax = valueAddedTax.stream().map((tax) -> {
                                                return new DetailedAmount4(new ImpliedCurrencyAndAmount(tax.amount), tax.label);
                                            }).collect(Collectors.toList());
                                        });
                                        NullUtils.ifNotNullDo(() -> {
                                            return financialResult.getFees();
                                        }, (fees) -> {
                                            // Fees use the same amount-and-label shape as VAT and
                                            // are read back the same way in doWrapper2Result.
                                            detailedAmount.fees = fees.stream().map((tips) -> {
                                                return new DetailedAmount4(new ImpliedCurrencyAndAmount(tips.amount), tips.label);
                                            }).collect(Collectors.toList());
                                        });
                                    }, new DetailedAmount15[0]);
                                }, new CardPaymentTransactionDetails48[0]);
                            }, new CardPaymentTransaction100[0]);
                        }, new RetailerPaymentResult2[0]);
                        // The three helpers run on the PaymentResponse2 just filled above and
                        // reach into its retailerPaymentResult, requestedTransaction and
                        // transactionDetails. Those objects must already exist, which is why the
                        // helpers are called only after the alsoNew block above. Each helper
                        // changes nothing when its own result field or fields are null.
                        this.doPaymentResult2Wrapper(paymentResponse2, result);
                        this.doRefundResult2Wrapper(paymentResponse2, result);
                        this.doPreAuthResult2Wrapper(paymentResponse2, result);
                    }, new PaymentResponse2[0]);
                }

                if (result.reversalResult != null) {
                    // This is built only when a reversal result exists; the chosen financial
                    // result is then that reversal result. doWrapper2Result rebuilds a
                    // ReversalResult from this element.
                    messageStatusResponseData3.repeatedReversalResponse = ScopeFunctions.alsoNew((reversalResponse3) -> {
                        reversalResponse3.saleTransactionIdentification = new TransactionIdentifier1(financialResult.getTransactionDateTime(), financialResult.getTransactionReference());
                        reversalResponse3.poiTransactionIdentification = new TransactionIdentifier1(financialResult.getTransactionDateTime(), financialResult.getPoiTransactionIdentification());
                        reversalResponse3.issuerReferenceData = financialResult.getIssuerReferenceData();
                        reversalResponse3.currency = financialResult.getCurrency();
                        reversalResponse3.reversedAmount = new ImpliedCurrencyAndAmount(NullUtils.nullSafeGet(() -> {
                            return financialResult.getTotalAmount();
                        }, "0"));
                        reversalResponse3.accountType = financialResult.getAccountType();
                        reversalResponse3.currency = financialResult.getCurrency();
                        reversalResponse3.authorisationResult = ScopeFunctions.alsoNew((authorisationResult) -> {
                            authorisationResult.authorisationCode = financialResult.getAuthorisationCode();
                            authorisationResult.responseToAuthorisation = ScopeFunctions.alsoNew((authResp) -> {
                                // Maps the SDK outcome to the authorisation response code: SUCC
                                // gives APPR, FAIL gives DECL, and WARN and PART both give PART.
                                // Any other constant leaves response unset.
                                // result.transactionResponse must be non-null here, because a
                                // switch on a null enum throws NullPointerException.
                                switch (result.transactionResponse) {
                                    case SUCC:
                                        authResp.response = Response9Code.APPR;
                                        break;
                                    case FAIL:
                                        authResp.response = Response9Code.DECL;
                                        break;
                                    case WARN:
                                    case PART:
                                        authResp.response = Response9Code.PART;
                                }

                                // The reason and additional information come from the status
                                // result itself, not from the chosen financial result.
                                authResp.responseReason = result.getAuthRspnReason();
                                authResp.additionalResponseInformation = result.getAdditionalResponseInformation();
                            }, new ResponseType10[0]);
                        }, new AuthorisationResult14[0]);
                        reversalResponse3.reversedAmount = new ImpliedCurrencyAndAmount(financialResult.getTotalAmount());
                        // The reconciliation id is set only when present, so a null value leaves
                        // the field at whatever ReversalResponse3 starts with.
                        NullUtils.ifNotNullDo(() -> {
                            return financialResult.getPoiReconciliationIdentification();
                        }, (poiReconciliationIdentification) -> {
                            reversalResponse3.poiReconciliationIdentification = poiReconciliationIdentification;
                        });
                        reversalResponse3.reversalTransactionResult = ScopeFunctions.alsoNew((reversalTransactionResult) -> {
                        }, new ReversalResponse3.RetailerReversalResult2[0]);
                    }, new ReversalResponse3[0]);
                }

            }, new MessageStatusResponseData3[0]);
        });
    }

    /**
     * Adds payment-specific parts when result.paymentResult is set. These are the authorisation
     * result and the requested, authorised and cumulative amounts. It changes nothing otherwise.
     * It relies on retailerPaymentResult, requestedTransaction and transactionDetails having been
     * created by doResult2Wrapper.
     */
    private void doPaymentResult2Wrapper(PaymentResponse2 paymentResponse2, MessageStatusResult result) {
        NullUtils.ifNotNullDo(() -> {
            return result.paymentResult;
        }, (paymentResult) -> {
            ScopeFunctions.also(paymentResponse2.retailerPaymentResult, (retailerPaymentResult2) -> {
                // transactionResponse is attached only when an authorisation code exists. Without
                // one, doWrapper2Result finds no authorisationResult and leaves authorisationCode
                // and authRspnReason null.
                NullUtils.ifNotNullDo(() -> {
                    return paymentResult.getAuthorisationCode();
                }, (authorisationCode) -> {
                    retailerPaymentResult2.transactionResponse = ScopeFunctions.alsoNew((transactionResponse) -> {
                        transactionResponse.authorisationResult = ScopeFunctions.alsoNew((authorisationResult) -> {
                            authorisationResult.authorisationCode = authorisationCode;
                            authorisationResult.responseToAuthorisation = ScopeFunctions.alsoNew((authResp) -> {
                                // This uses the same SUCC/FAIL/WARN/PART to APPR/DECL/PART mapping
                                // as the reversal response, keyed on result.transactionResponse.
                                // That field must therefore be non-null.
                                switch (result.transactionResponse) {
                                    case SUCC:
                                        authResp.response = Response9Code.APPR;
                                        break;
                                    case FAIL:
                                        authResp.response = Response9Code.DECL;
                                        break;
                                    case WARN:
                                    case PART:
                                        authResp.response = Response9Code.PART;
                                }

                                authResp.responseReason = result.getAuthRspnReason();
                                authResp.additionalResponseInformation = result.getAdditionalResponseInformation();
                            }, new ResponseType10[0]);
                        }, new AuthorisationResult14[0]);
                    }, new CardPaymentTransaction94[0]);
                });
                ScopeFunctions.also(retailerPaymentResult2.requestedTransaction, (requestedTransaction) -> {
                    ScopeFunctions.also(requestedTransaction.transactionDetails, (transactionDetails) -> {
                        // Each amount falls back to "0" when missing. For example, requested
                        // "10.00", authorised null and cumulative "25.00" are sent as 10.00, 0 and
                        // 25.00. Of all the code in this mapper, only this helper writes
                        // cumulativeAmount.
                        transactionDetails.requestedAmount = new ImpliedCurrencyAndAmount(NullUtils.nullSafeGet(() -> {
                            return paymentResult.getRequestedAmount();
                        }, "0"));
                        transactionDetails.authorisedAmount = new ImpliedCurrencyAndAmount(NullUtils.nullSafeGet(() -> {
                            return paymentResult.getAuthorisedAmount();
                        }, "0"));
                        transactionDetails.cumulativeAmount = new ImpliedCurrencyAndAmount(NullUtils.nullSafeGet(() -> {
                            return paymentResult.getCumulativeAmount();
                        }, "0"));
                    });
                });
            });
        });
    }

    /**
     * Adds refund-specific parts when result.refundResult is set: the transaction type and a
     * reference to the original transaction. It changes nothing otherwise.
     */
    private void doRefundResult2Wrapper(PaymentResponse2 paymentResponse2, MessageStatusResult result) {
        NullUtils.ifNotNullDo(() -> {
            return result.refundResult;
        }, (refundResult) -> {
            ScopeFunctions.also(paymentResponse2.retailerPaymentResult, (retailerPaymentResult2) -> {
                // A transaction type already set by doResult2Wrapper is looked up again by its own
                // name and so stays the same constant. Only a missing type becomes RFND. In
                // doWrapper2Result, RFND is the code that selects a RefundResult.
                if (retailerPaymentResult2.transactionType != null) {
                    retailerPaymentResult2.transactionType = NullUtils.enumGet(retailerPaymentResult2.transactionType.name(), new CardPaymentServiceType12Code[0]);
                } else {
                    retailerPaymentResult2.transactionType = CardPaymentServiceType12Code.RFND;
                }

                ScopeFunctions.also(retailerPaymentResult2.requestedTransaction, (requestedTransaction) -> {
                    // The original transaction is identified by its date-time and reference from
                    // the refund result. doWrapper2Result needs this element, because it builds a
                    // RefundResult only when originalTransaction is present.
                    requestedTransaction.originalTransaction = ScopeFunctions.alsoNew((originalTransaction) -> {
                        originalTransaction.transactionIdentification = new TransactionIdentifier1(refundResult.getOrgTransactionDateTime(), refundResult.getOrgTransactionReference());
                    }, new CardPaymentTransaction102[0]);
                });
            });
        });
    }

    /**
     * Adds pre-authorisation parts from the first non-null of preAuthResult, authAdjustmentResult
     * and preAuthCompletionResult, checked in that order. These parts are the service attribute,
     * the authorisation code and id, the requested and authorised amounts, and the VAT entries.
     * With none of the three set, it changes nothing.
     */
    private void doPreAuthResult2Wrapper(PaymentResponse2 paymentResponse2, MessageStatusResult result) {
        // These locals are filled by whichever branch matches below. detailedAmounts stays an
        // empty list when the chosen result has no VAT, and the isEmpty check later treats that as
        // keep what is already there.
        List<DetailedAmount4> detailedAmounts = new ArrayList<>();
        String authorisationCode = "";
        String authorisationId = "";
        String requestedAmount = null;
        String authorisedAmount = null;
        Response5Code response = null;
        // The three branches read the same set of values, each from its own result type. Only the
        // first matching branch runs, so when several are set the later ones are ignored.
        if (result.preAuthResult != null) {
            if (result.preAuthResult.getValueAddedTax() != null) {
                detailedAmounts = result.preAuthResult.getValueAddedTax().stream().map((tax) -> {
                    return new DetailedAmount4(new ImpliedCurrencyAndAmount(tax.amount), tax.label);
                }).collect(Collectors.toList());
            }

            authorisationCode = NullUtils.nullSafeGet(() -> {
                return result.preAuthResult.getAuthorisationCode();
            });
            authorisationId = NullUtils.nullSafeGet(() -> {
                return result.preAuthResult.getAuthorisationIdentification();
            });
            requestedAmount = NullUtils.nullSafeGet(() -> {
                return result.preAuthResult.getRequestedAmount();
            });
            authorisedAmount = NullUtils.nullSafeGet(() -> {
                return result.preAuthResult.getAuthorisedAmount();
            });
            response = result.preAuthResult.getResponse();
        } else if (result.authAdjustmentResult != null) {
            if (result.authAdjustmentResult.getValueAddedTax() != null) {
                detailedAmounts = result.authAdjustmentResult.getValueAddedTax().stream().map((tax) -> {
                    return new DetailedAmount4(new ImpliedCurrencyAndAmount(tax.amount), tax.label);
                }).collect(Collectors.toList());
            }

            authorisationCode = NullUtils.nullSafeGet(() -> {
                return result.authAdjustmentResult.getAuthorisationCode();
            });
            authorisationId = NullUtils.nullSafeGet(() -> {
                return result.authAdjustmentResult.getAuthorisationIdentification();
            });
            requestedAmount = NullUtils.nullSafeGet(() -> {
                return result.authAdjustmentResult.getRequestedAmount();
            });
            authorisedAmount = NullUtils.nullSafeGet(() -> {
                return result.authAdjustmentResult.getAuthorisedAmount();
            });
            response = result.authAdjustmentResult.getResponse();
        } else if (result.preAuthCompletionResult != null) {
            if (result.preAuthCompletionResult.getValueAddedTax() != null) {
                detailedAmounts = result.preAuthCompletionResult.getValueAddedTax().stream().map((tax) -> {
                    return new DetailedAmount4(new ImpliedCurrencyAndAmount(tax.amount), tax.label);
                }).collect(Collectors.toList());
            }

            authorisationCode = NullUtils.nullSafeGet(() -> {
                return result.preAuthCompletionResult.getAuthorisationCode();
            });
            authorisationId = NullUtils.nullSafeGet(() -> {
                return result.preAuthCompletionResult.getAuthorisationIdentification();
            });
            requestedAmount = NullUtils.nullSafeGet(() -> {
                return result.preAuthCompletionResult.getRequestedAmount();
            });
            authorisedAmount = NullUtils.nullSafeGet(() -> {
                return result.preAuthCompletionResult.getAuthorisedAmount();
            });
            response = result.preAuthCompletionResult.getResponse();
        }

        // The locals above are reassigned in the branches, and lambdas can only capture
        // effectively final variables. These copies carry the final values into the lambdas below.
        String finalAuthorisationCode = authorisationCode;
        String finalAuthorisationId = authorisationId;
        String finalRequestedAmount = requestedAmount;
        String finalAuthorisedAmount = authorisedAmount;
        Response5Code finalResponse = response;
        List<DetailedAmount4> finalDetailedAmounts = detailedAmounts;
        // This guard matches the three branches above, so the service attribute and amounts are
        // written only when one of them supplied values.
        if (result.preAuthResult != null || result.authAdjustmentResult != null || result.preAuthCompletionResult != null) {
            ScopeFunctions.also(paymentResponse2.retailerPaymentResult, (retailerPaymentResult2) -> {
                // Service attribute tells the pre-authorisation kind: initial, update or completion
                if (result.preAuthResult != null) {
                    retailerPaymentResult2.serviceAttribute = CardPaymentServiceType3Code.IRES;
                } else if (result.authAdjustmentResult != null) {
                    // For example, a result with only authAdjustmentResult set gets URES.
                    // doWrapper2Result then turns URES back into an AuthAdjustmentResult under the
                    // RESA transaction type.
                    retailerPaymentResult2.serviceAttribute = CardPaymentServiceType3Code.URES;
                } else if (result.preAuthCompletionResult != null) {
                    retailerPaymentResult2.serviceAttribute = CardPaymentServiceType3Code.PRES;
                }

                // The authorisation block is attached only when the chosen result has an
                // authorisation code. Unlike the payment helper, it also carries the authorisation
                // id, which doWrapper2Result reads back as authorisationIdentification.
                NullUtils.ifNotNullDo(() -> {
                    return finalAuthorisationCode;
                }, (code) -> {
                    retailerPaymentResult2.transactionResponse = ScopeFunctions.alsoNew((transactionResponse) -> {
                        transactionResponse.authorisationResult = ScopeFunctions.alsoNew((authorisationResult) -> {
                            authorisationResult.authorisationCode = code;
                            authorisationResult.authorisationId = finalAuthorisationId;
                            authorisationResult.responseToAuthorisation = ScopeFunctions.alsoNew((authResp) -> {
                                // This switches on the chosen pre-authorisation result's own
                                // response, not on result.transactionResponse. That response must
                                // be non-null. The code mapping is the same: SUCC gives APPR, FAIL
                                // gives DECL, and WARN or PART gives PART.
                                switch (finalResponse) {
                                    case SUCC:
                                        authResp.response = Response9Code.APPR;
                                        break;
                                    case FAIL:
                                        authResp.response = Response9Code.DECL;
                                        break;
                                    case WARN:
                                    case PART:
                                        authResp.response = Response9Code.PART;
                                }

                                authResp.responseReason = result.getAuthRspnReason();
                                authResp.additionalResponseInformation = result.getAdditionalResponseInformation();
                            }, new ResponseType10[0]);
                        }, new AuthorisationResult14[0]);
                    }, new CardPaymentTransaction94[0]);
                });
                ScopeFunctions.also(retailerPaymentResult2.requestedTransaction, (requestedTransaction) -> {
                    ScopeFunctions.also(requestedTransaction.transactionDetails, (transactionDetails) -> {
                        // The amounts default to "0" as in the payment helper. cumulativeAmount is
                        // not touched, so whatever doPaymentResult2Wrapper wrote there remains.
                        transactionDetails.requestedAmount = new ImpliedCurrencyAndAmount(NullUtils.nullSafeGet(() -> {
                            return finalRequestedAmount;
                        }, "0"));
                        transactionDetails.authorisedAmount = new ImpliedCurrencyAndAmount(NullUtils.nullSafeGet(() -> {
                            return finalAuthorisedAmount;
                        }, "0"));
                        // The VAT list built from financialResult in doResult2Wrapper is replaced
                        // only when the pre-authorisation result has VAT entries. For example, one
                        // entry here replaces the earlier list, while an empty list keeps the
                        // earlier one.
                        if (!finalDetailedAmounts.isEmpty()) {
                            transactionDetails.detailedAmount.valueAddedTax = finalDetailedAmounts;
                        }
                    });
                });
            });
        }
    }

    private void dpAuthResult2Wrapper(PaymentResponse2 paymentResponse2, MessageStatusResult result) {
    }

    /**
     * Reads a received status response back into result. Common fields are gathered into one
     * BaseFinancialResult. Then, depending on whether a repeated payment or a repeated reversal
     * response is present, it is copied through JSON into the matching concrete result field. The
     * orgExchangeIdentification, initiatingPartyIdentification and processStatus fields are filled
     * last.
     */
    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, MessageStatusResult result, DocumentWrapper requestWrapper) throws MapperException {
        // Standard response handling runs first on the status-level response, before any financial
        // data is read.
        this.processStdResponse(result, resultWrapper, resultWrapper.saleToPOIMessageStatusResponse.statusResponse.response);
        // The common fields are collected once here and reused by both the payment and reversal
        // branches below. Each branch adds its own fields before the JSON copy.
        BaseFinancialResult baseFinancialResult = ScopeFunctions.alsoNew((financialResult) -> {
            financialResult.setExchangeIdentification(resultWrapper.getHeader().exchangeIdentification);
            ScopeFunctions.also(resultWrapper.saleToPOIMessageStatusResponse.statusResponse.environment, (environment) -> {
                NullUtils.ifNotNullDo(() -> {
                    return environment.merchant;
                }, (merchant) -> {
                    financialResult.setMerchantIdentification(NullUtils.nullSafeGet(() -> {
                        return merchant.identification.identification;
                    }));
                    financialResult.setMerchantIdentificationName(merchant.commonName);
                });
                NullUtils.ifNotNullDo(() -> {
                    return environment.poi;
                }, (poi) -> {
                    financialResult.setPoiIdentificationId(NullUtils.nullSafeGet(() -> {
                        return poi.identification.identification;
                    }));
                });
                NullUtils.ifNotNullDo(() -> {
                    return environment.card;
                }, (card) -> {
                    financialResult.setMaskedPAN(card.maskedPAN);
                    financialResult.setCardBrand(card.cardBrand);
                    NullUtils.ifNotNullDo(() -> {
                        return card.plainCardData;
                    }, (plainCardData) -> {
                        financialResult.setPan(plainCardData.pan);
                        financialResult.setExpiryDate(plainCardData.expiryDate);
                    });
                });
                NullUtils.ifNotNullDo(() -> {
                    return environment.acquirer;
                }, (acquirer) -> {
                    financialResult.setAcquirerShortName(NullUtils.nullSafeGet(() -> {
                        return acquirer.identification.shortName;
                    }));
                });
            });
            NullUtils.ifNotNullDo(() -> {
                return resultWrapper.saleToPOIMessageStatusResponse.statusResponse.context.paymentContext;
            }, (paymentContext) -> {
                // The entry mode is converted by constant name from the message enum into
                // CardDataReading8Code. A missing cardDataEntryMode yields a null name for
                // enumGet.
                financialResult.setCardDataEntryMode(NullUtils.enumGet(NullUtils.nullSafeGet(() -> {
                    return paymentContext.cardDataEntryMode.name();
                }), new CardDataReading8Code[0]));
            });
            // Cashier and additional sale data are taken from the request's sale context here. The
            // payment branch later reads them again from the response's sale context and
            // overwrites these values when it runs.
            NullUtils.ifNotNullDo(() -> {
                return requestWrapper.saleToPOIMessageStatusRequest.statusRequest.context.saleContext;
            }, (saleContext) -> {
                financialResult.setCashierIdentification(NullUtils.nullSafeGet(() -> {
                    return saleContext.cashierIdentification;
                }));
                financialResult.setAdditionalSaleData(NullUtils.nullSafeGet(() -> {
                    return saleContext.additionalSaleData;
                }));
            });
        }, new BaseFinancialResult[0]);
        // The transaction outcome is written both to result and to the shared BaseFinancialResult.
        // This way the concrete result made from it carries the same response, reason and
        // information.
        NullUtils.ifNotNullDo(() -> {
            return resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.transactionResponse;
        }, (transactionResponse) -> {
            result.transactionResponse = transactionResponse.response;
            result.transactionResponseReason = transactionResponse.responseReason;
            result.setAdditionalResponseInformation(transactionResponse.additionalResponseInformation);
            baseFinancialResult.setResponse(transactionResponse.response);
            baseFinancialResult.setResponseReason(transactionResponse.responseReason);
            baseFinancialResult.setAdditionalResponseInformation(transactionResponse.additionalResponseInformation);
        });
        // This runs after the transaction-response block, so result's
        // additionalResponseInformation ends up holding the status-level value. The
        // transaction-level value survives only on the financial result.
        NullUtils.ifNotNullDo(() -> {
            return resultWrapper.saleToPOIMessageStatusResponse.statusResponse.response;
        }, (response) -> {
            result.setResponse(response.response);
            result.setResponseReason(response.responseReason);
            result.setAdditionalResponseInformation(response.additionalResponseInformation);
        });
        // Inside this block, saleTransactionIdentification, poiTransactionIdentification with its
        // transactionDateTime, and retailerPaymentResult.requestedTransaction.transactionType are
        // read without null checks. They must be present in a received payment response.
        NullUtils.ifNotNullDo(() -> {
            return resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.repeatedPaymentResponse;
        }, (paymentResponse) -> {
            baseFinancialResult.setIssuerReferenceData(paymentResponse.issuerReferenceData);
            baseFinancialResult.setAccountType(paymentResponse.accountType);
            baseFinancialResult.setTransactionReference(paymentResponse.saleTransactionIdentification.transactionReference);
            baseFinancialResult.setPoiTransactionIdentification(paymentResponse.poiTransactionIdentification.transactionReference);
            baseFinancialResult.setPoiReconciliationIdentification(paymentResponse.poiReconciliationIdentification);
            baseFinancialResult.setTransactionDateTime(paymentResponse.poiTransactionIdentification.transactionDateTime.date);
            // The constant name of the message transaction type is looked up in TransactionType,
            // which reverses the name lookup done when building the response.
            baseFinancialResult.setTransactionType(NullUtils.enumGet(paymentResponse.retailerPaymentResult.requestedTransaction.transactionType.name(), new TransactionType[0]));
            baseFinancialResult.setGratuity(NullUtils.nullSafeGet(() -> {
                return paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.gratuity.value;
            }));
            NullUtils.ifNotNullDo(() -> {
                return paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.valueAddedTax;
            }, (valueAddedTax) -> {
                // VAT entries come back as DetailedAmount, keeping each label and the string value
                // of the amount, in the same order.
                baseFinancialResult.setValueAddedTax(valueAddedTax.stream().map((tax) -> {
                    return new DetailedAmount(tax.amount.value, tax.label);
                }).collect(Collectors.toList()));
            });
            NullUtils.ifNotNullDo(() -> {
                return paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.fees;
            }, (fees) -> {
                baseFinancialResult.setFees(fees.stream().map((tips) -> {
                    return new DetailedAmount(tips.amount.value, tips.label);
                }).collect(Collectors.toList()));
            });
            baseFinancialResult.setCurrency(NullUtils.nullSafeGet(() -> {
                return paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.currency;
            }));
            baseFinancialResult.setTotalAmount(NullUtils.nullSafeGet(() -> {
                return paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.totalAmount.value;
            }));
            baseFinancialResult.setAdditionalSaleData(NullUtils.nullSafeGet(() -> {
                return resultWrapper.saleToPOIMessageStatusResponse.statusResponse.context.saleContext.additionalSaleData;
            }));
            baseFinancialResult.setAuthRspnReason(NullUtils.nullSafeGet(() -> {
                return paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.responseToAuthorisation.responseReason;
            }));
            baseFinancialResult.setAuthorisationCode(NullUtils.nullSafeGet(() -> {
                return paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.authorisationCode;
            }));
            baseFinancialResult.setAuthorisationIdentification(NullUtils.nullSafeGet(() -> {
                return paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.authorisationId;
            }));
            baseFinancialResult.setCashierIdentification(NullUtils.nullSafeGet(() -> {
                return resultWrapper.saleToPOIMessageStatusResponse.statusResponse.context.saleContext.cashierIdentification;
            }));
            // The common fields are copied into the concrete result type through a JSON round trip
            ScopeFunctions.also(BeanGsonUtil.toJson(baseFinancialResult), (gsonData) -> {
                // The concrete result type is chosen by retailerPaymentResult.transactionType.
                // Codes not listed fall to default, which leaves all result fields unset.
                ScopeFunctions.also(paymentResponse.retailerPaymentResult.transactionType, (transactionType) -> {
                    switch (transactionType) {
                        case CSHP:
                        case SCDP:
                        case CRDP:
                        case HCEP:
                        case QRCP:
                            // Each of the five codes in this group produces a PaymentResult,
                            // subject to the amount-qualifier check below.
                            String authorisationCode = NullUtils.nullSafeGet(() -> {
                                return paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.authorisationCode;
                            });
                            NullUtils.ifNotNullDo(() -> {
                                return paymentResponse.retailerPaymentResult;
                            }, (retailerPaymentResult) -> {
                                NullUtils.ifNotNullDo(() -> {
                                    return retailerPaymentResult.requestedTransaction.transactionDetails;
                                }, (transactionDetails) -> {
                                    String authorisedAmount = NullUtils.nullSafeGet(() -> {
                                        return transactionDetails.authorisedAmount.value;
                                    });
                                    String requestedAmount = NullUtils.nullSafeGet(() -> {
                                        return transactionDetails.requestedAmount.value;
                                    });
                                    String cumulativeAmount = NullUtils.nullSafeGet(() -> {
                                        return transactionDetails.cumulativeAmount.value;
                                    });
                                    String cashbackAmount = NullUtils.nullSafeGet(() -> {
                                        return transactionDetails.detailedAmount.cashback.value;
                                    });
                                    String totalAmount = NullUtils.nullSafeGet(() -> {
                                        return transactionDetails.totalAmount.value;
                                    });
                                    // A PaymentResult is built only when the amount qualifier is
                                    // neither INCR nor RPLT. A null qualifier passes the check.
                                    // For example, qualifier INCR leaves result.paymentResult
                                    // unset, even though the common fields were gathered.
                                    if (transactionDetails.amountQualifier != TypeOfAmount8Code.INCR && transactionDetails.amountQualifier != TypeOfAmount8Code.RPLT) {
                                        // The JSON copy brings over the common fields. The
                                        // amounts, cashback, authorisation code and invoice number
                                        // are then set explicitly from the message.
                                        PaymentResult paymentResult = BeanGsonUtil.fromJson(gsonData, PaymentResult.class);
                                        paymentResult.setTotalAmount(totalAmount);
                                        paymentResult.setRequestedAmount(requestedAmount);
                                        paymentResult.setCumulativeAmount(cumulativeAmount);
                                        paymentResult.setCashback(cashbackAmount);
                                        paymentResult.setAuthorisationCode(authorisationCode);
                                        paymentResult.setAuthorisedAmount(authorisedAmount);
                                        NullUtils.ifNotNullDo(() -> {
                                            return paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.responseToAuthorisation;
                                        }, (responseToAuthorisation) -> {
                                            paymentResult.setAuthRspnReason(responseToAuthorisation.responseReason);
                                        });
                                        paymentResult.setInvoiceNumber(NullUtils.nullSafeGet(() -> {
                                            return resultWrapper.saleToPOIMessageStatusResponse.statusResponse.context.saleContext.invoiceNumber;
                                        }));
                                        // messageStatusResponseData.transactionResponse is read
                                        // directly here. It must be present whenever a payment
                                        // response is, or a NullPointerException is thrown.
                                        paymentResult.setResponse(resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.transactionResponse.response);
                                        paymentResult.setResponseReason(resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.transactionResponse.responseReason);
                                        paymentResult.setAdditionalResponseInformation(resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.transactionResponse.additionalResponseInformation);
                                        result.paymentResult = paymentResult;
                                    }
                                });
                            });
                            break;
                        case RFND:
                            // The RefundResult is created from the common fields, but it is stored
                            // on result only when originalTransaction is present. Without it,
                            // result.refundResult stays unset.
                            RefundResult refundResult = BeanGsonUtil.fromJson(gsonData, RefundResult.class);
                            NullUtils.ifNotNullDo(() -> {
                                return paymentResponse.retailerPaymentResult.requestedTransaction.originalTransaction;
                            }, (originalTransaction) -> {
                                refundResult.setTotalAmount(NullUtils.nullSafeGet(() -> {
                                    return paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.totalAmount.value;
                                }));
                                refundResult.setOrgTransactionReference(NullUtils.nullSafeGet(() -> {
                                    return originalTransaction.transactionIdentification.transactionReference;
                                }));
                                refundResult.setOrgTransactionDateTime(NullUtils.nullSafeGet(() -> {
                                    return originalTransaction.transactionIdentification.transactionDateTime.date;
                                }));
                                refundResult.setInvoiceNumber(NullUtils.nullSafeGet(() -> {
                                    return resultWrapper.saleToPOIMessageStatusResponse.statusResponse.context.saleContext.invoiceNumber;
                                }));
                                refundResult.setResponse(resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.transactionResponse.response);
                                refundResult.setResponseReason(resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.transactionResponse.responseReason);
                                refundResult.setAdditionalResponseInformation(resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.transactionResponse.additionalResponseInformation);
                                result.refundResult = refundResult;
                            });
                            break;
                        case RESA:
                            // A pre-authorisation result is produced only when both a service
                            // attribute and transaction details are present. The amounts,
                            // authorisation code and id, invoice number and outcome are set on a
                            // BasePreAuthResult first.
                            NullUtils.ifNotNullDo(() -> {
                                return paymentResponse.retailerPaymentResult.serviceAttribute;
                            }, (serviceAttribute) -> {
                                NullUtils.ifNotNullDo(() -> {
                                    return paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails;
                                }, (transactionDetails) -> {
                                    String authorisedAmount = NullUtils.nullSafeGet(() -> {
                                        return transactionDetails.authorisedAmount.value;
                                    });
                                    String requestedAmount = NullUtils.nullSafeGet(() -> {
                                        return transactionDetails.requestedAmount.value;
                                    });
                                    String totalAmount = NullUtils.nullSafeGet(() -> {
                                        return transactionDetails.totalAmount.value;
                                    });
                                    String preAuthCode = NullUtils.nullSafeGet(() -> {
                                        return paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.authorisationCode;
                                    });
                                    String preAuthId = NullUtils.nullSafeGet(() -> {
                                        return paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.authorisationId;
                                    });
                                    BasePreAuthResult basePreAuthResult = BeanGsonUtil.fromJson(gsonData, BasePreAuthResult.class);
                                    basePreAuthResult.setTotalAmount(totalAmount);
                                    basePreAuthResult.setRequestedAmount(requestedAmount);
                                    basePreAuthResult.setAuthorisedAmount(authorisedAmount);
                                    basePreAuthResult.setAuthorisationCode(preAuthCode);
                                    basePreAuthResult.setAuthorisationIdentification(preAuthId);
                                    basePreAuthResult.setInvoiceNumber(NullUtils.nullSafeGet(() -> {
                                        return resultWrapper.saleToPOIMessageStatusResponse.statusResponse.context.saleContext.invoiceNumber;
                                    }));
                                    basePreAuthResult.setResponse(resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.transactionResponse.response);
                                    basePreAuthResult.setResponseReason(resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.transactionResponse.responseReason);
                                    basePreAuthResult.setAdditionalResponseInformation(resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.transactionResponse.additionalResponseInformation);
                                    NullUtils.ifNotNullDo(() -> {
                                        return paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.responseToAuthorisation;
                                    }, (responseToAuthorisation) -> {
                                        basePreAuthResult.setAuthRspnReason(responseToAuthorisation.responseReason);
                                    });
                                    // A second JSON copy turns the filled BasePreAuthResult into
                                    // the concrete type.
                                    String preauthGson = BeanGsonUtil.toJson(basePreAuthResult);
                                    // The concrete pre-authorisation type is chosen by service
                                    // attribute: IRES gives PreAuthResult, PRES gives
                                    // PreAuthCompletionResult and URES gives AuthAdjustmentResult.
                                    // Any other attribute stores nothing.
                                    if (serviceAttribute == CardPaymentServiceType3Code.IRES) {
                                        PreAuthResult preAuthResult = BeanGsonUtil.fromJson(preauthGson, PreAuthResult.class);
                                        result.preAuthResult = preAuthResult;
                                    } else if (serviceAttribute == CardPaymentServiceType3Code.PRES) {
                                        PreAuthCompletionResult preAuthCompletionResult = BeanGsonUtil.fromJson(preauthGson, PreAuthCompletionResult.class);
                                        result.preAuthCompletionResult = preAuthCompletionResult;
                                    } else if (serviceAttribute == CardPaymentServiceType3Code.URES) {
                                        AuthAdjustmentResult authAdjustmentResult = BeanGsonUtil.fromJson(preauthGson, AuthAdjustmentResult.class);
                                        result.authAdjustmentResult = authAdjustmentResult;
                                    }

                                });
                            });
                            break;
                        default:
                            break;
                    }

                });
            });
        });
        // When a repeated reversal response is present, the shared BaseFinancialResult is filled
        // from it and copied into a ReversalResult. saleTransactionIdentification,
        // poiTransactionIdentification and messageStatusResponseData.transactionResponse are read
        // without null checks.
        NullUtils.ifNotNullDo(() -> {
            return resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.repeatedReversalResponse;
        }, (reversalResponse) -> {
            baseFinancialResult.setIssuerReferenceData(reversalResponse.issuerReferenceData);
            baseFinancialResult.setAccountType(reversalResponse.accountType);
            baseFinancialResult.setTransactionReference(reversalResponse.saleTransactionIdentification.transactionReference);
            baseFinancialResult.setPoiTransactionIdentification(reversalResponse.poiTransactionIdentification.transactionReference);
            baseFinancialResult.setPoiReconciliationIdentification(reversalResponse.poiReconciliationIdentification);
            baseFinancialResult.setAuthRspnReason(NullUtils.nullSafeGet(() -> {
                return reversalResponse.authorisationResult.responseToAuthorisation.responseReason;
            }));
            baseFinancialResult.setCurrency(NullUtils.nullSafeGet(() -> {
                return reversalResponse.currency;
            }));
            // The reversed amount becomes the total amount of the ReversalResult, and it is null
            // when reversedAmount is missing.
            baseFinancialResult.setTotalAmount(NullUtils.nullSafeGet(() -> {
                return reversalResponse.reversedAmount.value;
            }));
            baseFinancialResult.setAuthorisationCode(NullUtils.nullSafeGet(() -> {
                return reversalResponse.authorisationResult.authorisationCode;
            }));
            baseFinancialResult.setInvoiceNumber(NullUtils.nullSafeGet(() -> {
                return resultWrapper.saleToPOIMessageStatusResponse.statusResponse.context.saleContext.invoiceNumber;
            }));
            baseFinancialResult.setResponse(resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.transactionResponse.response);
            baseFinancialResult.setResponseReason(resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.transactionResponse.responseReason);
            baseFinancialResult.setAdditionalResponseInformation(resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.transactionResponse.additionalResponseInformation);
            // The date-time is set only when the POI identifier carries a date. Otherwise any
            // value already on the BaseFinancialResult is kept.
            NullUtils.ifNotNullDo(() -> {
                return reversalResponse.poiTransactionIdentification.transactionDateTime.date;
            }, (date) -> {
                baseFinancialResult.setTransactionDateTime(reversalResponse.poiTransactionIdentification.transactionDateTime.date);
            });
            // Same JSON copy as the payment branch, here into ReversalResult, after the
            // reversal-specific fields are set.
            String gsonData = BeanGsonUtil.toJson(baseFinancialResult);
            ReversalResult reversalResult = BeanGsonUtil.fromJson(gsonData, ReversalResult.class);
            result.reversalResult = reversalResult;
        });
        NullUtils.ifNotNullDo(() -> {
            return resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.repeatedCardAcquisitionResponse;
        }, (cardAcquisitionResponse) -> {
        });
        // These closing fields come from the response's status data and are read whatever branch
        // ran above. Each is null when its chain is missing.
        result.orgExchangeIdentification = NullUtils.nullSafeGet(() -> {
            return resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.exchangeIdentification;
        });
        result.initiatingPartyIdentification = NullUtils.nullSafeGet(() -> {
            return resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.initiatingParty.identification;
        });
        result.processStatus = NullUtils.nullSafeGet(() -> {
            return resultWrapper.saleToPOIMessageStatusResponse.statusResponse.messageStatusResponseData.processStatus;
        });
    }
}
