/*
 * Holds the answer to a status query: the processing status of the queried exchange, one result
 * object for each kind of financial transaction, the echoed original exchange and initiating party
 * references, and the response code, reason and extra text. Each field is a plain value with a
 * Lombok getter and setter and no logic, so it stays null unless something sets it.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.system.service.status;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ProcessStatus;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerResultDetail1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.authadjustment.AuthAdjustmentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.PreAuthResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion.PreAuthCompletionResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.update.PreAuthUpdateResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund.RefundResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal.ReversalResult;
import lombok.Getter;
import lombok.Setter;

/**
 * 交易状态查询请求结果
 */
public class MessageStatusResult extends BaseRetailerResult {
    @Getter
    @Setter
    protected ProcessStatus processStatus;
    /**
     * Payment, reversal and the other result fields below each match one transaction kind, and the
     * class itself does not enforce that only one of them is set.
     */
    @Getter
    @Setter
    protected PaymentResult paymentResult;
    @Getter
    @Setter
    protected ReversalResult reversalResult;
    /**
     * 退款结果
     */
    @Getter
    @Setter
    protected RefundResult refundResult;
    /**
     * 允许预授权，返回预授权结果
     */
    @Getter
    @Setter
    protected PreAuthResult preAuthResult;
    /**
     * 对已有预授权交易进行修改的结果
     */
    @Getter
    @Setter
    protected PreAuthUpdateResult preAuthUpdateResult;
    /**
     * 预授权完成是指完成或取消一个预授权或增量预授权。
     */
    @Getter
    @Setter
    protected PreAuthCompletionResult preAuthCompletionResult;
    /**
     * 表示调整或取消授权的整体结果
     */
    @Getter
    @Setter
    protected AuthAdjustmentResult authAdjustmentResult;
    /**
     * Mirrors orgExchangeIdentification and initiatingPartyIdentification of the request param,
     * though nothing in this class copies them over.
     */
    @Getter
    @Setter
    protected String orgExchangeIdentification;
    @Getter
    @Setter
    protected String initiatingPartyIdentification;

    @Getter
    @Setter
    protected Response5Code transactionResponse;

    @Getter
    @Setter
    protected RetailerResultDetail1Code transactionResponseReason;

    @Getter
    @Setter
    protected String transactionAddInformation;

}
