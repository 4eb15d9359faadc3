/*
 * Converts a nexo pre-authorisation service response between its message form in a DocumentWrapper
 * and the flat PreAuthResult object, in both directions. doWrapper2Result first runs the base
 * mapping, then reads the overall response code, keeps the failure details on FAIL and requires a
 * payment response otherwise. It then hands off to processSuccResult, which copies context,
 * environment and payment fields one path at a time. doResult2Wrapper goes the other way: it
 * rebuilds the response tree from the result's fields, starting from the request's environment and
 * copying service attributes and transaction type from the request. Both directions read the
 * original request wrapper, so it must hold the payment request.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth;

import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.ServiceResponse3;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.PaymentResponse2;
import com.selveto.nexo.scap.casp.msgdef.message.components.acquirer.Acquirer10;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount15;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount4;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.PlainCardData15;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction100;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.CardPaymentTransactionDetails48;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PaymentReceipt2;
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
import com.selveto.nexo.scap.casp.msgdef.message.components.token.CardPaymentToken5;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType12Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response9Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService3Code;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.PrintReceipt;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialResultMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static com.selveto.nexo.base.utils.NullUtils.enumGet;
import static com.selveto.nexo.base.utils.NullUtils.ifNotNullDo;
import static com.selveto.nexo.base.utils.NullUtils.nullSafeGet;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.also;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.alsoNew;

/**
 * Plugs into BaseFinancialResultMapper only through its two overridden hooks and declares no
 * fields of its own, so all state lives in the wrappers and the result passed in.
 */
public class PreAuthResultMapper  extends BaseFinancialResultMapper<PreAuthResult> {

