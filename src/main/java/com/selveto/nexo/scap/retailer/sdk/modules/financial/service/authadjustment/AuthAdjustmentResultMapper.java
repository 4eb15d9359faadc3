/*
 * Converts between the payment-protocol message wrapper and AuthAdjustmentResult in both
 * directions. Reading a response, doWrapper2Result checks that a service response exists and
 * copies its outcome code, plus the reason details when it failed. It then pulls references,
 * dates, amounts, merchant, card, acquirer, receipt, token and ICC data through null-safe path
 * lookups, so missing branches give nulls or defaults. Writing a response, doResult2Wrapper builds
 * a new service response tree from the result, taking the transaction type, service attributes and
 * base transaction details from the original request wrapper. The result's outcome code decides
 * the authorisation response code written back.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.authadjustment;

import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.ServiceResponse3;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.PaymentResponse2;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount15;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount4;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction100;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PaymentReceipt2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.RetailerPaymentResult2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.components.token.CardPaymentToken5;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType12Code;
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

public class AuthAdjustmentResultMapper extends BaseFinancialResultMapper<AuthAdjustmentResult> {

    /**
     * Fills result from a response wrapper, with the base mapping run first. A missing service
     * response aborts with code -401. A non-FAIL response that lacks a payment response aborts
     * with ERROR_CORRESPONDING_RESP_NOT_FOUND. A FAIL without a payment response passes both
     * checks.
     */
    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, AuthAdjustmentResult result, DocumentWrapper requestWrapper) throws MapperException {
        super.doWrapper2Result(resultWrapper, result, requestWrapper);

        if (resultWrapper.saleToPOIServiceResponse == null) {
            throw new MapperException(-401, "Adjustment response not found!");
        }

        ServiceResponse3 serviceResponse = resultWrapper.saleToPOIServiceResponse.serviceResponse;
        // The outcome code set here drives both the FAIL branch below and the payment-response
        // check that follows it.
        result.setResponse(serviceResponse.response.response);

        // Reason and additional information are copied only for FAIL; for SUCC or PART this method
        // leaves them untouched.
        if (result.getResponse() == Response5Code.FAIL) {
            result.setResponseReason(serviceResponse.response.responseReason);
            result.setAdditionalResponseInformation(NullUtils.nullSafeGet(() -> serviceResponse.response.additionalResponseInformation));
        }

        if (result.getResponse() != Response5Code.FAIL && serviceResponse.paymentResponse == null) {
            throw new MapperException(ErrorCode.ERROR_CORRESPONDING_RESP_NOT_FOUND, "Auth Adjustment response not found!");
        }

        // Runs for every outcome that gets this far, including FAIL. Each read below is null-safe,
        // so a FAIL with no payment response still yields a result, with its payment fields null
        // or defaulted.
        processSuccResult(result, serviceResponse, requestWrapper);
    }

    /**
     * Each field is read through NullUtils.nullSafeGet, and the two-argument form supplies the
     * fallback shown. For example, with no paymentResponse the POI and sale transaction references
     * become empty strings, the transaction time becomes the current time and every amount is
     * null.
     */
    private void processSuccResult(AuthAdjustmentResult result, ServiceResponse3 serviceResponse, DocumentWrapper requestWrapper) {
        /*
         * Transaction Reference(getSaleTransactionIdentification)
         * POI Transaction Reference(getPoiTransactionIdentification)
         */
        result.setPoiTransactionIdentification(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.poiTransactionIdentification.transactionReference, ""));
        result.setTransactionReference(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.saleTransactionIdentification.transactionReference, ""));
        result.setCashierIdentification(NullUtils.nullSafeGet(() -> serviceResponse.context.saleContext.cashierIdentification));
        result.setAdditionalSaleData(NullUtils.nullSafeGet(() -> serviceResponse.context.saleContext.additionalSaleData));

        // When the response carries no POI transaction date, the current time is recorded instead.
        result.setTransactionDateTime(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.poiTransactionIdentification.transactionDateTime.date, new Date()));
        // The transaction type comes from the original request, not the response. The name of the
        // request's enum is passed to NullUtils.enumGet to obtain the matching TransactionType
        // constant.
        result.setTransactionType(NullUtils.<TransactionType>enumGet(NullUtils.nullSafeGet(() -> requestWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction.transactionType.name())));

         /*
         * Amount Info[AmountBlock$public]
         */
        result.setTotalAmount(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.totalAmount.value));

        /*
         * POI Info
         */
        result.setMerchantIdentification(NullUtils.nullSafeGet(() -> serviceResponse.environment.merchant.identification.identification));
        result.setMerchantIdentificationName(NullUtils.nullSafeGet(() -> serviceResponse.environment.merchant.commonName));
        result.setPoiIdentificationId(NullUtils.nullSafeGet(() -> serviceResponse.environment.poi.identification.identification));

        /*
         * Card Info
         */
        result.setMaskedPAN(NullUtils.nullSafeGet(() -> serviceResponse.environment.card.maskedPAN));
        // The entry mode is read from the payment context, while the brand and masked PAN come
        // from the card environment.
        result.setCardDataEntryMode(NullUtils.nullSafeGet(() -> serviceResponse.context.paymentContext.cardDataEntryMode));
        result.setCardBrand(NullUtils.nullSafeGet(() -> serviceResponse.environment.card.cardBrand));
        // The currency, like the amount fields, is read from the requested transaction's details
        // inside the retailer payment result.
        result.setCurrency(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.currency));
        result.setIssuerReferenceData(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.issuerReferenceData));


        /*
         * Tax and Fees Info
         */
        NullUtils.ifNotNullDo(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.valueAddedTax,
                valueAddedTax -> result.setValueAddedTax(valueAddedTax.stream()
                        .map(tax -> new DetailedAmount(tax.amount.value, tax.label))
                        .collect(Collectors.toList())));

        // Fees, like the VAT list above, are converted entry by entry into DetailedAmount objects
        // that hold the amount value and label, in the original order. When the list is absent the
        // setter is not called.
        NullUtils.ifNotNullDo(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.fees,
                fees -> result.setFees(fees.stream()
                        .map(fee -> new DetailedAmount(fee.amount.value, fee.label))
                        .collect(Collectors.toList())));
        // Only the value of the gratuity amount is kept.
        result.setGratuity(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.gratuity.value));

        /*
         * Authorised Info[AmountBlock$public]
         */
        result.setAuthorisationCode(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.authorisationCode));
        // The three adjustment-specific amounts are assigned straight to the protected fields,
        // which this same-package mapper can reach. Each holds the amount's value and stays null
        // when that amount is absent.
        result.authorisedAmount = NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.authorisedAmount.value);
        result.requestedAmount = NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.requestedAmount.value);
        result.cumulativeAmount = NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.cumulativeAmount.value);
        result.setAccountType(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.accountType));

        /*
         * Acquirer Info
         */
        result.setAcquirerShortName(NullUtils.nullSafeGet(() -> serviceResponse.environment.acquirer.identification.shortName));

        result.setInvoiceNumber(NullUtils.nullSafeGet(() -> serviceResponse.context.saleContext.invoiceNumber));

        // Receipts are mapped only when the list is present and non-empty; an empty list leaves
        // printReceipts unset. Each receipt becomes one PrintReceipt with its content, format and
        // document qualifier, in the response's order.
        NullUtils.ifNotNullDo(() -> serviceResponse.paymentResponse.paymentReceipt, paymentReceipt -> {
            if (!paymentReceipt.isEmpty()) {
                List<PrintReceipt> printReceipts = new ArrayList<>(paymentReceipt.size());
                paymentReceipt.forEach(receipt -> {
                    PrintReceipt outputContent = ScopeFunctions.alsoNew(content -> {
                        content.setMessageContent(NullUtils.nullSafeGet(() -> receipt.outputContent.messageContent));
                        content.setDocumentQualifier(receipt.documentQualifier);
                        content.setFormat(NullUtils.nullSafeGet(() -> receipt.outputContent.format));

                    });
                    printReceipts.add(outputContent);
                });
                result.setPrintReceipts(printReceipts);
            }
        });

        // Only the customer token value is kept, not the rest of the token block.
        result.setTokenIdentification(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.customerToken.token));

        result.setIccRelatedData(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.iCCRelatedData));

    }

    private void processPartResult(AuthAdjustmentResult result, ServiceResponse3 serviceResponse, DocumentWrapper requestWrapper) {

    }

    /**
     * Builds the response side of the wrapper from result, and uses requestWrapper for data the
     * result does not hold. resultWrapper must already have a header and a
     * saleToPOIServiceResponse, because both are dereferenced directly. The service response
     * inside is replaced by a newly built one.
     */
    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, AuthAdjustmentResult result, DocumentWrapper requestWrapper) throws MapperException {
        // When the result names no recipient party, this device's identifier is used instead.
        resultWrapper.getHeader().recipientParty.identification = NullUtils.nullSafeGet(() -> result.getRecipientPartyIdentification(), DeviceIdentifierUtils.getIdentifier());


        resultWrapper.saleToPOIServiceResponse.serviceResponse = ScopeFunctions.<ServiceResponse3>alsoNew(serviceResponse -> {

            /*
             * Service Context Info
             */
            serviceResponse.context = ScopeFunctions.alsoNew(context -> {
                /*
                 * Card Payment Context Info
                 */
                context.paymentContext = ScopeFunctions.alsoNew(paymentContext ->
                        paymentContext.cardDataEntryMode = result.getCardDataEntryMode());

                /*
                 * Sale Context Info
                 */
                context.saleContext = ScopeFunctions.alsoNew(saleContext -> {
                    saleContext.cashierIdentification = result.getCashierIdentification();
                    saleContext.additionalSaleData = result.getAdditionalSaleData();
                    saleContext.invoiceNumber = result.getInvoiceNumber();
                });
            });

            /*
             * Environment Info
             */
            serviceResponse.environment = ScopeFunctions.alsoNew(environment -> {
                /*
                 * Card Payment Environment Info
                 */

                environment.merchant = ScopeFunctions.alsoNew(merchant -> {
                    // The merchant block is always created, even when the result has no merchant
                    // identification or name.
                    merchant.identification = new GenericIdentification32(result.getMerchantIdentification());
                    merchant.commonName = result.getMerchantIdentificationName();
                });

                // poi can be null
                NullUtils.ifNotNullDo(result::getPoiIdentificationId,
                        poiIdentificationId -> environment.poi = ScopeFunctions.alsoNew(poi ->
                                poi.identification = new GenericIdentification177(result.getPoiIdentificationId())));

                // The card block is always present. Plain card data is added only when the result
                // carries a PAN, and then it pairs the PAN with the expiry date.
                environment.card = ScopeFunctions.alsoNew(card -> {
                    card.maskedPAN = result.getMaskedPAN();
                    card.cardBrand = result.getCardBrand();

                    NullUtils.ifNotNullDo(result::getPan, pan ->
                            card.plainCardData = ScopeFunctions.alsoNew(plainCardData -> {
                                plainCardData.pan = pan;
                                plainCardData.expiryDate = result.getExpiryDate();
                            })
                    );
                });

                // acquirer can be null
                NullUtils.ifNotNullDo(result::getAcquirerShortName,
                        acquirerShortName -> environment.acquirer = ScopeFunctions.alsoNew(acquirer -> {
                            acquirer.identification = new GenericIdentification177(acquirerShortName);
                            acquirer.identification.shortName = acquirerShortName;
                        }));
            });

            // serviceContent
            serviceResponse.serviceContent = RetailerService3Code.FSPP;

            // The generic response block comes from the result itself. The authorisation response
            // code set further down is derived separately from result.getResponse().
            serviceResponse.response = result.toResponseType9();

            // The request's payment transaction may be null.
            serviceResponse.paymentResponse = ScopeFunctions.<PaymentResponse2>alsoNew(paymentResponse -> {
                // transaction 可能是null
                CardPaymentTransaction100 paymentTransaction = NullUtils.nullSafeGet(() -> requestWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction);

                /*
                 * Transaction Reference(SaleTransactionIdentification)
                 * POI Transaction Reference(PoiTransactionIdentification)
                 */
                paymentResponse.saleTransactionIdentification = new TransactionIdentifier1(result.getTransactionDateTime(), result.getTransactionReference());
                // The POI identifier puts the current time in place of a missing transaction date.
                // The sale identifier above takes the result's date as it is, so the two dates can
                // differ when the result's date is null.
                paymentResponse.poiTransactionIdentification = new TransactionIdentifier1(
                        NullUtils.nullSafeGet(result::getTransactionDateTime, new Date()),
                        NullUtils.nullSafeGet(result::getPoiTransactionIdentification));

                paymentResponse.issuerReferenceData = result.getIssuerReferenceData();
                paymentResponse.accountType = result.getAccountType();

                /*
                 * Receipt Info
                 */
                NullUtils.ifNotNullDo(result::getPrintReceipts, paymentReceipts -> {
                    // As in the reading direction, an empty receipt list leaves paymentReceipt
                    // unset rather than creating an empty list.
                    if (!paymentReceipts.isEmpty()) {
                        paymentResponse.paymentReceipt = new ArrayList<>();
                        paymentReceipts.forEach(payReceipt -> {
                            // Payment Receipt
                            PaymentReceipt2 paymentReceipt2 = ScopeFunctions.alsoNew(paymentReceipt -> {
                                // The result's document qualifier is converted by name to the wire
                                // enum. The same qualifier is also used as the message destination
                                // of the receipt's output content.
                                paymentReceipt.documentQualifier = NullUtils.enumGet(payReceipt.getDocumentQualifier().name());
                                ActionMessage7 actionMessage7 = ScopeFunctions.alsoNew(actionMessage -> {
                                    actionMessage.messageDestination = payReceipt.getDocumentQualifier();
                                    actionMessage.messageContent = payReceipt.getMessageContent();
                                    actionMessage.format = payReceipt.getFormat();
                                });
                                paymentReceipt.outputContent = actionMessage7;
                            });
                            paymentResponse.paymentReceipt.add(paymentReceipt2);
                        });
                    }
                });

                /*
                 * Retailer Result
                 */
                paymentResponse.retailerPaymentResult = ScopeFunctions.<RetailerPaymentResult2>alsoNew(retailerPaymentResult2 -> {
                    // The service attribute and additional service are echoed from the request's
                    // payment transaction; with no request transaction both come out null.
                    retailerPaymentResult2.serviceAttribute = NullUtils.nullSafeGet(() -> paymentTransaction.serviceAttribute);
                    retailerPaymentResult2.additionalService = NullUtils.nullSafeGet(() -> paymentTransaction.additionalService);

                    // The name of the request's transaction type is turned into the matching
                    // CardPaymentServiceType12Code by NullUtils.enumGet.
                    retailerPaymentResult2.transactionType = NullUtils.<CardPaymentServiceType12Code>enumGet(NullUtils.nullSafeGet(() -> paymentTransaction.transactionType.name()));

                    /*
                     * Customer Token
                     */
                    NullUtils.ifNotNullDo(result::getTokenIdentification,
                            tokenIdentification -> retailerPaymentResult2.customerToken = ScopeFunctions.<CardPaymentToken5>alsoNew(customerToken ->
                                    customerToken.token = tokenIdentification));

                    /*
                     * Amount Info[AmountBlock$public]
                     */
                    retailerPaymentResult2.requestedTransaction = ScopeFunctions.nnAlso(paymentTransaction, paymentTransaction_ ->
                            ScopeFunctions.also(paymentTransaction_.transactionDetails, transactionDetails -> {
                                // The request's transaction details serve as the base object. The
                                // result's total, authorised, requested and cumulative amounts are
                                // wrapped as ImpliedCurrencyAndAmount and written over it, whether
                                // or not each value is null.
                                transactionDetails.totalAmount = new ImpliedCurrencyAndAmount(result.getTotalAmount());


                                transactionDetails.authorisedAmount = new ImpliedCurrencyAndAmount(result.authorisedAmount);
                                transactionDetails.requestedAmount = new ImpliedCurrencyAndAmount(result.requestedAmount);
                                transactionDetails.cumulativeAmount = new ImpliedCurrencyAndAmount(result.cumulativeAmount);

                                transactionDetails.detailedAmount = ScopeFunctions.alsoNew(detailedAmount -> {
                                    // A new detailed-amount block replaces the one from the
                                    // request. Gratuity is wrapped even when null, while the VAT
                                    // and fee lists are set only when present, and each entry
                                    // keeps its label.
                                    detailedAmount.gratuity = new ImpliedCurrencyAndAmount(result.getGratuity());

                                    // 可能为空
                                    NullUtils.ifNotNullDo(result::getValueAddedTax, valueAddedTax ->
                                            detailedAmount.valueAddedTax = valueAddedTax.stream()
                                                    .map(tax -> new DetailedAmount4(new ImpliedCurrencyAndAmount(tax.amount), tax.label))
                                                    .collect(Collectors.toList()));

                                    // 可能为空
                                    NullUtils.ifNotNullDo(result::getFees,
                                            fees -> detailedAmount.fees = result.getFees().stream()
                                                    .map(tips -> new DetailedAmount4(new ImpliedCurrencyAndAmount(tips.amount), tips.label))
                                                    .collect(Collectors.toList()));
                                });

                                // ICC data is written only when the result has some; otherwise the
                                // value already held in the details stays.
                                NullUtils.ifNotNullDo(result::getIccRelatedData, iccRelatedData -> transactionDetails.iCCRelatedData = iccRelatedData);
                                transactionDetails.detailedAmount = transactionDetails.detailedAmount == null ? new DetailedAmount15() : transactionDetails.detailedAmount;
                                // The currency is copied without a check, so a null currency in
                                // the result clears it.
                                transactionDetails.currency = result.getCurrency();
                            })
                    );

                    /*
                     * Transaction Response
                     */
                    retailerPaymentResult2.transactionResponse = ScopeFunctions.alsoNew(transactionResponse ->
                            transactionResponse.authorisationResult = ScopeFunctions.alsoNew(authorisationResult -> {
                                authorisationResult.authorisationCode = result.getAuthorisationCode();

                                /*
                                 * Response To Authorisation
                                 */
                                authorisationResult.responseToAuthorisation = ScopeFunctions.alsoNew(authResp -> {
                                    // Maps the result's outcome onto the authorisation response:
                                    // SUCC gives APPR, FAIL gives DECL and PART gives PART. Any
                                    // other outcome leaves the code unset.
                                    switch (result.getResponse()) {
                                        case SUCC: {
                                            authResp.response = Response9Code.APPR;
                                            break;
                                        }
                                        case FAIL: {
                                            authResp.response = Response9Code.DECL;
                                            break;
                                        }
                                        case PART: {
                                            authResp.response = Response9Code.PART;
                                            break;
                                        }
                                    }
                                    // Additional response information is written for every
                                    // outcome, whereas the reading direction fills it only for
                                    // FAIL.
                                    authResp.additionalResponseInformation = result.getAdditionalResponseInformation();
                                });
                            })
                    );


                });
            });

        });
    }
}
