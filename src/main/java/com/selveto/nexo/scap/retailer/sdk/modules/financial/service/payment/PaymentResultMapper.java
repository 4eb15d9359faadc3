/*
 * Converts between a nexo retailer payment exchange held in DocumentWrapper objects and the flat
 * PaymentResult. doWrapper2Result reads a device response: it checks the wrapper, takes the
 * outcome code, then passes control to processSuccResult, which copies context, environment, card,
 * amount, receipt and token fields into the result. The last step of processSuccResult is the
 * processSuccResult overload taking a PaymentResponse2. doResult2Wrapper goes the other way: it
 * rebuilds a ServiceResponse3 from a PaymentResult and reuses the original request's
 * paymentTransaction for the transaction details. processResp2Result builds a smaller
 * PaymentResponse2 holding only the identifiers.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment;

import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.ServiceResponse3;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.PaymentResponse2;
import com.selveto.nexo.scap.casp.msgdef.message.components.acquirer.Acquirer10;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount15;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount4;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.PlainCardData15;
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
 * The generic argument ties the base mapper's wrapper-to-result and result-to-wrapper hooks to
 * PaymentResult; the two overridden methods below fill in both directions.
 */
public class PaymentResultMapper extends BaseFinancialResultMapper<PaymentResult> {

