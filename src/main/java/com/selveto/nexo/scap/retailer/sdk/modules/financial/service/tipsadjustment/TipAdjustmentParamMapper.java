/*
 * Converts a tip adjustment parameter object to and from the message document wrapper, in both
 * directions. doParam2Wrapper fills the service request with the retailer service code, the sale
 * context, a payment request and a supplementary data list. The payment request's transaction
 * carries the token, the references, the original transaction and the tip as an incremental
 * amount. doWrapper2Param reads the same fields back from the same places, so a field moved on one
 * side must be moved on the other. Both methods override protected hooks of BaseParamMapper.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.tipsadjustment;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs.PaymentRequest2;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction100;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction102;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.CardPaymentTransactionDetails48;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.SaleContext4;
import com.selveto.nexo.scap.casp.msgdef.message.components.token.CardPaymentToken5;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.TypeOfAmount8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService2Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;

import java.util.ArrayList;
import java.util.Date;

/**
 * Tip Adjustment Request 映射器
 */
public class TipAdjustmentParamMapper extends BaseParamMapper<TipAdjustmentParam> {

    /**
     * Works on the serviceRequest already held by the wrapper instead of creating one, so that
     * request must be present before this runs.
     */
    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, TipAdjustmentParam param) throws MapperException {

        ScopeFunctions.also(wrapper.saleToPOIServiceRequest.serviceRequest, serviceRequest -> {
            // 设置服务类别
            serviceRequest.serviceContent = RetailerService2Code.FSPQ;
            ScopeFunctions.also(serviceRequest.environment, environment -> {
                ;
            });

            // Only saleContext is replaced, so serviceRequest.context must already exist because
            // it is dereferenced without a null check. The cashier, invoice number and additional
            // sale data are copied straight from the param.
            serviceRequest.context.saleContext = ScopeFunctions.alsoNew(saleContext -> {
                saleContext.cashierIdentification = param.getCashierIdentification();
                saleContext.invoiceNumber = param.getInvoiceNumber();
                saleContext.additionalSaleData = param.getAdditionalSaleData();
            }, new SaleContext4[0]);

            serviceRequest.paymentRequest = ScopeFunctions.alsoNew(paymentRequest -> {

                paymentRequest.paymentTransaction = ScopeFunctions.alsoNew(paymentTransaction -> {

                    // customeType is given the fixed value 1 for every tip adjustment built here.
                    paymentTransaction.customeType = 1;

                    // 根据token 填充关联标识
                    NullUtils.ifNotNullDo(() -> param.getTokenIdentification(), tokenIdentification -> paymentTransaction.customerToken = ScopeFunctions.alsoNew(customerToken -> {
                        customerToken.token = tokenIdentification;
                    }, new CardPaymentToken5[0]));

                    // This assignment runs after the conditional one above and replaces whatever
                    // it set. customerToken therefore ends up holding param.tokenIdentification,
                    // even when that value is null.
                    paymentTransaction.customerToken = ScopeFunctions.alsoNew(customerToken -> {
                        customerToken.token = param.tokenIdentification;
                    }, new CardPaymentToken5[0]);
                    paymentTransaction.serviceAttribute = CardPaymentServiceType3Code.ARES;

                    // The transaction reference is written twice: once as
                    // saleReferenceIdentification and once inside transactionIdentification,
                    // stamped with the current time. doWrapper2Param reads the first and falls
                    // back to the second.
                    paymentTransaction.saleReferenceIdentification = param.transactionReference;

                    paymentTransaction.transactionIdentification = new TransactionIdentifier1(new Date(), param.transactionReference);
                    // 未指定交易类型时默认 CRDP
                    paymentTransaction.transactionType = NullUtils.enumGet(NullUtils.nullSafeGet(() -> param.getTransactionType().name(), TransactionType.CRDP.name()), new CardPaymentServiceType5Code[0]);

                    // Tip Adjustment Request: OriginalTransaction
                    paymentTransaction.originalTransaction = ScopeFunctions.alsoNew(originalTransaction -> {
                        // The original transaction's identification is set only when
                        // orgTransactionReference is non-null, and it then pairs that reference
                        // with orgTransactionDateTime. Without a reference, the reader finds no
                        // identification and takes the current time as the original date.
                        NullUtils.ifNotNullDo(() -> param.orgTransactionReference, orgTransactionReference -> {
                            originalTransaction.transactionIdentification = new TransactionIdentifier1(param.orgTransactionDateTime, param.orgTransactionReference);
                        });

                        originalTransaction.poiIdentification = new GenericIdentification32(param.orgPoiIdentification);
                        originalTransaction.issuerReferenceData = param.orgIssuerReferenceData;
                        originalTransaction.authorisationCode = param.orgAuthorisationCode;
                        originalTransaction.authorisationId = param.orgAuthorisationIdentification;
                    }, new CardPaymentTransaction102[0]);

                    // Tip Adjustment Request：TransactionDetails
                    paymentTransaction.transactionDetails
                            = ScopeFunctions.alsoNew(transactionDetails -> {
                        // totalAmount holds the tip rather than the full sale amount. The INCR
                        // qualifier set below marks it as an incremental amount applied to the
                        // original transaction.
                        transactionDetails.totalAmount = new ImpliedCurrencyAndAmount(param.tip); // 小费金额
                        transactionDetails.currency = param.currency; // 交易币种

                        transactionDetails.accountType = param.accountType; // 储蓄卡/信用卡
                        transactionDetails.amountQualifier = TypeOfAmount8Code.INCR; // 金额修饰符

                    }, new CardPaymentTransactionDetails48[0]);
                }, new CardPaymentTransaction100[0]);
            }, new PaymentRequest2[0]);

            // 设置后台运行标识
            serviceRequest.supplementaryData = new ArrayList<>();
            // The background flag travels as the text "true" or "false" in placeAndName of the
            // first entry, and additional sale data 1 and 2 in the next two. doWrapper2Param reads
            // them back from the same indexes, so this entry must stay first.
            SupplementaryData1 supplementaryData = ScopeFunctions.alsoNew(data -> {
                data.placeAndName = String.valueOf(param.isRunInBackground());
            }, new SupplementaryData1[0]);
            serviceRequest.supplementaryData.add(supplementaryData);
            addAdditionalSaleData(serviceRequest.supplementaryData, param.getAdditionalSaleData1(), param.getAdditionalSaleData2());
        });
    }

    /**
     * Null sections of the wrapper are skipped, so the param fields they would fill keep their
     * previous values. The payment transaction and the supplementary data are read independently
     * of each other.
     */
    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, TipAdjustmentParam param) throws MapperException {
        NullUtils.ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction, paymentTransaction -> {
            param.tokenIdentification = NullUtils.nullSafeGet(() -> paymentTransaction.customerToken.token);
            param.transactionReference = paymentTransaction.saleReferenceIdentification;
            // The wire code is turned back into TransactionType by matching enum constant names,
            // the reverse of the name lookup on the write side. Both enums therefore need
            // constants with the same names; for example, CRDP maps to CRDP.
            param.transactionType = NullUtils.nullSafeGet(() -> NullUtils.enumGet(paymentTransaction.transactionType.name(), new TransactionType[0]));

            // saleReferenceIdentification is preferred. For example, a message with no sale
            // reference but a transactionIdentification carrying reference R1 yields a
            // transactionReference of R1.
            if (param.transactionReference == null) {
                param.transactionReference = NullUtils.nullSafeGet(() -> paymentTransaction.transactionIdentification.transactionReference);
            }
            param.tokenIdentification = NullUtils.nullSafeGet(() -> paymentTransaction.customerToken.token);

            NullUtils.ifNotNullDo(() -> paymentTransaction.transactionDetails, transactionDetails -> {
                // The tip is read back from totalAmount, mirroring where doParam2Wrapper stores
                // it.
                param.tip = transactionDetails.totalAmount.value; // 小费金额
                param.currency = transactionDetails.currency; // 交易币种
                param.accountType = transactionDetails.accountType; // 储蓄卡/信用卡
            });

            NullUtils.ifNotNullDo(() -> paymentTransaction.originalTransaction, originalTransaction -> {
                param.orgTransactionReference = NullUtils.nullSafeGet(() -> originalTransaction.transactionIdentification.transactionReference);
                param.orgIssuerReferenceData = NullUtils.nullSafeGet(() -> originalTransaction.issuerReferenceData);
                param.orgAuthorisationCode = originalTransaction.authorisationCode;
                param.orgAuthorisationIdentification = originalTransaction.authorisationId;
                // When the original transaction has no identification or date, the current time is
                // supplied as the fallback value for orgTransactionDateTime.
                param.orgTransactionDateTime = NullUtils.nullSafeGet(() -> originalTransaction.transactionIdentification.transactionDateTime.date, new Date());
            });
        });

        NullUtils.ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.supplementaryData, supplementaryData -> {
            // Each index is checked for size and null separately. A list holding only the
            // background entry sets runInBackground and leaves both additional sale data fields
            // unchanged. parseBoolean returns true only for "true" in any letter case, so any
            // other text, such as "yes", gives false.
            if (supplementaryData.size() > 0 && supplementaryData.get(0) != null) {
                param.setRunInBackground(NullUtils.nullSafeGet(() -> Boolean.parseBoolean(supplementaryData.get(0).placeAndName), false));
            }
            if (supplementaryData.size() > 1 && supplementaryData.get(1) != null) {
                // Index 1 holds additional sale data 1, matching the order in which
                // doParam2Wrapper appends entries after the background flag.
                param.additionalSaleData1 = NullUtils.nullSafeGet(() -> supplementaryData.get(1).placeAndName);
            }
            if (supplementaryData.size() > 2 && supplementaryData.get(2) != null) {
                // Index 2 holds additional sale data 2; any entries beyond the third are ignored.
                param.additionalSaleData2 = NullUtils.nullSafeGet(() -> supplementaryData.get(2).placeAndName);
            }
        });
    }
}