    /**
     * Fills a PreAuthResult from a received response in this order: base mapping, presence check,
     * response code, failure details, payment-response check, then the field copy.
     */
    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, PreAuthResult result, DocumentWrapper requestWrapper)
            throws MapperException {
        // The base mapping runs before anything PreAuth-specific is read, so a MapperException
        // from it stops the mapping before any field here is set.
        super.doWrapper2Result(resultWrapper, result, requestWrapper);
        // Rejects a wrapper with no service response at all, using code -401. The check comes
        // before any dereference, because the next statement reads through
        // saleToPOIServiceResponse directly.
        if (resultWrapper.saleToPOIServiceResponse == null) {
            throw new MapperException(-401, "PreAuth response not found!");
        }
        // serviceResponse and its response member are read directly rather than through
        // nullSafeGet. If either is missing, a NullPointerException is thrown rather than a
        // MapperException.
        ServiceResponse3 serviceResponse = resultWrapper.saleToPOIServiceResponse.serviceResponse;
        result.setResponse(
                serviceResponse.response.response
        );
        // Reason and additional information are copied only for FAIL. Additional information goes
        // through nullSafeGet and may stay unset, while responseReason is read straight from the
        // response element already dereferenced above.
        if (result.getResponse() == Response5Code.FAIL) {
            result.setResponseReason(serviceResponse.response.responseReason);
            result.setAdditionalResponseInformation(
                    nullSafeGet(() -> serviceResponse.response.additionalResponseInformation)
            );
        }
        // Every code except FAIL needs a payment response. Example: response SUCC with
        // paymentResponse null throws ERROR_CORRESPONDING_RESP_NOT_FOUND, while FAIL with
        // paymentResponse null passes and the copy below simply finds no payment fields.
        if (result.getResponse() != Response5Code.FAIL && serviceResponse.paymentResponse == null) {
            throw new MapperException(ErrorCode.ERROR_CORRESPONDING_RESP_NOT_FOUND, "PreAuth response not found!");
        }
        // Runs for every code that got this far, FAIL included, so a declined pre-authorisation
        // still carries whatever card, merchant and context data the terminal returned.
        processSuccResult(result, serviceResponse, requestWrapper);

    }

    /**
     * Each field is read through its own nullSafeGet or ifNotNullDo supplier, so fields are
     * extracted independently of one another. Context and environment values come from the
     * response, and the transaction type comes from the request wrapper.
     */
    private void processSuccResult(PreAuthResult result, ServiceResponse3 serviceResponse, DocumentWrapper requestWrapper) {
        result.setInvoiceNumber(
                nullSafeGet(() -> serviceResponse.context.saleContext.invoiceNumber)
        );
        result.setCashierIdentification(
                nullSafeGet(() -> serviceResponse.context.saleContext.cashierIdentification)
        );
        result.setAdditionalSaleData(
                nullSafeGet(() -> serviceResponse.context.saleContext.additionalSaleData)
        );
        // The sale reference comes from saleTransactionIdentification, while the POI reference and
        // the date and time below come from poiTransactionIdentification. doResult2Wrapper writes
        // the same result date into both identifiers.
        result.setTransactionReference(
                nullSafeGet(() -> serviceResponse.paymentResponse.saleTransactionIdentification.transactionReference)
        );
        // Amounts are unwrapped from their ImpliedCurrencyAndAmount holders via .value.
        // doResult2Wrapper wraps them back with new ImpliedCurrencyAndAmount.
        result.setTotalAmount(
                nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.totalAmount.value)
        );
        result.setAuthorisationCode(
                nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.authorisationCode)
        );
        result.setAuthorisationIdentification(
                nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.authorisationId)
        );
        result.setPoiReconciliationIdentification(
                nullSafeGet(() -> serviceResponse.paymentResponse.poiReconciliationIdentification)
        );
        result.setPoiTransactionIdentification(
                nullSafeGet(() -> serviceResponse.paymentResponse.poiTransactionIdentification.transactionReference)
        );
        // new Date() is passed as the fallback, so a response without a POI transaction date gets
        // the local clock time. For example, a result written back without a POI identification
        // and then read again gets a fresh time here.
        result.setTransactionDateTime(
                nullSafeGet(() -> serviceResponse.paymentResponse.poiTransactionIdentification.transactionDateTime.date, new Date())
        );
        // Taken from the request's payment transaction, not from the response. The request enum's
        // constant name is looked up through enumGet, so the two enum types are matched by name
        // only.
        result.setTransactionType(
                enumGet(
                        nullSafeGet(() -> requestWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction.transactionType.name())
                )
        );
        result.setMerchantIdentification(
                nullSafeGet(() -> serviceResponse.environment.merchant.identification.identification)
        );
        // Only commonName is read back. doResult2Wrapper writes this one value into both the
        // merchant identification shortName and commonName.
        result.setMerchantIdentificationName(
                nullSafeGet(() -> serviceResponse.environment.merchant.commonName)
        );
        // doResult2Wrapper writes this value as both the acquirer identification and its
        // shortName, and replaces the acquirer only when the value is present.
        result.setAcquirerShortName(
                nullSafeGet(() -> serviceResponse.environment.acquirer.identification.shortName)
        );
        result.setPoiIdentificationId(
                nullSafeGet(() -> serviceResponse.environment.poi.identification.identification)
        );
        result.setMaskedPAN(
                nullSafeGet(() -> serviceResponse.environment.card.maskedPAN)
        );
        result.setExpiryDate(
                nullSafeGet(() -> serviceResponse.environment.card.plainCardData.expiryDate)
        );
        // The plain PAN and expiry sit under plainCardData. doResult2Wrapper recreates that
        // element only when a PAN is present, so an expiry without a PAN does not come back out.
        result.setPan(
                nullSafeGet(() -> serviceResponse.environment.card.plainCardData.pan)
        );
        // Entry mode comes from the response context, not the environment, and is written back to
        // context.paymentContext.
        result.setCardDataEntryMode(
                nullSafeGet(() -> serviceResponse.context.paymentContext.cardDataEntryMode)
        );
        result.setCardBrand(
                nullSafeGet(() -> serviceResponse.environment.card.cardBrand)
        );
        result.setCurrency(
                nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.currency)
        );
        result.setIssuerReferenceData(
                nullSafeGet(() -> serviceResponse.paymentResponse.issuerReferenceData)
        );

        // In doResult2Wrapper, requested and authorised amounts are only written inside
        // transactionDetails, which exists only when totalAmount is set. So these two survive a
        // round trip only together with a total.
        result.setRequestedAmount(
                nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.requestedAmount.value)
        );
        result.setAuthorisedAmount(
                nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.authorisedAmount.value)
        );
        result.setAccountType(
                nullSafeGet(() -> serviceResponse.paymentResponse.accountType)
        );
        // Each VAT entry becomes one DetailedAmount built from its amount value and label, in list
        // order. An empty list gives an empty list, and a missing list leaves the result's VAT
        // unset. Each element's amount is dereferenced directly inside the map.
        ifNotNullDo(
                () -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.valueAddedTax,
                valueAddedTax -> result.setValueAddedTax(
                        valueAddedTax.stream()
                                .map(tax -> {
                                    return new DetailedAmount(tax.amount.value, tax.label);
                                })
                                .collect(Collectors.toList())
                )
        );
        // Same element-by-element conversion as VAT, applied to the fees list.
        ifNotNullDo(
                () -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.fees,
                fees -> result.setFees(
                        fees.stream()
                                .map(tips -> {
                                    return new DetailedAmount(tips.amount.value, tips.label);
                                })
                                .collect(Collectors.toList())
                )
        );
        result.setGratuity(
                nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.gratuity.value)
        );
        result.setIssuerReferenceData(
                nullSafeGet(() -> serviceResponse.paymentResponse.issuerReferenceData)
        );
        // The reason attached to the authorisation outcome is kept separate from the overall
        // responseReason, which is copied only on FAIL.
        result.setAuthRspnReason(
                nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.responseToAuthorisation.responseReason)
        );
        result.setAid(
                nullSafeGet(() -> serviceResponse.environment.card.applicationIdentification)
        );
        // A missing or empty receipt list leaves printReceipts unset. Otherwise each
        // PaymentReceipt2 becomes one PrintReceipt, in the same order, in a list sized to match.
        ifNotNullDo(
                () -> serviceResponse.paymentResponse.paymentReceipt,
                paymentReceipt -> {
                    if (!paymentReceipt.isEmpty()) {
                        List<PrintReceipt> printReceipts = new ArrayList<PrintReceipt>(paymentReceipt.size());
                        paymentReceipt.forEach(receipt -> {
                            PrintReceipt outputContent = alsoNew(content -> {
                                // Message content and format sit under outputContent and go
                                // through nullSafeGet. documentQualifier is copied as is from the
                                // receipt itself.
                                content.setMessageContent(
                                        nullSafeGet(() -> receipt.outputContent.messageContent)
                                );
                                content.setDocumentQualifier(
                                        receipt.documentQualifier
                                );
                                content.setFormat(
                                        nullSafeGet(() -> receipt.outputContent.format)
                                );
                            });
                            printReceipts.add(outputContent);
                        });
                        result.setPrintReceipts(printReceipts);
                    }
                }
        );
        // The token is only present when the retailer payment result carries a customerToken. The
        // reverse mapping creates that element only for a non-null token.
        result.setTokenIdentification(
                nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.customerToken.token)
        );
        // ICC data is read from transactionDetails. In doResult2Wrapper it can only be written
        // back when a total amount exists.
        result.setIccRelatedData(
                nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.iCCRelatedData)
        );
    }

    private void processPartResult(PreAuthResult result, ServiceResponse3 serviceResponse, DocumentWrapper requestWrapper) {

    }


    /**
     * Builds the response tree inside resultWrapper from the result. The header, its
     * recipientParty and saleToPOIServiceResponse must already exist, since fields are assigned
     * into them directly. The request's serviceRequest, paymentRequest and paymentTransaction are
     * also dereferenced without guards.
     */
    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, PreAuthResult result,  DocumentWrapper requestWrapper) throws MapperException {
        // Uses the result's recipient party identification when there is one, and falls back to
        // this device's identifier from DeviceIdentifierUtils.
        resultWrapper.getHeader().recipientParty.identification = nullSafeGet(
                () -> result.getRecipientPartyIdentification(),
                DeviceIdentifierUtils.getIdentifier()
        );
        // The request's service request is passed to the block as req, so environment, service
        // attributes and additional service can be read from it while the response is built.
        also(requestWrapper.saleToPOIServiceRequest.serviceRequest, req -> {
            resultWrapper.saleToPOIServiceResponse.serviceResponse = alsoNew(resp -> {
                // Context is always rebuilt from the result. Entry mode goes into paymentContext,
                // and cashier, sale data and invoice number go into saleContext.
                resp.context = alsoNew(context -> {
                    context.paymentContext = alsoNew(paymentContext -> {
                        paymentContext.cardDataEntryMode = result.getCardDataEntryMode();
                    });
                    context.saleContext = alsoNew(saleContext -> {
                        saleContext.cashierIdentification = result.getCashierIdentification();
                        saleContext.additionalSaleData = result.getAdditionalSaleData();
                        saleContext.invoiceNumber = result.getInvoiceNumber();
                    });
                });
                // The request's environment is the base when present, otherwise a new
                // CardPaymentEnvironment75. Merchant, POI, card and acquirer parts are then set on
                // it, while its other members are left as they were.
                resp.environment = also(
                        req.environment == null ? new CardPaymentEnvironment75() : req.environment,
                        env -> {
                            env.merchant = also(
                                    env.merchant == null ? new Organisation32() : env.merchant,
                                    merchant -> {
                                        // The merchant identification is replaced outright. The
                                        // merchant name goes into both shortName and commonName,
                                        // and doWrapper2Result reads it back from commonName.
                                        merchant.identification = alsoNew(identification -> {
                                            identification.identification = result.getMerchantIdentification();
                                            identification.shortName = result.getMerchantIdentificationName();
                                        });
                                        merchant.commonName = result.getMerchantIdentificationName();
                                    }
                            );
                            // The POI is touched only when the result has an identification, so
                            // without one the base environment's POI stays as it was.
                            ifNotNullDo(
                                    () -> result.getPoiIdentificationId(),
                                    poiIdentificationId -> {
                                        env.poi = also(
                                                env.poi == null ? new PointOfInteraction10() : env.poi,
                                                poi -> poi.identification = new GenericIdentification177(poiIdentificationId)
                                        );
                                    }
                            );
                            // The card is always set, and masked PAN, brand and application
                            // identifier overwrite any values from the request, even with null.
                            // plainCardData is replaced only when a PAN exists, and the expiry is
                            // copied with it.
                            env.card = also(
                                    env.card == null ? new PaymentCard30() : env.card,
                                    card -> {
                                        card.maskedPAN = result.getMaskedPAN();
                                        card.cardBrand = result.getCardBrand();
                                        card.applicationIdentification = result.getAid();
                                        ifNotNullDo(
                                                () -> result.getPan(),
                                                pan -> {
                                                    card.plainCardData = alsoNew(plainCardData -> {
                                                        plainCardData.pan = pan;
                                                        plainCardData.expiryDate = result.getExpiryDate();
                                                    });
                                                }
                                        );
                                    }
                            );
                            // The acquirer is replaced only for a non-null short name, and that
                            // one string fills both the identification and its shortName field.
                            ifNotNullDo(
                                    () -> result.getAcquirerShortName(),
                                    acquirerShortName -> {
                                        env.acquirer = alsoNew(acquirer -> {
                                            acquirer.identification = new GenericIdentification177(acquirerShortName);
                                            acquirer.identification.shortName = acquirerShortName;
                                        });
                                    }
                            );
                        }
                );
                // Service content is fixed to FSPP here, and the overall response is produced by
                // the result itself.
                resp.serviceContent = RetailerService3Code.FSPP;
                resp.response = result.toResponseType9();
                resp.paymentResponse = alsoNew(paymentResponse2 -> {
                    paymentResponse2.poiReconciliationIdentification = result.getPoiReconciliationIdentification();
                    paymentResponse2.issuerReferenceData = result.getIssuerReferenceData();
                    // The sale identifier pairs the result's date with its transaction reference.
                    // The POI identifier below reuses the same date, which is where
                    // doWrapper2Result reads the date back.
                    paymentResponse2.saleTransactionIdentification = new TransactionIdentifier1(result.getTransactionDateTime(), result.getTransactionReference());
                    // Left out when the result has no POI reference. On the next read the date
                    // then falls back to the current time.
                    ifNotNullDo(
                            () -> result.getPoiTransactionIdentification(),
                            poiTransactionIdentification -> {
                                paymentResponse2.poiTransactionIdentification = new TransactionIdentifier1(
                                        result.getTransactionDateTime(),
                                        poiTransactionIdentification
                                );
                            }
                    );
                    paymentResponse2.accountType = result.getAccountType();
                    ifNotNullDo(
                            () -> result.getPrintReceipts(),
                            printReceipts -> {
                                // An empty list leaves paymentReceipt unset, just as a null one
                                // does. Each PrintReceipt yields one PaymentReceipt2 in order.
                                if(!printReceipts.isEmpty()) {
                                    paymentResponse2.paymentReceipt = new ArrayList<PaymentReceipt2>();
                                    printReceipts.forEach(pr -> {
                                        PaymentReceipt2 paymentReceipt2 = alsoNew(receipt -> {
                                            // The qualifier is converted by constant name through
                                            // enumGet and also used as is for messageDestination.
                                            // getDocumentQualifier() is dereferenced with name(),
                                            // so each PrintReceipt needs a qualifier.
                                            receipt.documentQualifier = enumGet(pr.getDocumentQualifier().name());
                                            ActionMessage7 actionMessage7 = alsoNew(action -> {
                                                action.messageDestination = pr.getDocumentQualifier();
                                                action.messageContent = pr.getMessageContent();
                                                action.format = pr.getFormat();
                                            });
                                            receipt.outputContent = actionMessage7;
                                        });
                                        paymentResponse2.paymentReceipt.add(paymentReceipt2);
                                    });
                                }
                            }
                    );
                    paymentResponse2.retailerPaymentResult = alsoNew(retailerPaymentResult2 -> {
                        ifNotNullDo(
                                () -> result.getTokenIdentification(),
                                tokenIdentification -> {
                                    // The token element is created only for a non-null token,
                                    // matching how doWrapper2Result reads it.
                                    retailerPaymentResult2.customerToken = alsoNew(customerToken -> {
                                        customerToken.token = tokenIdentification;
                                    });
                                }
                        );
                        // Service attribute and additional service are taken straight from the
                        // request's payment transaction. The transaction type below instead goes
                        // through nullSafeGet and is converted by name.
                        retailerPaymentResult2.serviceAttribute = req.paymentRequest.paymentTransaction.serviceAttribute;
                        retailerPaymentResult2.additionalService = req.paymentRequest.paymentTransaction.additionalService;
                        retailerPaymentResult2.transactionType = enumGet(nullSafeGet(() -> requestWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction.transactionType.name()));
                        retailerPaymentResult2.requestedTransaction = alsoNew(requestedTransaction -> {
                            requestedTransaction.transactionType = enumGet(nullSafeGet(() -> requestWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction.transactionType.name()));
                            // Uses the same date and reference pair as the sale transaction
                            // identification.
                            requestedTransaction.transactionIdentification = new TransactionIdentifier1(result.getTransactionDateTime(), result.getTransactionReference());
                            // transactionDetails is created only when a total amount exists.
                            // Example: total null and authorised amount 100 give no
                            // transactionDetails at all, so the authorised and requested amounts,
                            // currency, detailed amounts and ICC data are all dropped.
                            ifNotNullDo(
                                    () -> result.getTotalAmount(),
                                    totalAmount -> {
                                        requestedTransaction.transactionDetails = alsoNew(transactionDetails -> {
                                            transactionDetails.totalAmount = new ImpliedCurrencyAndAmount(totalAmount);
                                            ifNotNullDo(
                                                    () -> result.getAuthorisedAmount(),
                                                    authorisedAmount -> {
                                                        transactionDetails.authorisedAmount = new ImpliedCurrencyAndAmount(authorisedAmount);
                                                    }
                                            );
                                            ifNotNullDo(
                                                    () -> result.getRequestedAmount(),
                                                    requestedAmount -> {
                                                        transactionDetails.requestedAmount = new ImpliedCurrencyAndAmount(requestedAmount);
                                                    }
                                            );
                                            transactionDetails.currency = result.getCurrency();
                                            // A detailedAmount element is always created inside
                                            // transactionDetails, even when VAT, fees and gratuity
                                            // are all absent.
                                            transactionDetails.detailedAmount = alsoNew(detailedAmount -> {
                                                ifNotNullDo(
                                                        () -> result.getValueAddedTax(),
                                                        valueAddedTax -> {
                                                            // Each result DetailedAmount is wrapped back into a
                                                            // DetailedAmount4, with its amount in an
                                                            // ImpliedCurrencyAndAmount and its label unchanged.
                                                            detailedAmount.valueAddedTax = valueAddedTax.stream()
                                                                    .map(tax -> {
                                                                        return new DetailedAmount4(new ImpliedCurrencyAndAmount(tax.amount), tax.label);
                                                                    })
                                                                    .collect(Collectors.toList());

                                                        }
                                                );
                                                ifNotNullDo(
                                                        () -> result.getFees(),
                                                        fees -> {
                                                            // Fees follow the same conversion as VAT, with one
                                                            // DetailedAmount4 per entry in order.
                                                            detailedAmount.fees = result.getFees().stream()
                                                                    .map(tips -> {
                                                                        return new DetailedAmount4(new ImpliedCurrencyAndAmount(tips.amount), tips.label);
                                                                    })
                                                                    .collect(Collectors.toList());
                                                        }
                                                );
                                                ifNotNullDo(
                                                        () -> result.getGratuity(),
                                                        gratuity -> {
                                                            detailedAmount.gratuity = new ImpliedCurrencyAndAmount(gratuity);
                                                        }
                                                );
                                            });


                                            ifNotNullDo(
                                                    () -> result.getIccRelatedData(),
                                                    iccRelatedData -> {
                                                        transactionDetails.iCCRelatedData = iccRelatedData;
                                                    }
                                            );
                                        });
                                    }
                            );

                        });
                        // Authorisation code and identifier are always written, even when null,
                        // and the outcome below is derived from the overall response.
                        retailerPaymentResult2.transactionResponse = alsoNew(transactionResponse -> {
                            transactionResponse.authorisationResult = alsoNew(authorisationResult -> {
                                authorisationResult.authorisationCode = result.getAuthorisationCode();
                                authorisationResult.authorisationId = result.getAuthorisationIdentification();
                                authorisationResult.responseToAuthorisation = alsoNew(authResp -> {
                                    // The outcome code is chosen from resp.response, assigned at
                                    // 297, so that assignment must stay ahead of this builder.
                                    // SUCC becomes APPR and FAIL becomes DECL. Any other overall
                                    // code becomes PART.
                                    if(resp.response.response == Response5Code.SUCC) {
                                        authResp.response = Response9Code.APPR;
                                    } else if (resp.response.response == Response5Code.FAIL) {
                                        authResp.response = Response9Code.DECL;
                                    } else {
                                        authResp.response = Response9Code.PART;
                                    }
                                    // Comes from the result's additional information, which
                                    // doWrapper2Result fills only for a FAIL response.
                                    authResp.additionalResponseInformation = result.getAdditionalResponseInformation();
                                });
                            });

                        });
                    });
                });

            });
        });
    }
}
