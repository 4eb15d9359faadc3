/*
 * Converts a pre-authorization update param to and from the CASP document wrapper. doParam2Wrapper
 * writes into the wrapper's existing service request and assigns a new payment request,
 * transaction, details and original-transaction objects, each filled in by its lambda.
 * doWrapper2Param walks the same path back and assigns the param's protected fields directly.
 * Absent branches are skipped through NullUtils, so missing parts of the message leave the
 * matching param fields null.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.update;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService2Code;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

import java.util.Date;

/**
 * 参数映射器实现
 *
 * <p>预授权调整操作参数与CASP报文之间的转换</p>
 */
public class PreAuthUpdateParamMapper extends BaseParamMapper<PreAuthUpdateParam> {
    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, PreAuthUpdateParam param) {
        // Fills the serviceRequest already present on the wrapper instead of replacing it; only
        // its content code and paymentRequest are set here.
        ScopeFunctions.also(wrapper.saleToPOIServiceRequest.serviceRequest, serviceRequest -> {
            serviceRequest.serviceContent = RetailerService2Code.FSPQ;
            serviceRequest.paymentRequest = ScopeFunctions.alsoNew(paymentRequest -> {

                paymentRequest.paymentTransaction = ScopeFunctions.alsoNew(paymentTransaction -> {

                    // The same reference goes into both saleReferenceIdentification and the
                    // transaction identification, so the fallback in doWrapper2Param recovers the
                    // same value from either one.
                    paymentTransaction.saleReferenceIdentification = param.getTransactionReference();
                    // The timestamp is the current time at mapping, not a value taken from the
                    // param.
                    paymentTransaction.transactionIdentification = new TransactionIdentifier1(
                            new Date(), param.getTransactionReference());
                    // Fixed type and attribute codes; no param value selects them.
                    paymentTransaction.transactionType = CardPaymentServiceType5Code.RESA;
                    paymentTransaction.serviceAttribute = CardPaymentServiceType3Code.URES;
                    paymentTransaction.transactionDetails = ScopeFunctions.alsoNew(transactionDetails -> {
                        transactionDetails.totalAmount = new ImpliedCurrencyAndAmount(param.getTotalAmount());
                        transactionDetails.currency = param.getCurrency();
                    });
                    paymentTransaction.originalTransaction = ScopeFunctions.alsoNew(originalTransaction -> {
                        originalTransaction.saleReferenceIdentification = param.getOrgTransactionReference();
                        // Unlike the new transaction, the original identification uses the
                        // caller's stored date and reference; for example, reference "A1" with
                        // date D maps to TransactionIdentifier1(D, "A1").
                        originalTransaction.transactionIdentification = new TransactionIdentifier1(
                                param.getOrgTransactionDateTime(), param.getOrgTransactionReference());
                        originalTransaction.poiIdentification = new GenericIdentification32(param.getOrgPoiIdentification());
                        originalTransaction.issuerReferenceData = param.getOrgIssuerReferenceData();
                    });

                });

            });
        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, PreAuthUpdateParam param) {
        // The whole body is skipped when any link up to paymentTransaction is null, which leaves
        // every param field unchanged.
        NullUtils.ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction,
                paymentTransaction -> {

                    param.transactionReference = paymentTransaction.saleReferenceIdentification;
                    if (param.transactionReference == null) {
                        // Fallback when the sale reference is absent: a null
                        // saleReferenceIdentification with a transactionIdentification reference
                        // of "R9" yields "R9", and if both are missing the field stays null.
                        param.transactionReference = NullUtils.nullSafeGet(() -> paymentTransaction.transactionIdentification.transactionReference);
                    }
                    // Amount and currency are read only when transactionDetails is present.
                    NullUtils.ifNotNullDo(() -> paymentTransaction.transactionDetails, transactionDetails -> {
                        param.totalAmount = transactionDetails.totalAmount.value;
                        param.currency = transactionDetails.currency;
                    });
                    NullUtils.ifNotNullDo(() -> paymentTransaction.originalTransaction, originalTransaction -> {
                        // Each original value is read on its own null-safe path, so a missing
                        // transactionIdentification leaves the reference and date null while the
                        // POI identification and issuer data are still copied.
                        param.orgTransactionReference = NullUtils.nullSafeGet(() -> originalTransaction.transactionIdentification.transactionReference);
                        param.orgTransactionDateTime = NullUtils.nullSafeGet(() -> originalTransaction.transactionIdentification.transactionDateTime.date);
                        param.orgPoiIdentification = NullUtils.nullSafeGet(() -> originalTransaction.poiIdentification.identification);
                        param.orgIssuerReferenceData = NullUtils.nullSafeGet(() -> originalTransaction.issuerReferenceData);
                    });
                });
    }
}
