/*
 * Base class for chain steps. intercept binds the shared context, asks needIntercept, runs
 * doIntercept and turns any exception into a rejection. Rejections and results pass through
 * onResult, which fills a missing exchange id and recipient and then queues the result on the
 * context. The next step is held as a class. Async runs its work on another thread and blocks the
 * calling thread until a result or onNext releases it.
 */
package com.selveto.hyperterminal.core.controller.interceptors.base;

import com.blankj.utilcode.util.StringUtils;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.RejectReason1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerResultDetail1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ErrorResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;

import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

/**
 * 请求处理链上的拦截节点基类
 */
public abstract class ExchangeInterceptor {
    /** 请求处理上下文 */
    public ExchangeContext context;

    /**
     * This holds the class of the following step, not an instance of it.
     */
    private Class<? extends ExchangeInterceptor> next;

    /**
     * 所有处理节点都必须调用此方法触发执行
     */
    public void intercept(ExchangeContext context) {
        // The context is bound first because both needIntercept and doIntercept read it.
        this.context = context;

        boolean needIntercept = needIntercept();
        Timber.i("Execute[%s]: %s, %s", context.requestId, this.getClass().getSimpleName(), needIntercept);

        if (!needIntercept) {
            // 不需要拦截则跳过
            return;
        }

        try {
            // Any exception a subclass throws becomes an UNPR rejection whose text is the
            // exception message, which may be null.
            doIntercept();
        } catch (Exception e) {
            e.printStackTrace();
            Timber.i("Execute exception[%s]: %s", context.requestId, e.getMessage());
            onReject(RejectReason1Code.UNPR, e.getMessage());
        }
    }

    /**
     * 获取下一个拦截器
     * @return 下一个拦截器
     */
    public Class<? extends ExchangeInterceptor> getNext() {
        return next;
    }

    public void setNext(Class<? extends ExchangeInterceptor> next) {
        this.next = next;
    }

    protected abstract boolean needIntercept();

    protected abstract void doIntercept();

    // -------------------------- callback methods --------------------------

    /**
     * 拒绝处理
     * @param rejectReason 拒绝原因
     */
    protected void onReject(RejectReason1Code rejectReason, Integer messageId) {
        // The resource id is resolved to its string text before rejecting.
        onReject(rejectReason, StringUtils.getString(messageId));
    }

    /**
     * Builds the same refusal as onReject but also records the SDK error code on the result.
     */
    protected void onServiceReject(int errorCode, String message) {
        String serviceType = NullUtils.nullSafeGet(() -> context.exchangeRequest.serviceType, "");

        // 不是Abort交易才需要上送响应
        if (!"Abort".equals(serviceType)) {
            ExchangeResult rejectResult = new ExchangeResult(context.exchangeRequest);
            ErrorResult error = new ErrorResult();
            error.setResponse(Response5Code.FAIL);
            error.setResponseReason(RetailerResultDetail1Code.REFU);
            error.setAdditionalResponseInformation(message);
            rejectResult.setResponse(error);

            // SDK错误码
            rejectResult.sdkErrorCode = errorCode;
            onResult(true, rejectResult);
        }
    }

    /**
     * 拒绝处理
     * @param rejectReason 拒绝原因
     */
    protected void onReject(RejectReason1Code rejectReason, String message) {
        String serviceType = NullUtils.nullSafeGet(() -> context.exchangeRequest.serviceType, "");

        // 不是Abort交易才需要上送响应
        if (!"Abort".equals(serviceType)) {
            ExchangeResult rejectResult = new ExchangeResult(context.exchangeRequest);
            ErrorResult error = new ErrorResult();
            error.setResponse(Response5Code.FAIL);
            error.setResponseReason(RetailerResultDetail1Code.REFU);
            error.setAdditionalResponseInformation(message);
            rejectResult.setResponse(error);
            onResult(true, rejectResult);
        }
    }

    /**
     * 返回响应消息
     * @param processFinished 是否已经是最终响应，若false表示为中间的等待类响应
     * @param result 响应消息
     */
    protected void onResult(boolean processFinished, ExchangeResult result) {
        Timber.i("onResult[%s]: %s", processFinished, context.requestId);
        // A null result is ignored, so processFinished is not changed.
        if (result == null) {
            return;
        }

        // The response's exchange id and recipient are filled from the result's own fields only
        // when they are missing.
        NullUtils.ifNullDo(
                () -> result.response.getExchangeIdentification(),
                () -> result.response.setExchangeIdentification(result.exchangeIdentification)
        );
        NullUtils.ifNullDo(
                () -> result.response.getRecipientPartyIdentification(),
                () -> result.response.setRecipientPartyIdentification(result.recipientPartyId)
        );

        context.resultQueue.offer(result);
        context.processFinished = processFinished;
    }

    /**
     * doIntercept starts doInterceptAsync on ThreadManager and waits on a one-count latch. The
     * first onResult or onNext releases it, so a subclass must call one of them or the calling
     * thread waits indefinitely.
     */
    public static abstract class Async extends ExchangeInterceptor {

        private CountDownLatch latch;

        @Override
        protected void doIntercept() {
            // A latch left over from an earlier run is released first, so any thread still waiting
            // on it is freed.
            if (latch != null && latch.getCount() > 0) {
                latch.countDown();
            }
            latch = new CountDownLatch(1);
            ThreadManager.execute(this::doInterceptAsync);

            try {
                // An interrupt ends the wait early, and the chain carries on with whatever state
                // the context holds.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        protected abstract void doInterceptAsync();

        /**
         * 返回响应
         * @param processFinished 是否已经是最终响应，若false表示为中间的等待类响应
         * @param result 响应消息
         */
        @Override
        protected void onResult(boolean processFinished, ExchangeResult result) {
            super.onResult(processFinished, result);
            // Any result releases the wait, even an intermediate one with processFinished false.
            // Later results are still queued, but counting down a latch already at zero does
            // nothing.
            latch.countDown();
        }

        /**
         * 指定下一个拦截器并结束等待
         * @param next 下一个拦截器
         */
        public void onNext(Class<? extends ExchangeInterceptor> next) {
            setNext(next);
            // next is set before the release, so the waiting thread sees it once doIntercept
            // returns.
            latch.countDown();
        }
    }
}
