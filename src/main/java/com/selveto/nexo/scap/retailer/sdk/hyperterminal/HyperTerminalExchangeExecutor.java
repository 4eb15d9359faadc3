/*
 * Sends retailer exchange requests over the HyperTerminal transport and turns the JSON replies
 * back into typed results. A single shared instance serves all calls. doExchangeAsync queues a
 * background task that enables every transport channel, then dispatches the request under a fresh
 * id on the direct channel with its own InternalHyperTerminalRespCallback. That callback forwards
 * each parsed reply to the caller. On the final reply or the first error, it queues
 * stopDiscoverListen and drops the caller's callback.
 */
package com.selveto.nexo.scap.retailer.sdk.hyperterminal;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.selveto.hyperterminal.HyperTerminalManager;
import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.transport.TransportManager;
import com.selveto.hyperterminal.transport.base.BaseChannelRespSender;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.UUIDUtils;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseExchangePayload;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.executors.BaseExchangeExecutor;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BeanFunctionMapping;

import java.lang.reflect.Type;

import timber.log.Timber;

/**
 * Android平台上的Hyperterminal信道【请求】执行器，该执行器往往是异步实现的
 */
public class HyperTerminalExchangeExecutor extends BaseExchangeExecutor {

    private static final HyperTerminalExchangeExecutor instance = new HyperTerminalExchangeExecutor();

    private HyperTerminalExchangeExecutor() {
    }

    public static HyperTerminalExchangeExecutor getInstance() {
        return instance;
    }

    @Override
    public void doExchangeAsync(ExchangeRequest exchangeRequest, BaseExchangeExecutor.ExchangeCallback callback) {
        //需要监听Discover 响应
        startDiscoverListen();
        String requestId = UUIDUtils.uuid();
        HyperTerminalManager.getInstance().dispatch(requestId, Channel.DIRECT,
                getClass().getSimpleName(), exchangeRequest, new InternalHyperTerminalRespCallback(callback));
    }

    private void startDiscoverListen() {
        ThreadManager.execute(() -> {
            HyperTerminalDatabase.getInstance().rememberServiceDao().getRememberServiceByServiceType("all");
            TransportManager.getInstance().enableAllChannels();
        });
    }

    static void stopDiscoverListen() {
        ThreadManager.execute(() -> {
            // 如果是Pos机！那么表示已经是作为服务端的机器，不需要Discover
            RememberService rememberService = HyperTerminalDatabase.getInstance().rememberServiceDao().getRememberServiceByServiceType("all");
            // Channels are disabled only when both conditions hold. A remembered service of type
            // all, or a device that is not HiPOS, leaves every channel enabled.
            if (rememberService == null
                    && HiPOSUtils.isHiPOS()) {
                // 不需要再监听了
                TransportManager.getInstance().disableAllChannels();
            }
        });
    }

    /**
     * 判断是否可用，这里直接设置为可用
     */
    @Override
    public boolean isAvailable(String serviceType) {
        // Returns true for any serviceType, null included, so this executor is never ruled out by
        // availability.
        return true;
    }

    /**
     * Hyperterminal回复的结果转化
     */
    public static class InternalHyperTerminalRespCallback extends BaseChannelRespSender.BlockAfterEnd {
        /**
         * Set to null once the exchange ends, so no later reply or error reaches the caller.
         */
        private ExchangeCallback callback;

        public InternalHyperTerminalRespCallback(ExchangeCallback callback) {
            this.callback = callback;
        }

        @Override
        protected boolean doSendResp(ChannelDataType dataType, String resultString, byte[] resultBytes, boolean endFlag) {
            if (resultString == null) {
                // A reply that carries only bytes is not forwarded, and the callback is not
                // notified.
                return false;
            }
            //分析出BaseExchangePayload，serviceType
            BaseExchangePayload exchangePayload = GsonUtils.fromJson(resultString, BaseExchangePayload.class);
            Class<? extends BaseRetailerResult> resultClass = BeanFunctionMapping.getResultClassByServiceType(exchangePayload.serviceType);

            ExchangeResult<? extends BaseRetailerResult> exchangeResult;
            if (resultClass != null) {
                // For a service type mapped to some result class R, this builds the type
                // ExchangeResult<R>. Gson then fills the result as R rather than as a generic map.
                Type retrievedType = TypeToken.getParameterized(ExchangeResult.class, resultClass).getType();
                exchangeResult = GsonUtils.fromJson(resultString, retrievedType);
            } else {
                // Unmapped service types still produce an ExchangeResult, but with no concrete
                // result type for its payload.
                exchangeResult = GsonUtils.fromJson(resultString, ExchangeResult.class);
            }

            if (callback != null) {
                callback.onResult(exchangeResult);
            }

            // 判断结束
            if (endFlag) {
                stopDiscoverListen();
                // 释放callback
                callback = null;
            }

            return true;
        }


        @Override
        public boolean sendExchangeError(int code, String msg) {
            Timber.d("---------------------->sendExchangeError,callback != null:%b,isEnded:%b", callback != null, this.isEnded);

            // isEnded is checked and set under one lock, so when errors race, only the first
            // reaches onError and the later calls return false.
            synchronized (this) {
                if (this.isEnded) {
                    return false;
                } else {
                    this.isEnded = true;
                }
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
            // Runs outside the lock, and only on the call that won the isEnded check.
            stopDiscoverListen();
            // 释放callback
            callback = null;

            return true;
        }
    }
}
