/*
 * Converts between a RefundResult and the refund response DocumentWrapper, in both directions.
 * doResult2Wrapper builds the response tree from the result and fills gaps from the request
 * wrapper. It reuses the request's payment transaction as the requested transaction, and the
 * request's environment object as the response environment, so changes made to those objects are
 * visible through both wrappers. doWrapper2Result lets the base mapper run, checks the overall
 * response code and the envelope, and returns early on a partial response. Otherwise it hands over
 * to processSuccResult, which copies the optional fields back through null-tolerant reads, undoing
 * encodings such as the epoch date used for a missing original transaction date.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund;

import static com.selveto.nexo.base.utils.NullUtils.enumGet;
import static com.selveto.nexo.base.utils.NullUtils.ifNotNullDo;
import static com.selveto.nexo.base.utils.NullUtils.nullSafeGet;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.also;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.alsoNew;

import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.ServiceResponse3;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount4;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction100;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PaymentReceipt2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.Organisation32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.PaymentCard30;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.PointOfInteraction10;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType12Code;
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

/**
 * Mapper for financial refund results.
 */
public class RefundResultMapper extends BaseFinancialResultMapper<RefundResult> {

    /**
     * Convert this financial result object to a DocumentWrapper object.
     *
     * @param resultWrapper  The refund response document wrapper to be filled.
     * @param result         The refund result object.
     * @param requestWrapper The refund request document wrapper.
     * @throws MapperException If an error occurs during the conversion.
     */
    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, RefundResult result, DocumentWrapper requestWrapper) throws MapperException {
        // Retrieve the recipient party identification from the result or use a default identifier
        resultWrapper.getHeader().recipientParty.identification = nullSafeGet(() -> result.getRecipientPartyIdentification(),
                DeviceIdentifierUtils.getIdentifier());

        // Retrieve the payment transaction from the request wrapper
        final CardPaymentTransaction100 requestPaymentTransaction = nullSafeGet(() -> requestWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction);

        // Create and populate the service response object
        resultWrapper.saleToPOIServiceResponse.serviceResponse = alsoNew(serviceResponse -> {
            // The top-level response comes from the result's own conversion, while the
            // authorisation-level response further down is derived separately by the switch on
            // getResponse.
            serviceResponse.response = result.toResponseType9();
            serviceResponse.serviceContent = RetailerService3Code.FSPP;
            serviceResponse.paymentResponse = alsoNew(paymentResponse2 -> {
                // The sale transaction reference prefers the result's own reference and otherwise
                // uses the one the request carried; both are paired with the result's transaction
                // date-time.
                paymentResponse2.saleTransactionIdentification = new TransactionIdentifier1(result.getTransactionDateTime(),
                        nullSafeGet(() -> result.getTransactionReference(), requestPaymentTransaction.transactionIdentification.transactionReference));
                // The POI transaction identification is only created when the result has one, so
                // without it the field stays null rather than holding an identifier with no
                // reference.
                ifNotNullDo(() -> result.getPoiTransactionIdentification(),
                        poiTransactionIdentification -> paymentResponse2.poiTransactionIdentification = new TransactionIdentifier1(result.getTransactionDateTime(),
                                poiTransactionIdentification));
                paymentResponse2.poiReconciliationIdentification = result.getPoiReconciliationIdentification();
                // A missing issuer reference leaves the field null, and the reconciliation
                // identification above is copied as it is.
                paymentResponse2.issuerReferenceData = nullSafeGet(() -> result.getIssuerReferenceData());
                // Set the account type
                paymentResponse2.accountType = result.getAccountType();

                // Receipts are only mapped when the list exists and has entries, so an empty list
                // leaves paymentReceipt null instead of producing an empty list.
                ifNotNullDo(() -> result.getPrintReceipts(),
                        paymentReceipts -> {
                            if (!paymentReceipts.isEmpty()) {
                                // The list is created here, inside the non-empty branch, so every
                                // receipt appended below lands in a fresh list owned by this
                                // response.
                                paymentResponse2.paymentReceipt = new ArrayList<>();
                                paymentReceipts.forEach(payReceipt -> {
                                    final PaymentReceipt2 paymentReceipt2 = alsoNew(paymentReceipt -> {
                                        // The receipt qualifier is converted by constant name into
                                        // ReceiptOutputTarget, so the mapping only resolves when
                                        // both enums share that constant name.
                                        paymentReceipt.documentQualifier = enumGet(payReceipt.getDocumentQualifier().name(), new ReceiptOutputTarget[0]);
                                        final ActionMessage7 actionMessage7 = alsoNew(actionMessage -> {
                                            // The message destination keeps the receipt's
                                            // qualifier value unconverted, while the document
                                            // qualifier above holds the name-mapped copy.
                                            actionMessage.messageDestination = payReceipt.getDocumentQualifier();
                                            actionMessage.messageContent = payReceipt.getMessageContent();
                                            actionMessage.format = payReceipt.getFormat();
                                        });
                                        paymentReceipt.outputContent = actionMessage7;
                                    });

                                    // Receipts are appended in the same order as the result's
                                    // list, one PaymentReceipt2 for each PrintReceipt.
                                    paymentResponse2.paymentReceipt.add(paymentReceipt2);
                                });
                            }
                        }
                );

                paymentResponse2.retailerPaymentResult = alsoNew(retailerPaymentResult2 -> {
                    // The customer token wrapper is only created when a token identification
                    // exists, so without one customerToken stays null.
                    ifNotNullDo(() -> result.getTokenIdentification(),
                            tokenIdentification -> retailerPaymentResult2.customerToken = alsoNew(customerToken -> {
                                customerToken.token = tokenIdentification;
                            }));

                    // These two attributes and the requested transaction below are copied from the
                    // request's payment transaction as they are, so requestPaymentTransaction must
                    // be present when this block runs.
                    retailerPaymentResult2.serviceAttribute = (requestPaymentTransaction.serviceAttribute);
                    // The transaction type is then chosen: the result's type when set, otherwise
                    // the request's type, each converted by constant name into
                    // CardPaymentServiceType12Code.
                    retailerPaymentResult2.additionalService = (requestPaymentTransaction.additionalService);

                    // Set Transaction Type
                    retailerPaymentResult2.transactionType = result.getTransactionType() != null
                            ? enumGet(result.getTransactionType().name(), new CardPaymentServiceType12Code[0])
                            : enumGet(nullSafeGet(() -> requestPaymentTransaction.transactionType.name()), new CardPaymentServiceType12Code[0]);

                    // Set Requested Transaction
                    retailerPaymentResult2.requestedTransaction = requestPaymentTransaction;

                    // Setup Original Transaction Reference (If available)
                    ifNotNullDo(() -> result.getOrgTransactionReference(), orgTransactionReference -> {
                        // requestedTransaction is the request's own payment transaction object, so
                        // assigning originalTransaction here and transactionDetails below also
                        // changes that object as seen through requestWrapper.
                        retailerPaymentResult2.requestedTransaction.originalTransaction = alsoNew(originalTransaction -> {
                            // Without an original date-time the epoch (0 ms) is written, and
                            // processSuccResult turns a time of 0 back into null when reading, so
                            // the round trip keeps the date absent.
                            final Date date = nullSafeGet(() -> result.getOrgTransactionDateTime(), new Date(0L));
                            originalTransaction.transactionIdentification = new TransactionIdentifier1(date, orgTransactionReference);
                        });
                    });

                    // Setup and Build Transaction Details
                    retailerPaymentResult2.requestedTransaction.transactionDetails = alsoNew(transactionDetails -> {
                        // Set Total Amount (If available)
                        ifNotNullDo(() -> result.getTotalAmount(), totalAmt -> transactionDetails.totalAmount = new ImpliedCurrencyAndAmount(totalAmt));

                        // Set Currency
                        transactionDetails.currency = result.getCurrency();

                        // Set Detailed Amount and related information
                        transactionDetails.detailedAmount = alsoNew(detailedAmount -> {
                            // Set Value Added Tax (If available)
                            ifNotNullDo(() -> result.getValueAddedTax(),
                                    valueAddedTax -> detailedAmount.valueAddedTax = valueAddedTax.stream()
                                            .map(tax -> new DetailedAmount4(new ImpliedCurrencyAndAmount(tax.amount), tax.label))
                                            .collect(Collectors.toList())
                            );

                            // Set Fees (If available)
                            ifNotNullDo(() -> result.getFees(),
                                    fees -> detailedAmount.fees = result.getFees().stream()
                                            .map(tips -> new DetailedAmount4(new ImpliedCurrencyAndAmount(tips.amount), tips.label))
                                            .collect(Collectors.toList())
                            );

                            // Set Gratuity (If available)
                            ifNotNullDo(() -> result.getGratuity(), gratuity -> {
                                // Gratuity, like the total and each tax or fee entry, is wrapped
                                // as an ImpliedCurrencyAndAmount, and the currency is carried once
                                // at the transaction details level.
                                detailedAmount.gratuity = new ImpliedCurrencyAndAmount(gratuity);
                            });
                        });

                        // Set ICC related data (If available)
                        ifNotNullDo(() -> result.getIccRelatedData(), iccRelatedData -> {
                            // ICC related data is passed through unchanged and only when the
                            // result has it.
                            transactionDetails.iCCRelatedData = iccRelatedData;
                        });
                    });

                    // Transaction Response - Authorization Result
                    retailerPaymentResult2.transactionResponse = alsoNew(transactionResponse -> {
                        // The authorisation code is set even when null, while the response code
                        // depends on the switch below.
                        transactionResponse.authorisationResult = alsoNew(authorisationResult -> {
                            // Set Authorization Code
                            authorisationResult.authorisationCode = result.getAuthorisationCode();
                            // Only SUCC, FAIL and PART are mapped, to APPR, DECL and PART
                            // respectively; any other response code leaves the authorisation
                            // response unset.
                            authorisationResult.responseToAuthorisation = alsoNew(authResp -> {
                                // Set Response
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
                                // Set Response Reason (If available)
                                authResp.responseReason = nullSafeGet(() -> result.getAuthRspnReason());
                                // Set Additional Response Information
                                authResp.additionalResponseInformation = (result.getAdditionalResponseInformation());
                            });
                        });
                    });
                });
            });

            // When the request carries an environment, that same object becomes the response
            // environment and its merchant, card and, when given, POI and acquirer are overwritten
            // in place; otherwise a new environment is built.
            final CardPaymentEnvironment75 requestEnvironment = nullSafeGet(() -> requestWrapper.saleToPOIServiceRequest.serviceRequest.environment);
            serviceResponse.environment = also(requestEnvironment == null ? new CardPaymentEnvironment75() : requestEnvironment, env -> {
                // Merchant identification and common name always come from the result, replacing
                // whatever the request environment held.
                env.merchant = also(env.merchant == null ? new Organisation32() : env.merchant, merchant -> {
                    merchant.identification = new GenericIdentification32(result.getMerchantIdentification());
                    merchant.commonName = result.getMerchantIdentificationName();
                });

                // The POI is only touched when the result has an identification id, so an
                // identifier already present in the request environment is kept otherwise.
                ifNotNullDo(() -> result.getPoiIdentificationId(),
                        poiIdentificationId -> env.poi = also(env.poi == null ? new PointOfInteraction10() : env.poi,
                                poi -> poi.identification = new GenericIdentification177(poiIdentificationId)));

                // Masked PAN, brand and AID are always assigned from the result, so nulls in the
                // result clear values inherited from the request's card.
                env.card = also(env.card == null ? new PaymentCard30() : env.card, card -> {
                    card.maskedPAN = result.getMaskedPAN();
                    card.cardBrand = result.getCardBrand();
                    card.applicationIdentification = result.getAid();
                    // Plain card data, holding PAN and expiry date, is only written when a PAN is
                    // present, so an expiry date without a PAN is not sent.
                    ifNotNullDo(() -> result.getPan(), pan -> {
                        card.plainCardData = alsoNew(plainCardData -> {
                            plainCardData.pan = pan;
                            plainCardData.expiryDate = result.getExpiryDate();
                        });
                    });
                });

                // A new acquirer replaces any acquirer from the request whenever a short name
                // exists, and processSuccResult reads it back from the shortName field.
                ifNotNullDo(() -> result.getAcquirerShortName(),
                        acquirerShortName -> env.acquirer = alsoNew(acquirer -> {
                            acquirer.identification = new GenericIdentification177(acquirerShortName);
                            // The same value fills both the identification and its shortName.
                            acquirer.identification.shortName = acquirerShortName;
                        }));
            });

            // The context is always rebuilt from the result and never taken from the request.
            serviceResponse.context = alsoNew(context -> {
                context.paymentContext = alsoNew(paymentContext -> {
                    paymentContext.cardDataEntryMode = result.getCardDataEntryMode();
                });
                // Cashier identification, additional sale data and invoice number are assigned
                // even when null, matching the fields processSuccResult reads back.
                context.saleContext = alsoNew(saleContext -> {
                    saleContext.cashierIdentification = result.getCashierIdentification();
                    saleContext.additionalSaleData = result.getAdditionalSaleData();
                    saleContext.invoiceNumber = result.getInvoiceNumber();
                });
            });
        });
    }

    /**
     * Convert the DocumentWrapper to this financial result object.
     *
     * @param resultWrapper  The refund result document wrapper.
     * @param result         The refund result object to be filled.
     * @param requestWrapper The refund request document wrapper.
     * @throws MapperException If an error occurs during the conversion.
     */
    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, RefundResult result, DocumentWrapper requestWrapper) throws MapperException {
        // The base mapper runs first, and everything below only adds refund-specific fields to the
        // same result object.
        super.doWrapper2Result(resultWrapper, result, requestWrapper);

        // Check if the service response envelope exists in the resultWrapper
        if (resultWrapper.saleToPOIServiceResponse == null) {
            // A missing envelope stops mapping before any refund field is read.
            throw new MapperException(-401, "Refund response not found!");
        }

        final ServiceResponse3 serviceResponse = resultWrapper.saleToPOIServiceResponse.serviceResponse;

        // The response code is stored first because each following branch decides on it.
        result.setResponse(serviceResponse.response.response);
        // If the response indicates failure, set the response reason and additional response information
        if (result.getResponse() == Response5Code.FAIL) {
            // Reason and additional information are only copied on FAIL; for other codes they keep
            // whatever value the result had on entry.
            result.setResponseReason(serviceResponse.response.responseReason);
            result.setAdditionalResponseInformation(nullSafeGet(() -> serviceResponse.response.additionalResponseInformation));
        }

        // If the payment response is not present and the response is not FAIL, throw an exception
        if (result.getResponse() != Response5Code.FAIL && serviceResponse.paymentResponse == null) {
            // A FAIL response may come without a payment response, but any other code without one
            // is rejected here.
            throw new MapperException(ErrorCode.ERROR_CORRESPONDING_RESP_NOT_FOUND, "Refund response not found!");
        }

        // For Partial Result (PART), no further processing is required
        if (result.getResponse() == Response5Code.PART) {
            // A PART response returns here, so the cashier, sale data and every field set in
            // processSuccResult stay unset.
            return;
        }

        // Extract cashier identification and additional sale data from the response
        result.setCashierIdentification(nullSafeGet(() -> serviceResponse.context.saleContext.cashierIdentification));
        result.setAdditionalSaleData(nullSafeGet(() -> serviceResponse.context.saleContext.additionalSaleData));

        // Reached for every code except PART, including FAIL, so a declined refund also passes
        // through processSuccResult, whose reads tolerate a missing payment response.
        processSuccResult(result, serviceResponse, requestWrapper);
    }

    /**
     * Process a successful refund result and fill the corresponding fields in the refund result object.
     *
     * @param result           The refund result object to be filled.
     * @param serviceResponse  The refund service response object.
     * @param requestWrapper   The refund request document wrapper.
     */
    private void processSuccResult(RefundResult result, ServiceResponse3 serviceResponse, DocumentWrapper requestWrapper) {
        // Extract exchange identification from the request header
        result.setExchangeIdentification(nullSafeGet(() -> requestWrapper.getHeader().exchangeIdentification));

        // Extract cashier identification from the response
        result.setCashierIdentification(nullSafeGet(() -> serviceResponse.context.saleContext.cashierIdentification));

        result.setInvoiceNumber(nullSafeGet(() -> serviceResponse.context.saleContext.invoiceNumber));
        result.setExchangeIdentification(requestWrapper.getHeader().exchangeIdentification);

        // Extract transaction data from the response
        result.setTransactionReference(nullSafeGet(() -> serviceResponse.paymentResponse.saleTransactionIdentification.transactionReference, ""));
        // The total amount is kept as the raw string value of the response amount.
        final String refundAmt = nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.totalAmount.value);
        result.setTotalAmount(refundAmt);
        // A total equal to exactly that string is stored as null; for example 1250 is kept, while
        // 9999999999999 becomes null.
        if (refundAmt != null && "9999999999999".equals(refundAmt)) {
            result.setTotalAmount(null);
        }

        // Without a POI transaction date the current time is used, so the transaction date-time is
        // filled after this line.
        result.setTransactionDateTime(nullSafeGet(() -> serviceResponse.paymentResponse.poiTransactionIdentification.transactionDateTime.date, new Date()));
        result.setPoiReconciliationIdentification(nullSafeGet(() -> serviceResponse.paymentResponse.poiReconciliationIdentification));
        result.setIssuerReferenceData(nullSafeGet(() -> serviceResponse.paymentResponse.issuerReferenceData));
        // Set the transaction type if available in the response or from the request
        if (nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.transactionType) != null) {
            // The response's transaction type wins, and the request's type is only used when the
            // response carries none; if neither exists, the result's type is left as it was. Both
            // conversions go by constant name into TransactionType.
            result.setTransactionType(enumGet(serviceResponse.paymentResponse.retailerPaymentResult.transactionType.name(), new TransactionType[0]));
        } else if (nullSafeGet(() -> requestWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction.transactionType) != null) {
            final String transactionTypeStr = nullSafeGet(() -> requestWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction.transactionType.name());
            result.setTransactionType(enumGet(transactionTypeStr, new TransactionType[0]));
        }

        result.setAid(nullSafeGet(() -> serviceResponse.environment.card.applicationIdentification));
        // The authorisation code is read through the full nested path, so any missing level yields
        // null instead of failing.
        result.setAuthorisationCode(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.authorisationCode));

        // Extract merchant-related information
        result.setMerchantIdentification(nullSafeGet(() -> serviceResponse.environment.merchant.identification.identification));
        result.setMerchantIdentificationName(nullSafeGet(() -> serviceResponse.environment.merchant.commonName));
        // The POI id is read from identification.identification, mirroring the
        // GenericIdentification177 wrapper that doResult2Wrapper creates.
        result.setPoiIdentificationId(nullSafeGet(() -> serviceResponse.environment.poi.identification.identification));

        // Extract card-related information
        result.setMaskedPAN(nullSafeGet(() -> serviceResponse.environment.card.maskedPAN));
        result.setCardBrand(nullSafeGet(() -> serviceResponse.environment.card.cardBrand));
        // Expiry date and PAN come from plain card data, which doResult2Wrapper only writes when a
        // PAN exists.
        result.setExpiryDate(nullSafeGet(() -> serviceResponse.environment.card.plainCardData.expiryDate));
        result.setPan(nullSafeGet(() -> serviceResponse.environment.card.plainCardData.pan));

        // Set additional account-related information
        result.setAccountType(nullSafeGet(() -> serviceResponse.paymentResponse.accountType));

        // Extract currency and other detailed amount information
        result.setCurrency(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.currency));

        // Each tax entry becomes a DetailedAmount of its amount's value and label; when the list
        // is missing, the result's value added tax is left as it was.
        ifNotNullDo(() -> (serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.valueAddedTax),
                valueAddedTax -> result.setValueAddedTax(valueAddedTax.stream().map(tax -> new DetailedAmount(tax.amount.value, tax.label)).collect(Collectors.toList())));

        // Fees are mapped the same way as taxes, entry by entry, in list order.
        ifNotNullDo(() -> (serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.fees),
                fees -> result.setFees(fees.stream().map(tips -> new DetailedAmount(tips.amount.value, tips.label)).collect(Collectors.toList())));

        // Only the gratuity's string value is kept, with the currency read once above from the
        // transaction details.
        result.setGratuity(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.gratuity.value));

        // Extract acquirer and payment context details
        result.setAcquirerShortName(nullSafeGet(() -> serviceResponse.environment.acquirer.identification.shortName));
        // Acquirer short name and card data entry mode are read null-tolerantly, since the
        // response may carry no acquirer or context.
        result.setCardDataEntryMode(nullSafeGet(() -> serviceResponse.context.paymentContext.cardDataEntryMode));

        // Extract original transaction data from the response if available
        result.orgTransactionReference = nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.originalTransaction.transactionIdentification.transactionReference);
        result.orgTransactionDateTime = nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.originalTransaction.transactionIdentification.transactionDateTime.date);
        // An epoch date (getTime() == 0), which doResult2Wrapper writes when no original date
        // exists, is turned back into null. For example, 1 January 1970 00:00 UTC gives 0 and is
        // cleared.
        if (result.getOrgTransactionDateTime() != null && result.getOrgTransactionDateTime().getTime() == 0) {
            result.setOrgTransactionDateTime(null);
        }

        // Extract other information from the response or set default values
        result.setPoiTransactionIdentification(nullSafeGet(() -> serviceResponse.paymentResponse.poiTransactionIdentification.transactionReference, ""));
        // The response reason comes from the authorisation level, which differs from the top-level
        // reason copied on FAIL.
        result.setAuthRspnReason(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.responseToAuthorisation.responseReason));

        // Receipts are only set when the list exists and is non-empty; otherwise the result's
        // receipts stay as they were.
        ifNotNullDo(() -> serviceResponse.paymentResponse.paymentReceipt, paymentReceipt -> {
            if (!paymentReceipt.isEmpty()) {
                // The list is sized to the response's receipt count, since exactly one
                // PrintReceipt is added for each receipt.
                List<PrintReceipt> printReceipts = new ArrayList<>(paymentReceipt.size());
                paymentReceipt.forEach(receipt -> {
                    final PrintReceipt outputContent = alsoNew(content -> {
                        content.setMessageContent(nullSafeGet(() -> receipt.outputContent.messageContent));
                        // The document qualifier is copied directly, while message content and
                        // format are read null-tolerantly because outputContent may be absent.
                        content.setDocumentQualifier(receipt.documentQualifier);
                        content.setFormat(nullSafeGet(() -> receipt.outputContent.format));
                    });
                    printReceipts.add(outputContent);
                });
                // The whole list replaces the result's receipts at once, with entries in the same
                // order as in the response.
                result.setPrintReceipts(printReceipts);
            }
        });

        // The token is read from the customer token that doResult2Wrapper only creates when a
        // token identification exists.
        result.setTokenIdentification(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.customerToken.token));

        // ICC related data is passed back unchanged, mirroring how doResult2Wrapper writes it.
        result.setIccRelatedData(nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.iCCRelatedData));
    }

}
