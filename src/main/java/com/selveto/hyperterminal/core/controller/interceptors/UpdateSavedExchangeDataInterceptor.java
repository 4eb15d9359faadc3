/*
 * Copies the identifying fields of the parsed request, namely the exchange id, creation time,
 * initiating party and service type, onto the saved exchange record and writes it back.
 * context.exchange and context.exchangeRequest must both be set.
 */
package com.selveto.hyperterminal.core.controller.interceptors;

import com.blankj.utilcode.util.TimeUtils;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeInterceptor;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.exchange.CaspExchangeDao;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;

/**
 * 更新交易信息
 */
public class UpdateSavedExchangeDataInterceptor extends ExchangeInterceptor {
    @Override
    protected boolean needIntercept() {
        return true;
    }

    @Override
    protected void doIntercept() {
        ExchangeRequest exchangeRequest = this.context.exchangeRequest;

        context.exchange.exchangeId = exchangeRequest.exchangeIdentification;
        // creationDateTime and its date must not be null. A null throws, and the base intercept
        // turns that into an UNPR rejection.
        context.exchange.initiatingCreateTime = TimeUtils.date2Millis(exchangeRequest.creationDateTime.date);
        context.exchange.initiatingPartyId = exchangeRequest.initiatingPartyId;
        context.exchange.serviceType = NullUtils.nullSafeGet(() -> exchangeRequest.serviceType);

        CaspExchangeDao caspExchangeDao = HyperTerminalDatabase.getInstance().caspExchangeDao();
        caspExchangeDao.update(context.exchange);
    }
}
