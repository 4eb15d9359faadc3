/*
 * Runs one exchange request through a fixed chain of interceptors on the calling thread, while a
 * background looper drains results from the shared context and responds to them. Each interceptor
 * works on the same ExchangeContext and may name another interceptor class to jump to. The chain
 * stops when it runs past its end or the context is marked finished. The looper skips the 0x0101
 * pass-through ACK, stores every other result as an exchange message with an updated status, sends
 * it as a response or an error, and marks the context finished on an end-flagged result.
 */
package com.selveto.hyperterminal.core.controller;

import com.selveto.hyperterminal.core.controller.interceptors.AbortRequestInterceptor;
import com.selveto.hyperterminal.core.controller.interceptors.ChooseTargetManuallyInterceptor;
import com.selveto.hyperterminal.core.controller.interceptors.DetermineRelayModeInterceptor;
import com.selveto.hyperterminal.core.controller.interceptors.FindDeviceRequestInterceptor;
import com.selveto.hyperterminal.core.controller.interceptors.LocalRequestProcessInterceptor;
import com.selveto.hyperterminal.core.controller.interceptors.MessageStatusRequestInterceptor;
import com.selveto.hyperterminal.core.controller.interceptors.PreProcessInterceptor;
import com.selveto.hyperterminal.core.controller.interceptors.QueryLocalServiceInterceptor;
import com.selveto.hyperterminal.core.controller.interceptors.QueryRememberInterceptor;
import com.selveto.hyperterminal.core.controller.interceptors.RelayRequestInterceptor;
import com.selveto.hyperterminal.core.controller.interceptors.RequestDataValidInterceptor;
import com.selveto.hyperterminal.core.controller.interceptors.SaveExchangeInterceptor;
import com.selveto.hyperterminal.core.controller.interceptors.UpdateChooseResultInterceptor;
import com.selveto.hyperterminal.core.controller.interceptors.UpdateSavedExchangeDataInterceptor;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeContext;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeInterceptor;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.exchange.CaspExchange;
import com.selveto.hyperterminal.data.exchange.CaspExchangeMessage;
import com.selveto.hyperterminal.transport.base.BaseChannelRespSender;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough.PassThroughResult;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ExchangeHandler {

    private final ArrayList<ExchangeInterceptor> interceptors = new ArrayList<>();
    private final ExchangeContext context;
    private BaseChannelRespSender respSender;
    private int interceptorIndex = 0;

    public ExchangeHandler(ExchangeContext context) {
        this.context = context;
    }

    public void startProcess(BaseChannelRespSender respSender) {
        this.respSender = respSender;
        Timber.i("startProcessAsync[%s]", context.requestId);
        initInterceptors();
        prepareResultRespondLooper();
        // Stops after the last interceptor, or as soon as processFinished is set, which
        // respondResult does on the looper thread when an end-flagged result arrives.
        while (interceptorIndex < interceptors.size() && !context.processFinished) {
            ExchangeInterceptor interceptor = interceptors.get(interceptorIndex);
            interceptor.intercept(context);
            Class<? extends ExchangeInterceptor> next = interceptor.getNext();
            // The jump target is cleared after reading, so the interceptor starts with no jump if
            // it runs again later.
            interceptor.setNext(null);
            if (next == null) {
                interceptorIndex++;
            } else {
                // A jump goes to the first interceptor of exactly that class, so it may move
                // backward and revisit an earlier step.
                interceptorIndex = indexOfInterceptor(next);
            }
        }
    }

    private void initInterceptors() {
        interceptors.add(new RequestDataValidInterceptor());   // 校验请求
        interceptors.add(new SaveExchangeInterceptor());    // 初始化 exchange 存入数据库
        interceptors.add(new PreProcessInterceptor());
        interceptors.add(new UpdateSavedExchangeDataInterceptor());
        interceptors.add(new AbortRequestInterceptor());
        interceptors.add(new MessageStatusRequestInterceptor());

        interceptors.add(new DetermineRelayModeInterceptor());   // 确定request的中转方式
        interceptors.add(new QueryLocalServiceInterceptor());   // 查询服务列表
        interceptors.add(new QueryRememberInterceptor());
        interceptors.add(new ChooseTargetManuallyInterceptor());
        interceptors.add(new UpdateChooseResultInterceptor());
        interceptors.add(new FindDeviceRequestInterceptor());
        interceptors.add(new LocalRequestProcessInterceptor());
        interceptors.add(new RelayRequestInterceptor());
    }

    public void prepareResultRespondLooper() {
        // Started before the chain runs, so results queued by interceptors are sent while later
        // ones still work. Polling continues until the process is finished and the queue is empty,
        // so results queued before the finish are still sent.
        ThreadManager.execute(() -> {
            while (!context.processFinished || !context.resultQueue.isEmpty()) {
                try {
                    // The 3-second timeout lets the loop recheck processFinished when nothing
                    // arrives; an interrupt is printed and polling continues.
                    ExchangeResult resp = context.resultQueue.poll(3, TimeUnit.SECONDS);
                    if (resp != null) respondResult(resp);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Return true when the response is a 0x0101 pass-through ACK,
     * which is not sent to the upper computer.
     */
    private boolean isInnerFlow(ExchangeResult resp) {
        if (resp == null || resp.getResponse() == null) return false;
        Object response = resp.getResponse();
        if (!(response instanceof PassThroughResult)) return false;
        PassThroughResult ptr = (PassThroughResult) response;
        // Only a result of exactly the two bytes 0x01 0x01 counts; for example, {0x01, 0x02} or
        // any three-byte result is sent normally.
        return ptr.result != null
                && ptr.result.length == 2
                && ptr.result[0] == 0x01
                && ptr.result[1] == 0x01;
    }

    private void respondResult(ExchangeResult resp) {
        if (isInnerFlow(resp)) {
            Timber.i("[%s] 0x0101 pass-through ACK intercepted, skip sending to upper computer", context.requestId);
            return;
        }
        String respJson = resp != null ? resp.toJSONString() : "";
        Timber.i("return Result[%s]: %s", context.requestId, respJson);

        boolean respEndFlag = resp.endFlag;
        // Starts from the exchange's stored status, or 6 when there is no exchange. An end-flagged
        // result overrides it with 2 for relay mode 1 and 6 for relay mode 2, and any other mode
        // keeps it; for example, endFlag with relayMode 1 stores status 2.
        int exchangeEndStatus = NullUtils.nullSafeGet(() -> context.exchange.status, 6);
        if (respEndFlag) {
            if (context.relayMode == 1) {
                exchangeEndStatus = 2;
            } else if (context.relayMode == 2) {
                exchangeEndStatus = 6;
            }
        }
        // The result is stored before processFinished is set and before anything is sent.
        updateResponse(resp, exchangeEndStatus);

        if (respEndFlag) {
            context.processFinished = true;
        }
        if (respSender == null) return;
        // A nonzero sdkErrorCode is sent as an error carrying the response's additional
        // information, or an empty message when that is unavailable; otherwise the result and its
        // JSON are sent.
        if (resp != null && resp.sdkErrorCode != 0) {
            // Error message from the response's additional information
            String errMsg = NullUtils.nullSafeGet(
                    () -> resp.getResponse() == null ? null : resp.getResponse().getAdditionalResponseInformation(), "");
            respSender.sendExchangeError(resp.sdkErrorCode, errMsg);
        } else {
            respSender.sendExchangeResp(resp, respJson);
        }
    }

    private void updateResponse(ExchangeResult resp, int endStatus) {
        // With no exchange in the context, no message is stored and nothing is updated.
        if (context.exchange == null) return;
        CaspExchangeMessage message = new CaspExchangeMessage();
        // Message type is 2 when isFinalStatus accepts the status and 3 otherwise.
        message.type = CaspExchange.isFinalStatus(endStatus)
                ? 2
                : 3;
        message.requestId = context.requestId;
        message.message = resp == null ? "" : resp.toJSONString();
        // Math.toIntExact throws ArithmeticException if the inserted row id exceeds the int range.
        int responseMsgId = Math.toIntExact(HyperTerminalDatabase.getInstance().caspExchangeDao().insert(message));
        context.exchange.status = endStatus;
        // Only a final status links the exchange to this message, while finishTime is refreshed on
        // every response, not just the last.
        if (resp != null && CaspExchange.isFinalStatus(endStatus)) {
            context.exchange.respExchangeMsgId = responseMsgId;
        }
        context.exchange.finishTime = System.currentTimeMillis();
        HyperTerminalDatabase.getInstance().caspExchangeDao().update(context.exchange);
    }


    /**
     * Returns -1 when no interceptor has exactly this class; subclasses do not match.
     */
    private int indexOfInterceptor(Class<? extends ExchangeInterceptor> clazz) {
        for (int i = 0; i < interceptors.size(); i++) {
            if (clazz == interceptors.get(i).getClass()) {
                return i;
            }
        }
        return -1;
    }
}
