/*
 * Declares the financial transactions a retailer app can ask the terminal to run, such as
 * payments, refunds, reversals, balance queries, reconciliation, amount adjustments and
 * pre-authorisations. As in the other service interfaces, each method turns one request parameter
 * object into an Exchange typed by the matching result class, and the caller obtains the outcome
 * from that Exchange. According to their comments, the pre-authorisation methods are used in
 * sequence: a pre-authorisation first, optional updates that raise or lower it, then a completion.
 * A reversal is described for when authorisation and completion cannot be accepted in their normal
 * order.
 */
package com.selveto.nexo.scap.retailer.sdk.services;

import com.selveto.nexo.scap.retailer.sdk.framework.Exchange;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.authadjustment.AuthAdjustmentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.authadjustment.AuthAdjustmentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.balanceinquiry.BalanceInquiryParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.balanceinquiry.BalanceInquiryResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.cardacquisition.CardAcquisitionParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.cardacquisition.CardAcquisitionResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.PreAuthParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.PreAuthResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion.PreAuthCompletionParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion.PreAuthCompletionResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.update.PreAuthUpdateParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.update.PreAuthUpdateResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation.ReconciliationParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation.ReconciliationResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund.RefundParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund.RefundResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal.ReversalParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal.ReversalResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.tipsadjustment.TipAdjustmentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.tipsadjustment.TipAdjustmentResult;

/**
 * Pre-authorisation is split over three methods with separate Param and Result types. The
 * interface has no state of its own, so it does not hold the link between a pre-authorisation and
 * its later update or completion. Card acquisition and payment are likewise separate calls with
 * separate result types. An implementing class must supply all eleven factories, since none has a
 * default body. No method returns the transaction outcome directly, only the Exchange through
 * which it is delivered.
 */
public interface IFinancialService {
    /**
     * 授权调整
     * @param param 授权调整所需参数
     * @return Exchange
     */
    Exchange<AuthAdjustmentResult> newAuthAdjustmentExchange(AuthAdjustmentParam param);

    /**
     * 获取该接口用于挂失卡，余额查询，修改密码等各种余额查询场景
     * @param param 余额查询参数
     * @return Exchange
     */
    Exchange<BalanceInquiryResult> newBalanceInquiryExchange(BalanceInquiryParam param);

    /**
     * 将读取银行卡信息，与后台数据进行交互，完成支付作
     * @param param 支付所需参数
     * @return Exchange
     */
    Exchange<CardAcquisitionResult> newCardAcquisitionExchange(CardAcquisitionParam param);

    /**
     * 发送支付所需参数
     * @param param 支付所需参数
     * @return Exchange
     */
    Exchange<PaymentResult> newPaymentExchange(PaymentParam param);

    /**
     * 预授权完成交易通常用于人共同一旦订房，将在客人退房后，将操作结果通知服务端，处理后续交易
     * @param param 操作预授权完成交易所需参数
     * @return Exchange
     */
    Exchange<PreAuthCompletionResult> newPreAuthCompletionExchange(PreAuthCompletionParam param);

    /**
     * 应用于典型的落账订房以及客户离开订房前的事务处理
     * 例如：车的清洗、典型应用的预授权
     * @param param 典型应用授权 所需参数
     * @return Exchange
     */
    Exchange<PreAuthResult> newPreAuthExchange(PreAuthParam param);

    /**
     * 应用于在预授权之前更新已发起的预授权(可以是增或者减的预授权)
     * @param param 更新预授权所需参数
     * @return Exchange
     */
    Exchange<PreAuthUpdateResult> newPreAuthUpdateExchange(PreAuthUpdateParam param);

    /**
     * 当财务部门局部数据和POI设备的本地统计不匹配时，一般做完交易之前，进行和后台的对账工作
     * @param param 促进和后台对账的所需参数
     * @return Exchange
     */
    Exchange<ReconciliationResult> newReconciliationExchange(ReconciliationParam param);

    /**
     * 应用于退货或者退款的处理
     * @param param 退货或退款所需参数
     * @return Exchange
     */
    Exchange<RefundResult> newRefundExchange(RefundParam param);

    /**
     * 当授权交易和完成交易不能按正常顺序加以接受时，使用该接口进行冲正处理
     * @param param 当授权交易和完成交易不能按正常顺序加以接受时，进行冲正处理时的所需参数
     * @return Exchange
     */
    Exchange<ReversalResult> newReversalExchange(ReversalParam param);

    /**
     * 在未清算前，需要对交易金额进行统计核算
     * @param param 调整金额所需参数
     * @return Exchange
     */
    Exchange<TipAdjustmentResult> newTipAdjustmentExchange(TipAdjustmentParam param);
}