    /**
     * Runs after the base class has mapped the common parts. The response must carry a service
     * response, and a non-failed outcome must also carry a payment section.
     */
    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, PaymentResult result,
                                    DocumentWrapper requestWrapper) throws MapperException {
        // The base mapping runs first, so the payment-specific fields below are written on top of
        // whatever the base class already set.
        super.doWrapper2Result(resultWrapper, result, requestWrapper);

        // With no saleToPOIServiceResponse nothing can be mapped, so the call stops with error
        // code -401 before any result field beyond the base ones is set.
        if (resultWrapper.saleToPOIServiceResponse == null) {
            throw new MapperException(-401, "Payment response not found!");
        }
        // serviceResponse and its response block are read directly here, unlike the deep paths in
        // processSuccResult, which go through NullUtils.nullSafeGet.
        ServiceResponse3 serviceResponse = resultWrapper.saleToPOIServiceResponse.serviceResponse;

        result.setResponse(serviceResponse.response.response);
        // The reason and additional information are copied here only for FAIL. For other outcomes,
        // additionalResponseInformation can still be set later from the authorisation result.
        if (result.getResponse() == Response5Code.FAIL) {
            result.setResponseReason(serviceResponse.response.responseReason);
            result.setAdditionalResponseInformation(NullUtils.nullSafeGet(() -> serviceResponse.response.additionalResponseInformation));
        }
        // A FAIL may come back without a paymentResponse and still goes on to processSuccResult.
        // Any other outcome without one is rejected with ERROR_CORRESPONDING_RESP_NOT_FOUND.
        if (result.getResponse() != Response5Code.FAIL && serviceResponse.paymentResponse == null) {
            throw new MapperException(ErrorCode.ERROR_CORRESPONDING_RESP_NOT_FOUND, "Payment response not found!");
        }
        // Despite its name, this call is reached for every accepted outcome, FAIL included. The
        // paymentResponse paths inside it may then be absent.
        processSuccResult(result, serviceResponse, requestWrapper);
    }

   

	/**
	 * Fills the result from the response's context, environment and paymentResponse branches and
	 * from the request header. Each deep path is read through a NullUtils.nullSafeGet supplier, so
	 * a missing branch affects only that field. Some fields are written more than once; the last
	 * write wins. For example, additionalResponseInformation from the authorisation result
	 * overrides the value set in doWrapper2Result.
	 */
	protected void processSuccResult(PaymentResult result, ServiceResponse3 serviceResponse, DocumentWrapper requestWrapper) {
        // endFlag is read from the request header without a guard, while exchangeIdentification on
        // the next line is guarded. A null header therefore fails here.
        result.setEndFlag(requestWrapper.getHeader().endFlag);
        //交易路由标识
        result.setExchangeIdentification(NullUtils.nullSafeGet(() -> requestWrapper.getHeader().exchangeIdentification));
        //交易类型
        result.setTransactionType(NullUtils.enumGet(
            NullUtils.nullSafeGet(() -> requestWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction.transactionType.name()), new TransactionType[0])
        );
        //订单编号
        result.setInvoiceNumber(NullUtils.nullSafeGet(() -> serviceResponse.context.saleContext.invoiceNumber));
        //收银员编号
        result.setCashierIdentification(NullUtils.nullSafeGet(() -> serviceResponse.context.saleContext.cashierIdentification));
        //商户号
        result.setMerchantIdentification(NullUtils.nullSafeGet(() -> serviceResponse.environment.merchant.identification.identification));
        //商户名
        result.setMerchantIdentificationName(NullUtils.nullSafeGet(() -> serviceResponse.environment.merchant.commonName));
        //收单机构id
        result.setAcquirerShortName(NullUtils.nullSafeGet(() -> serviceResponse.environment.acquirer.identification.shortName));
        //poiId
        result.setPoiIdentificationId(NullUtils.nullSafeGet(() -> serviceResponse.environment.poi.identification.identification));
        //交易卡号
        result.setMaskedPAN(NullUtils.nullSafeGet(() -> serviceResponse.environment.card.maskedPAN));
        //有效期
        result.setExpiryDate(NullUtils.nullSafeGet(() -> serviceResponse.environment.card.plainCardData.expiryDate));
        //PAN
        result.setPan(NullUtils.nullSafeGet(() -> serviceResponse.environment.card.plainCardData.pan));
        //交易卡录入模式
        result.setCardDataEntryMode(NullUtils.nullSafeGet(() -> serviceResponse.context.paymentContext.cardDataEntryMode));
        //交易卡品牌
        result.setCardBrand(NullUtils.nullSafeGet(() -> serviceResponse.environment.card.cardBrand));
        //交易额外请求报文信息
        result.setAdditionalSaleData(NullUtils.nullSafeGet(() -> serviceResponse.context.saleContext.additionalSaleData));
        //AID
        result.setAid(NullUtils.nullSafeGet(() -> serviceResponse.environment.card.applicationIdentification));
        //账户类型
        result.setAccountType(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.accountType));
        //交易参考号
        result.setTransactionReference(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.saleReferenceIdentification));
        //总金额
        result.setTotalAmount(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.totalAmount.value));
        //请求金额
        result.requestedAmount = NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.requestedAmount.value);
        //授权码
        result.setAuthorisationCode(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.authorisationCode));
        //poi对账标识
        result.setPoiReconciliationIdentification(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.poiReconciliationIdentification));
        //POI交易号
        result.setPoiTransactionIdentification(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.poiTransactionIdentification.transactionReference));
        //支付交易时间
        result.setTransactionDateTime(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.poiTransactionIdentification.transactionDateTime.date, new Date()));
        //币种
        result.setCurrency(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.currency));
        // The three amounts below are assigned as public fields of result, not through setters.
        // doResult2Wrapper reads the same fields back when it rebuilds transactionDetails.
        result.setCurrency(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.currency));
        //实际交易处理结果金额
        result.authorisedAmount = NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.authorisedAmount.value);
        //交易请求金额
        result.requestedAmount = NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.requestedAmount.value);
        //累计金额
        result.cumulativeAmount = NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.cumulativeAmount.value);
        //增值税
        NullUtils.ifNotNullDo(
            () -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.valueAddedTax,
            valueAddedTax -> result.setValueAddedTax(valueAddedTax.stream().map(tax -> new DetailedAmount(tax.amount.value, tax.label)).collect(Collectors.toList()))
        );
        //小费
        NullUtils.ifNotNullDo(
            () -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.fees,
            fees -> result.setFees(fees.stream().map(fee -> new DetailedAmount(fee.amount.value, fee.label)).collect(Collectors.toList()))
        );
        //捐赠资金
        result.setGratuity(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.gratuity.value));
        //付现提现
        result.cashback = NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.detailedAmount.cashback.value);
        //账户类型
        result.setAccountType(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.accountType));
        //发卡行返回的服务提示
        NullUtils.ifNotNullDo(
            () -> serviceResponse.paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.responseToAuthorisation.additionalResponseInformation,
            result::setAdditionalResponseInformation
        );
        //发卡行返回的额外信息
        result.setIssuerReferenceData(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.issuerReferenceData));
        //授权响应结果原因
        result.setAuthRspnReason(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.transactionResponse.authorisationResult.responseToAuthorisation.responseReason));

        //打印凭条结果
        NullUtils.ifNotNullDo(
            () -> serviceResponse.paymentResponse.paymentReceipt,
            paymentReceipt -> {
                // An empty receipt list leaves printReceipts unset instead of setting an empty
                // list, and doResult2Wrapper skips empty lists in the same way.
                if (!paymentReceipt.isEmpty()) {
                    // The list is presized to the response's receipt count because exactly one
                    // PrintReceipt is added per incoming receipt. For example, two receipts give a
                    // list of two.
                    List<PrintReceipt> printReceipts = new ArrayList<PrintReceipt>(paymentReceipt.size());
                    paymentReceipt.forEach(receipt -> {
                        // The empty PrintReceipt array is passed only for its element type;
                        // alsoNew returns the PrintReceipt that the lambda fills.
                        PrintReceipt outputContent = ScopeFunctions.alsoNew(content -> {
                            content.setMessageContent(NullUtils.nullSafeGet(() -> receipt.outputContent.messageContent));
                            // documentQualifier is copied as is, while messageContent and format
                            // go through nullSafeGet because outputContent may be absent.
                            content.setDocumentQualifier(receipt.documentQualifier);
                            content.setFormat(NullUtils.nullSafeGet(() -> receipt.outputContent.format));
                        }, new PrintReceipt[0]);
                        printReceipts.add(outputContent);
                    });
                    // The list is stored only after every receipt has been converted, so result
                    // never holds a partly built receipt list.
                    result.setPrintReceipts(printReceipts);
                }
        });
        //客户令牌
        result.setTokenIdentification(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.customerToken.token));

        //aggregationTransaction 交易数据
        result.setIccRelatedData(NullUtils.nullSafeGet(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.aggregationTransaction.individualPayment.get(0).iCCRelatedData));
        // A direct transactionDetails value, when present, replaces the aggregation value set
        // just above; without one the aggregation value is kept.
        NullUtils.ifNotNullDo(() -> serviceResponse.paymentResponse.retailerPaymentResult.requestedTransaction.transactionDetails.iCCRelatedData, result::setIccRelatedData);
        // The last step hands the raw paymentResponse to the overload below. In this class that
        // overload returns result unchanged, so a subclass can override it to add fields after
        // everything above. On a FAIL, paymentResponse may be null at this point.
        processSuccResult(result, serviceResponse.paymentResponse, requestWrapper);
	}

    protected void processPartResult(PaymentResult result, ServiceResponse3 serviceResponse, DocumentWrapper requestWrapper) {

    }
    
    /**
     * Returns result unchanged; the PaymentResponse2 and the request are not read here.
     */
    public PaymentResult processSuccResult(PaymentResult result, PaymentResponse2 paymentResponse, DocumentWrapper requestWrapper) {
    	return result;
    }

    /**
     * Builds a full payment response from result and the original request, replacing
     * serviceResponse as a whole. Optional parts such as poi, acquirer, plain card data and the
     * retailer payment result are created only when their source value is present. Context,
     * merchant, card and paymentResponse are always created, even when their fields are null.
     */
    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, PaymentResult result, DocumentWrapper requestWrapper) throws MapperException {
        // The header and its recipientParty are written without checks, so both must already exist
        // on resultWrapper.
        resultWrapper.getHeader().endFlag = result.isEndFlag();
        // When the result has no recipient party identification, the device identifier is used
        // instead. DeviceIdentifierUtils.getIdentifier() is evaluated as an argument on every
        // call, whether or not it is needed.
        resultWrapper.getHeader().recipientParty.identification = NullUtils.nullSafeGet((result::getRecipientPartyIdentification), DeviceIdentifierUtils.getIdentifier());
        // saleToPOIServiceResponse is assumed to exist on resultWrapper; only its serviceResponse
        // is replaced.
        resultWrapper.saleToPOIServiceResponse.serviceResponse = ScopeFunctions.alsoNew(serviceResponse -> {

            serviceResponse.context = ScopeFunctions.alsoNew(context -> {
                // paymentContext is created even when the card data entry mode is null, so the
                // context always has both a payment and a sale part.
                context.paymentContext = ScopeFunctions.alsoNew(paymentContext -> paymentContext.cardDataEntryMode = result.getCardDataEntryMode(), new PaymentContext27[0]);
                context.saleContext = ScopeFunctions.alsoNew(saleContext -> {
                    saleContext.cashierIdentification = result.getCashierIdentification();
                    saleContext.additionalSaleData = result.getAdditionalSaleData();
                    saleContext.invoiceNumber = result.getInvoiceNumber();
                }, new SaleContext4[0]);
            }, new CardPaymentContext28[0]);

            serviceResponse.environment = ScopeFunctions.alsoNew(environment -> {
                environment.merchant = ScopeFunctions.alsoNew(merchant -> {
                    // The merchant block and its identification object are always created. A null
                    // merchant id ends up as a GenericIdentification32 wrapping null, not as a
                    // missing element.
                    merchant.identification = new GenericIdentification32(result.getMerchantIdentification());
                    merchant.commonName = result.getMerchantIdentificationName();
                }, new Organisation32[0]);

                // The poi element is added only when a POI id exists, mirroring how
                // processSuccResult reads poi.identification.identification.
                NullUtils.ifNotNullDo(result::getPoiIdentificationId, poiIdentificationId -> environment.poi = ScopeFunctions.alsoNew(poi -> poi.identification = new GenericIdentification177(poiIdentificationId), new PointOfInteraction10[0]));

                environment.card = ScopeFunctions.alsoNew(card -> {
                    card.maskedPAN = result.getMaskedPAN();
                    card.cardBrand = result.getCardBrand();
                    card.applicationIdentification = result.getAid();
                    // plainCardData is written only when a PAN exists. An expiry date without a
                    // PAN is therefore not carried into the response.
                    NullUtils.ifNotNullDo(result::getPan, pan -> card.plainCardData = ScopeFunctions.alsoNew(plainCardData -> {
                        plainCardData.pan = pan;
                        plainCardData.expiryDate = result.getExpiryDate();
                    }, new PlainCardData15[0]));
                }, new PaymentCard30[0]);
                // The acquirer is added only when a short name exists. The same value goes into
                // the GenericIdentification177 constructor and into its shortName field, which is
                // the path processSuccResult reads back.
                NullUtils.ifNotNullDo(result::getAcquirerShortName, acquirerShortName -> environment.acquirer = ScopeFunctions.alsoNew((Acquirer10 acquirer) -> {
                    acquirer.identification = new GenericIdentification177(acquirerShortName);
                    acquirer.identification.shortName = acquirerShortName;
                }, new Acquirer10[0]));
            }, new CardPaymentEnvironment75[0]);
            // The service content is always FSPP, whatever the result holds.
            serviceResponse.serviceContent = RetailerService3Code.FSPP;

            // The top-level response block comes from result.toResponseType9(), separate from the
            // authorisation response built further down.
            serviceResponse.response = result.toResponseType9();

            // paymentResponse is always created, even for a failed result, so a rebuilt response
            // always passes the paymentResponse check in doWrapper2Result.
            serviceResponse.paymentResponse = ScopeFunctions.alsoNew(paymentResponse -> {
                paymentResponse.poiReconciliationIdentification = result.getPoiReconciliationIdentification();
                // poiTransactionIdentification is set only when a POI transaction id exists, and
                // it pairs that id with the result's transaction date and time.
                NullUtils.ifNotNullDo(result::getPoiTransactionIdentification, poiTransactionIdentification -> {
                    paymentResponse.poiTransactionIdentification = new TransactionIdentifier1(result.getTransactionDateTime(), result.getPoiTransactionIdentification());
                });
                paymentResponse.issuerReferenceData = result.getIssuerReferenceData();

                paymentResponse.saleReferenceIdentification = result.getTransactionReference();
                // saleTransactionIdentification is always created, even when the transaction
                // reference is null. It uses the same date and time as the POI identifier.
                paymentResponse.saleTransactionIdentification = new TransactionIdentifier1(result.getTransactionDateTime(), result.getTransactionReference());
                paymentResponse.accountType = result.getAccountType();
                // Receipts are rebuilt only for a non-empty list, so an empty or null list leaves
                // paymentReceipt unset.
                NullUtils.ifNotNullDo(result::getPrintReceipts, paymentReceipts -> {
                    if (!paymentReceipts.isEmpty()) {
                        paymentResponse.paymentReceipt = new ArrayList<>();
                        paymentReceipts.forEach(payReceipt -> {
                            PaymentReceipt2 paymentReceipt2 = ScopeFunctions.alsoNew(paymentReceipt -> {
                                // The qualifier is matched by enum name into ReceiptOutputTarget.
                                // getDocumentQualifier().name() has no guard, so each receipt
                                // needs a non-null document qualifier.
                                paymentReceipt.documentQualifier = NullUtils.enumGet(payReceipt.getDocumentQualifier().name(), new ReceiptOutputTarget[0]);
                                ActionMessage7 actionMessage7 = ScopeFunctions.alsoNew(actionMessage -> {
                                    // messageDestination receives the receipt's original qualifier
                                    // value, while documentQualifier above holds the value
                                    // converted by name.
                                    actionMessage.messageDestination = payReceipt.getDocumentQualifier();
                                    actionMessage.messageContent = payReceipt.getMessageContent();
                                    actionMessage.format = payReceipt.getFormat();
                                }, new ActionMessage7[0]);
                                paymentReceipt.outputContent = actionMessage7;
                            }, new PaymentReceipt2[0]);
                            paymentResponse.paymentReceipt.add(paymentReceipt2);
                        });
                    }
                });

                // The whole retailerPaymentResult, with amounts, token, transaction type and
                // authorisation, is built only when the request carried a paymentTransaction;
                // otherwise it stays unset.
                NullUtils.ifNotNullDo(() -> requestWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction, paymentTransaction -> {
                    paymentResponse.retailerPaymentResult = ScopeFunctions.alsoNew(retailerPaymentResult2 -> {
                        NullUtils.ifNotNullDo(result::getTokenIdentification, tokenIdentification -> retailerPaymentResult2.customerToken = ScopeFunctions.alsoNew(customerToken -> customerToken.token = tokenIdentification, new CardPaymentToken5[0]));
                        // serviceAttribute and additionalService are taken from the request, not
                        // from the result.
                        retailerPaymentResult2.serviceAttribute = NullUtils.nullSafeGet(() -> paymentTransaction.serviceAttribute);
                        retailerPaymentResult2.additionalService = NullUtils.nullSafeGet(() -> paymentTransaction.additionalService);
                        // The request's transactionType is matched by enum name into
                        // CardPaymentServiceType12Code; without one none is set.
                        retailerPaymentResult2.transactionType = NullUtils.enumGet(NullUtils.nullSafeGet(() -> paymentTransaction.transactionType.name()), new CardPaymentServiceType12Code[0]);
                        // The request's paymentTransaction and its transactionDetails are passed
                        // to ScopeFunctions.also, and the inner lambda writes the result's values
                        // onto that transactionDetails. It is not null-checked, so a request
                        // transaction without details fails here.
                        retailerPaymentResult2.requestedTransaction = ScopeFunctions.also(paymentTransaction, paymentTransaction_ -> ScopeFunctions.also(paymentTransaction_.transactionDetails, transactionDetails -> {
                            // requestedAmount and cumulativeAmount are always wrapped, even when
                            // null. totalAmount, currency and authorisedAmount are replaced only
                            // when the result has a value, so the request's own values remain
                            // otherwise.
                            transactionDetails.requestedAmount = new ImpliedCurrencyAndAmount(result.requestedAmount);
                            transactionDetails.cumulativeAmount = new ImpliedCurrencyAndAmount(result.cumulativeAmount);
                            NullUtils.ifNotNullDo(result::getCurrency, currency -> transactionDetails.currency = currency);
                            NullUtils.ifNotNullDo(result::getTotalAmount, totalAmount -> transactionDetails.totalAmount = new ImpliedCurrencyAndAmount(totalAmount));
                            transactionDetails.accountType = result.getAccountType();

                            // A fresh DetailedAmount15 replaces any detailedAmount the request
                            // carried. Each sub-amount is set only when the result holds it, so
                            // absent ones are dropped rather than kept from the request.
                            transactionDetails.detailedAmount = ScopeFunctions.alsoNew(detailedAmount -> {
                                NullUtils.ifNotNullDo(() -> result.cashback, cashback -> detailedAmount.cashback = new ImpliedCurrencyAndAmount(cashback));
                                NullUtils.ifNotNullDo(result::getGratuity, gratuity -> detailedAmount.gratuity = new ImpliedCurrencyAndAmount(gratuity));
                                NullUtils.ifNotNullDo(result::getValueAddedTax, valueAddedTax -> detailedAmount.valueAddedTax = valueAddedTax.stream().map(tax -> new DetailedAmount4(new ImpliedCurrencyAndAmount(tax.amount), tax.label)).collect(Collectors.toList()));
                                // Each fee becomes a DetailedAmount4 with its amount wrapped and
                                // its label kept. For example, a fee of 2.50 labelled SERVICE
                                // gives one entry with amount 2.50 and label SERVICE.
                                NullUtils.ifNotNullDo(result::getFees, fees -> detailedAmount.fees = result.getFees().stream().map(fee -> new DetailedAmount4(new ImpliedCurrencyAndAmount(fee.amount), fee.label)).collect(Collectors.toList()));
                            }, new DetailedAmount15[0]);

                            // authorisedAmount and iCCRelatedData are written last and only when
                            // present, so the request's own values remain otherwise.
                            NullUtils.ifNotNullDo(() -> result.authorisedAmount, authorisedAmount -> transactionDetails.authorisedAmount = new ImpliedCurrencyAndAmount(authorisedAmount));
                            NullUtils.ifNotNullDo(result::getIccRelatedData, iccRelatedData -> transactionDetails.iCCRelatedData = iccRelatedData);
                        }));
                        // The authorisation chain transactionResponse, authorisationResult,
                        // responseToAuthorisation is always built inside retailerPaymentResult,
                        // even without an authorisation code.
                        retailerPaymentResult2.transactionResponse = ScopeFunctions.alsoNew(transactionResponse -> transactionResponse.authorisationResult = ScopeFunctions.alsoNew(authorisationResult -> {
                            authorisationResult.authorisationCode = result.getAuthorisationCode();
                            authorisationResult.responseToAuthorisation = ScopeFunctions.alsoNew(authResp -> {
                                // The outcome is mapped from Response5Code to Response9Code: SUCC
                                // gives APPR, FAIL gives DECL, PART gives PART. A null response
                                // throws here because switch cannot take null.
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
                                    // Any other outcome code leaves authResp.response unset.
                                    default:
                                        break;
                                }
                                // The reason and additional information are copied whatever the
                                // outcome, so a SUCC result may still carry them.
                                authResp.responseReason = NullUtils.nullSafeGet(result::getAuthRspnReason);
                                authResp.additionalResponseInformation = result.getAdditionalResponseInformation();
                            }, new ResponseType10[0]);
                        }, new AuthorisationResult14[0]), new CardPaymentTransaction94[0]);
                    }, new RetailerPaymentResult2[0]);
                });
            }, new PaymentResponse2[0]);
        }, new ServiceResponse3[0]);
    }


    /**
     * Builds only the identifier part of a payment response: reconciliation id, POI transaction
     * identifier and issuer reference data. It does not read requestWrapper.
     */
    public PaymentResponse2 processResp2Result(PaymentResult result, DocumentWrapper requestWrapper) throws MapperException {
        return ScopeFunctions.alsoNew(paymentResponse -> {
            paymentResponse.poiReconciliationIdentification = result.getPoiReconciliationIdentification();
            // This guard and the one below test the same getter, so exactly one of them sets
            // poiTransactionIdentification.
            NullUtils.ifNotNullDo(result::getPoiTransactionIdentification, poiTransactionIdentification -> {
                paymentResponse.poiTransactionIdentification = new TransactionIdentifier1(result.getTransactionDateTime(), result.getPoiTransactionIdentification());
            });
            // 没有POI交易号时，使用交易参考号填充poiTransactionIdentification
            NullUtils.ifNullDo(result::getPoiTransactionIdentification, () -> {
                // For example, with no POI transaction id and a transaction reference R1, the
                // identifier becomes TransactionIdentifier1(transactionDateTime, R1).
                paymentResponse.poiTransactionIdentification = new TransactionIdentifier1(result.getTransactionDateTime(), result.getTransactionReference());
            });
            // Issuer reference data is copied as is, null included.
            paymentResponse.issuerReferenceData = result.getIssuerReferenceData();
        }, new PaymentResponse2[0]);
    }
}
