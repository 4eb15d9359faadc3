/*
 * Holds the per-request state that every interceptor in a chain shares. This includes the raw
 * input, the parsed request, the persisted exchange record, the chosen target and the relay mode.
 * It also holds the queue of results produced for the caller. One constructor takes raw string
 * data, which SaveExchangeInterceptor parses later; the other takes an already parsed request and
 * leaves data null.
 */
package com.selveto.hyperterminal.core.controller.interceptors.base;

import com.selveto.hyperterminal.core.choosetarget.ChooseTargetResult;
import com.selveto.hyperterminal.data.exchange.CaspExchange;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * 请求处理上下文
 */
public class ExchangeContext {
    /**
     * Relay mode stays undefined until UpdateChooseResultInterceptor sets it to local or remote.
     */
    public static final int RELAY_MODE_UNDEFINED = 0;
    public static final int RELAY_MODE_LOCAL = 1;
    public static final int RELAY_MODE_REMOTE = 2;

    /** raw data of request */
    public String data;
    /** chosen target */
    public ChooseTargetResult chooseTargetResult;
    /** exchange data */
    public CaspExchange exchange;
    /** request id */
    public String requestId;
    public ExchangeRequest exchangeRequest;
    /** relay mode */
    public int relayMode = RELAY_MODE_UNDEFINED;
    public Channel channel;
    public String channelSource;
    /**
     * onResult sets this flag, and it stays false after an intermediate waiting response.
     */
    public boolean processFinished = false;
    /**
     * The queue holds at most 10 results in fair order. onResult uses offer, which returns false
     * without blocking when 10 results are waiting unconsumed, and in that case the result is not
     * queued.
     */
    public ArrayBlockingQueue<ExchangeResult> resultQueue = new ArrayBlockingQueue<>(10, true);

    public ExchangeContext(String requestId, String data, Channel channel, String channelSource) {
        this.requestId = requestId;
        this.data = data;
        this.channel = channel;
        this.channelSource = channelSource;
    }

    /**
     * data stays null here, and SaveExchangeInterceptor takes that as the sign to skip parsing.
     */
    public ExchangeContext(String requestId, ExchangeRequest request, Channel channel, String channelSource) {
        this.requestId = requestId;
        this.exchangeRequest = request;
        this.channel = channel;
        this.channelSource = channelSource;
    }
}
