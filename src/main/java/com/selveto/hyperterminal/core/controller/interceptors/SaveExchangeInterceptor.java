/*
 * Turns the incoming request into a typed ExchangeRequest, then stores an inbound exchange record
 * and its request message through the exchange DAO. The param class comes from the JSON
 * "serviceType" field and defaults to ServiceParam. The new record is placed on context.exchange
 * so later steps in the chain can update it. The exchange row is inserted first and the message
 * row second, and then the exchange row is updated again with the message id. If parsing fails,
 * the request is rejected with PARS and nothing is stored.
 */
package com.selveto.hyperterminal.core.controller.interceptors;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeInterceptor;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.exchange.CaspExchange;
import com.selveto.hyperterminal.data.exchange.CaspExchangeDao;
import com.selveto.hyperterminal.data.exchange.CaspExchangeMessage;
import com.selveto.hyperterminal.data.service.ServiceCategoryUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.RejectReason1Code;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BeanFunctionMapping;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service.ServiceParam;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import timber.log.Timber;

/**
 * 保存报文
 */
public class SaveExchangeInterceptor extends ExchangeInterceptor {
    @Override
    protected boolean needIntercept() {
        return true;
    }

    @Override
    protected void doIntercept() {
        CaspExchange exchange;

        // A null data means the context was built from an already typed request, so parsing is
        // skipped and the existing context.exchangeRequest is used.
        if (context.data != null) {
            Class<? extends BaseRetailerParam> paramClass;
            JsonObject jsonRoot = GsonUtils.fromJson(context.data, JsonObject.class);

            // A missing serviceType gives null, and a null type falls back to ServiceParam below.
            String serviceType = jsonRoot.has("serviceType") ? jsonRoot.get("serviceType").getAsString() : null;
            paramClass = serviceType != null ? BeanFunctionMapping.getParamClassByServiceType(serviceType) : null;
            if (paramClass == null) {
                Timber.i("[%s] No registered param class for serviceType: %s, falling back to generic ServiceParam", context.requestId, serviceType);
                paramClass = ServiceParam.class;
            }
            // The parameterized type ExchangeRequest<paramClass> tells Gson to build the request
            // body as paramClass rather than as an untyped structure.
            Type requestType = TypeToken.getParameterized(ExchangeRequest.class, paramClass).getType();
            context.exchangeRequest = GsonUtils.fromJson(context.data, requestType);
        }

        // This covers both a failed parse and a context that was built with a null request.
        if (context.exchangeRequest == null) {
            Timber.e("failed to parse request data: %s", context.requestId);
            onReject(RejectReason1Code.PARS, R.string.reject_parse_req_data_failed);
            // Returning here happens before any database write, so no record exists for data that
            // could not be parsed.
            return;
        }

        exchange = new CaspExchange();
        exchange.requestId = context.requestId;
        exchange.channel = context.channel.name();
        exchange.channelSource = context.channelSource;
        exchange.direction = CaspExchange.EXCHANGE_DIRECTION_IN;
        // The status starts as initiating, and UpdateChooseResultInterceptor may later change it
        // to relayed.
        exchange.status = CaspExchange.EXCHANGE_STATUS_INITIATING;
        exchange.receiveTime = System.currentTimeMillis();

        // 金融类交易记录交易号
        String serviceCategory = ServiceCategoryUtils.getServiceCategory(context.exchangeRequest.serviceType);
        // Only FINANCIAL requests get a transaction reference. It is read by reflection because
        // the body class depends on the service type.
        if ("FINANCIAL".equals(serviceCategory)) {
            Object body = context.exchangeRequest.request;
            try {
                // getMethod finds public methods, including inherited ones. A null body throws
                // here, and the generic catch logs that as a warning.
                Method method = body.getClass().getMethod("getTransactionReference");
                // A non-String return throws ClassCastException, which is logged, and the
                // reference stays null.
                exchange.transactionReference = (String) method.invoke(body);
            } catch (NoSuchMethodException e) {
                // 请求类型没有交易号属性
            } catch (Exception e) {
                Timber.w(e,"failed to get transactionReference");
            }
        }

        // context.exchange is set before the inserts, so later steps and the update below work on
        // the same object.
        context.exchange = exchange;

        CaspExchangeDao exchangeDao = HyperTerminalDatabase.getInstance().caspExchangeDao();
        exchangeDao.insert(exchange);

        CaspExchangeMessage exchangeMessage = new CaspExchangeMessage();
        // The raw text is stored when it exists. Otherwise the typed request is serialized, so the
        // message row always has content.
        exchangeMessage.message = context.data == null ? context.exchangeRequest.toJSONSting() : context.data;
        exchangeMessage.requestId = context.requestId;
        exchangeMessage.type = 1;

        // Math.toIntExact throws if the returned row id exceeds the int range. The base intercept
        // then turns that into an UNPR rejection.
        exchange.reqExchangeMsgId = Math.toIntExact(exchangeDao.insert(exchangeMessage));
        // This second write links the stored exchange row to its request message row.
        exchangeDao.update(exchange);

    }
}
