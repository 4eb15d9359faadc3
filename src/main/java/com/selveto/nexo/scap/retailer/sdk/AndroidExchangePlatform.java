/*
 * Sends each exchange request to the first executor in a fixed list that says it is available for
 * the request's service type. The choice is made on a newly started thread, so the caller returns
 * at once and the callback runs off the caller's thread. The constructor adds the AIDL executor
 * before the local-service executor, so AIDL wins when both accept. If neither accepts, the
 * callback gets a service-not-found error.
 */
package com.selveto.nexo.scap.retailer.sdk;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.retailer.sdk.executors.aidl.AidlExchangeExecutor;
import com.selveto.nexo.scap.retailer.sdk.executors.local.LocalServiceExecutor;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.executors.BaseExchangeExecutor;
import com.selveto.nexo.scap.retailer.sdk.framework.log.Logger;
import com.selveto.nexo.scap.retailer.sdk.platform.BaseExchangePlatform;

import java.util.ArrayList;
import java.util.List;

/***
 * Retailer可选交易通道（执行器）
 */
public class AndroidExchangePlatform extends BaseExchangePlatform {

    /**
     * Fixed priority handed to the base platform; this class never reads it itself.
     */
    @Override
    public int priority() {
        return 10;
    }

    /**
     * List order is selection order, so inserting an executor at the front makes it win over both
     * built-in ones.
     */
    protected List<BaseExchangeExecutor> executors = new ArrayList<>();

    public AndroidExchangePlatform() {
        //执行器加入链表时将按照添加顺序进行选择
        executors.add(AidlExchangeExecutor.getInstance());
        executors.add(LocalServiceExecutor.getInstance());
    }

    /**
     * 按添加顺序选择第一个可用的执行器处理请求，无可用执行器时回调错误
     * @param exchangeRequest 交易请求对象
     * @param callback 回调
     */
    @Override
    public void doExchangeAsync(ExchangeRequest exchangeRequest, BaseExchangeExecutor.ExchangeCallback callback) {
        new Thread(() -> {
            Logger.i(AndroidExchangePlatform.this.getClass().getSimpleName(),
                    "doExchangeAsync()[" + exchangeRequest.creationDateTime + "]");
            for (int i = 0; i < executors.size(); i++) {
                BaseExchangeExecutor executor = executors.get(i);
                // The service type is read through NullUtils.nullSafeGet rather than by direct
                // field access.
                if (executor.isAvailable(NullUtils.nullSafeGet(() -> exchangeRequest.serviceType))) {
                    Logger.i(AndroidExchangePlatform.this.getClass().getSimpleName(), "Select executor: " + executor.getClass().getSimpleName());
                    executor.doExchangeAsync(exchangeRequest, callback);
                    // Returning here means exactly one executor handles the request and the error
                    // below is not also reported.
                    return;
                }
            }
            Logger.i(AndroidExchangePlatform.this.getClass().getSimpleName(), "no channel for request!");
            // Reached only after every executor declined; the error is delivered on the worker
            // thread.
            callback.onError(ErrorCode.SCAP_SERVICE_NOT_FOUND,
                    "PayExplorer Connect or payment application not installed!");
        }).start();
    }
}
