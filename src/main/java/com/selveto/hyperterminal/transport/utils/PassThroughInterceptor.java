/*
 * Forwards raw pass-through request bytes to whichever service the local database currently
 * records as this device's "PassThrough" service. init() must be called first: it registers, on
 * the UI thread, an observer that caches the latest record in a field. Each intercepted request is
 * checked, then wrapped into an ExchangeRequest on a ThreadManager background thread. That request
 * is handed to a fixed daemon pool, where an ExchangeHandler processes it and answers through the
 * given sender. If no record is cached, nothing is forwarded and a toast is shown instead.
 */
package com.selveto.hyperterminal.transport.utils;

import com.blankj.utilcode.util.ToastUtils;
import com.selveto.hyperterminal.core.controller.ExchangeHandler;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeContext;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.transport.base.BaseChannelRespSender;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough.PassThroughParam;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough.PassThroughParamMapper;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class PassThroughInterceptor {
    /**
     * Eager singleton; the private constructor means getInstance() is the only way to reach it.
     */
    private static final PassThroughInterceptor instance = new PassThroughInterceptor();
    // Dedicated executor for the PassThrough delivery path.
    private final AtomicInteger passThroughThreadIndex = new AtomicInteger(0);
    /**
     * Fixed pool of eight daemon threads: at most eight exchanges run at once, later ones wait in
     * the executor's queue, and the threads never keep the process alive on their own.
     */
    private final ExecutorService passThroughDeliverExecutor =
            Executors.newFixedThreadPool(8, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "PassThroughDeliver-" + passThroughThreadIndex.incrementAndGet());
                    t.setDaemon(true);
                    return t;
                }
            });
    private PassThroughParamMapper mapper = new PassThroughParamMapper();
    /**
     * Written by the observer set up in init() and read by background tasks; null until the first
     * emission, or when the query yields no row.
     */
    private RememberService currentPassThroughService;

    private PassThroughInterceptor() {
    }

    public static PassThroughInterceptor getInstance() {
        return instance;
    }

    public void init() {
        // observeForever must be called on the main thread, hence executeOnUI; the observer is
        // never removed, so the field follows every later change.
        ThreadManager.executeOnUI(() -> HyperTerminalDatabase.getInstance().rememberServiceDao()
                .observeRememberServiceByService(DeviceIdentifierUtils.getIdentifier(), "PassThrough")
                .observeForever(rememberService -> {
                    this.currentPassThroughService = rememberService;
                }));
    }

    public void interceptPassThroughRequest(String hyperExchgId, Channel channel, String channelIdentifier, byte[] requestBody, BaseChannelRespSender respSender) {
        // Null or empty bodies are ignored silently: no log, no toast, no reply through
        // respSender.
        if (requestBody == null || requestBody.length == 0)
            return;

        Timber.i("interceptPassThroughRequest(%s, %s, %s, %s)", hyperExchgId, channel, channelIdentifier, requestBody.length);
        // 在后台线程中执行数据处理
        ThreadManager.execute(() -> {
            // Read once into a local so the null check and every field read below use the same
            // record, even if the observer replaces it meanwhile.
            RememberService passThroughService = currentPassThroughService;
            if (passThroughService == null) {
                Timber.e("no passthrough service!!!");
                ToastUtils.showShort("Please check the PassThrough Service on PayExplorer Connect!");
            } else {
                PassThroughParam passThroughParam = PassThroughParam.newBuilder()
                        .request(requestBody)
                        .channel(channel.channelId)
                        .source(channelIdentifier)
                        .build();
                ExchangeRequest<PassThroughParam> exchangeRequest = new ExchangeRequest<>();
                exchangeRequest.setRequest(passThroughParam);
                exchangeRequest.initiatingPartyId = DeviceIdentifierUtils.getIdentifier();
                exchangeRequest.creationDateTime = new ISODateTime(new Date());
                exchangeRequest.serviceType = "PassThrough";
                exchangeRequest.protocolVersion = "1.0.01";
                // Recipient, service id and package name all come from the cached record, which
                // addresses the exchange to that service.
                exchangeRequest.recipientPartyId = passThroughService.sn;
                exchangeRequest.serviceId = passThroughService.serviceId;
                exchangeRequest.packageName = passThroughService.packageName;
                // Offload full processing to dedicated executor
                passThroughDeliverExecutor.execute(() -> {
                    ExchangeHandler exchangeHandler = new ExchangeHandler(
                            new ExchangeContext(
                                    hyperExchgId,
                                    exchangeRequest,
                                    channel,
                                    channelIdentifier)
                    );
                    exchangeHandler.startProcess(respSender);
                });
            }
        });
    }
}
