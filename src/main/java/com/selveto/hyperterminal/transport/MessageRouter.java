/*
 * Routes each inbound channel message by its data type: discovery handshakes go to a handshake
 * handler that replies through the given sender, CASP requests wake the screen and go to
 * HyperTerminalManager's dispatcher, and CASP responses are parsed and handed to callbacks
 * registered earlier. The single shared instance keeps a copy-on-write list of pending-response
 * registrations. A caller registers a callback for an exchange ID and channel before the response
 * arrives. The entry is dropped when a matching response has endFlag set, or when it is
 * unregistered. A response that fails to parse becomes a FAIL result carrying whatever exchange ID
 * and service type could be read, and is routed the same way.
 */
package com.selveto.hyperterminal.transport;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.selveto.hyperterminal.HyperTerminalManager;
import com.selveto.hyperterminal.services.remote.DiscoverHandshakeHandler;
import com.selveto.hyperterminal.transport.base.BaseChannelRespSender;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.ScreenManager;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerResultDetail1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseExchangePayload;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ErrorResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BeanFunctionMapping;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

public class MessageRouter {
    private static final MessageRouter instance = new MessageRouter();
    /**
     * Copy-on-write, so loops here run over a snapshot while other threads register or unregister.
     * An entry stays until a matching response with endFlag arrives or
     * unregisterCaspResponseCallback removes it.
     */
    private final CopyOnWriteArrayList<ResponseAwaitBean> awaitList = new CopyOnWriteArrayList<>();

    private MessageRouter() {
    }

    public static MessageRouter getInstance() {
        return instance;
    }

    /**
     * 消息路由
     * @param channel 通道标识
     * @param channelSource 通道相关信息，例如终端通讯地址
     * @param dataType 数据处理类型
     * @param data 消息体
     * @param sender 回复处理器
     */
    public void routeMessage(String requestId, Channel channel, String channelSource, ChannelDataType dataType, String data, BaseChannelRespSender sender) {
        // Only the length of data is logged, not its content. Calling length() means data must be
        // non-null for every data type.
        Timber.i("routeMessage[%s]: %s, %s, %s, %s", requestId, channel, channelSource, dataType, data.length());
        // Any data type other than the three handled here is dropped without a reply.
        if (dataType == ChannelDataType.DISCOVER) {
            // 处理设备发现握手报文
            routeDiscover(channel, channelSource, ChannelDataType.DISCOVER, data, sender);
        } else if (dataType == ChannelDataType.CASP_REQ) {
            // 如果屏幕已经关闭，则立刻打开屏幕
            if (!ScreenManager.isScreenOn(Utils.getApp())) {
                // The screen is woken before the request is dispatched, so it is on by the time
                // the request is handled.
                ScreenManager.wakeUpScreen(Utils.getApp());
            }
            // 处理系统的 CASP 请求
            routeCaspRequest(requestId, channel, channelSource, data, sender);
        } else if (dataType == ChannelDataType.CASP_RESP) {
            // 处理第三方终端的 CASP 响应
            routeCaspResponse(channel, data);
        }
    }

    private void routeDiscover(Channel channel, String channelSource, ChannelDataType dataType, String data, BaseChannelRespSender sender) {
        // The reply lambda sends each handshake response back through the original sender, tagged
        // with the DISCOVER type.
        ThreadManager.execute(() -> {
            // Only Bluetooth passes channelSource, the remote address, to the handler; other
            // channels pass just the channel ID.
            if (channel == Channel.BT) {
                new DiscoverHandshakeHandler(resp -> sender.sendCommonResp(dataType, resp)).doHandle(data, channelSource, channel.channelId);
            } else {
                new DiscoverHandshakeHandler(resp -> sender.sendCommonResp(dataType, resp)).doHandle(data, channel.channelId);
            }
        });
    }

    private void routeCaspRequest(String requestId, Channel channel, String channelSource, String data, BaseChannelRespSender sender) {
        // Handling of the request and any reply through sender is left entirely to
        // HyperTerminalManager.dispatch.
        HyperTerminalManager.getInstance().dispatch(requestId, channel, channelSource, data, sender);
    }

    /**
     * 处理第三方终端对本终端请求的响应
     * @param channel 频道标签
     * @param data 响应数据
     */
    public void routeCaspResponse(Channel channel, String data) {
        Timber.d("---------------------------->respData:%s",data);
        try {
            // The first parse reads only the base fields, serviceType and exchangeIdentification.
            // Data is parsed a second time below with the concrete result type.
            BaseExchangePayload exchangePayload = GsonUtils.fromJson(data, BaseExchangePayload.class);
            if (exchangePayload == null) {
                Timber.w("Failed to parse request");
                // No partial payload is passed, so the error result has a null exchange ID. A
                // registered non-null exchange ID never equals it, so the error is logged as
                // discarded.
                routeCaspResponse(channel, buildParseErrorResult("Failed to parse request"));
                return;
            }

            // 查找到对应的回执映射类型，并将 Result 域转换为对应类型的对象
            if (exchangePayload.serviceType == null) {
                Timber.w("unknown serviceType");
                routeCaspResponse(channel, buildParseErrorResult(exchangePayload, "unknown serviceType"));
                return;
            }
            // This is null when the service type has no mapped result class. Parsing then falls
            // back to the raw ExchangeResult, and Gson fills the result field without a concrete
            // class.
            Class<? extends BaseRetailerResult> resultClass = BeanFunctionMapping.getResultClassByServiceType(exchangePayload.serviceType);
            ExchangeResult<? extends BaseRetailerResult> exchangeResult;
            if (resultClass != null) {
                // Builds the type ExchangeResult<resultClass>, so the result field is deserialized
                // straight into the mapped subclass of BaseRetailerResult.
                exchangeResult =
                        GsonUtils.fromJson(data, TypeToken.getParameterized(ExchangeResult.class, resultClass).getType());
            } else {
                exchangeResult =
                        GsonUtils.fromJson(data, ExchangeResult.class);
            }
            // The partial payload is passed so the error keeps the exchange ID and service type
            // and can still reach the waiting callback.
            if (exchangeResult == null) {
                Timber.w("unknown serviceType");
                routeCaspResponse(channel, buildParseErrorResult(exchangePayload, "unknown serviceType"));
                return;
            }
            routeCaspResponse(channel, exchangeResult);
        } catch (Exception e) {
            // The try also covers the callbacks invoked at the routing call above. If a callback
            // throws, an ID-less error result is routed after it.
            Timber.e(e, "Failed to parse request!");
            routeCaspResponse(channel, buildParseErrorResult("Failed to parse data!"));
        }
    }

    /**
     * Builds a FAIL / REFU result with the reason as additional information. endFlag is always
     * true, so any registration it matches is removed after the callback runs.
     */
    private ExchangeResult<ErrorResult> buildParseErrorResult(BaseExchangePayload partialPayload, String reason) {
        ErrorResult errorResult = new ErrorResult();
        errorResult.setResponse(Response5Code.FAIL);
        errorResult.setResponseReason(RetailerResultDetail1Code.REFU);
        errorResult.setAdditionalResponseInformation(reason);
        ExchangeResult<ErrorResult> exchangeResult = new ExchangeResult<>(errorResult);
        if (partialPayload != null) {
            exchangeResult.exchangeIdentification = partialPayload.exchangeIdentification;
            exchangeResult.serviceType = partialPayload.serviceType;
        }
        exchangeResult.endFlag = true;
        exchangeResult.contentType = "caspResp";
        return exchangeResult;
    }

    private ExchangeResult<ErrorResult> buildParseErrorResult(String reason) {
        return this.buildParseErrorResult(null, reason);
    }

    /**
     * Callbacks run on the calling thread, inside the loop. exchangeResult must be non-null,
     * because its fields are read directly.
     */
    public void routeCaspResponse(Channel channel, ExchangeResult exchangeResult) {
        // 将等待的响应与发出请求的渠道进行匹配
        ArrayList<ResponseAwaitBean> list2Notify = new ArrayList<>();
        String exchangeId = exchangeResult.exchangeIdentification;
        // First pass: a registration must match both the exchange ID and the channel the response
        // came in on.
        for (ResponseAwaitBean bean : awaitList) {
            if (bean.exchangeId.equals(exchangeId) && bean.channel == channel) {
                bean.onResponse.invoke(exchangeResult);
                list2Notify.add(bean);
            }
        }

        // fallback：如果没有匹配的渠道，则直接用 exchangeId 匹配
        if (list2Notify.isEmpty()) {
            for (ResponseAwaitBean bean : awaitList) {
                if (bean.exchangeId.equals(exchangeId)) {
                    bean.onResponse.invoke(exchangeResult);
                    list2Notify.add(bean);
                }
            }
        }

        if (list2Notify.isEmpty()) {
            Timber.w("No matching await bean for response, discard. exchangeId=%s serviceType=%s channel=%s endFlag=%s",
                    exchangeId, exchangeResult.serviceType, channel, exchangeResult.endFlag);
        }

        Timber.i("route response result: %s", list2Notify.size());

        // 如果不是等待异步响应的情况， 则需要将这些等待对象直接移除
        if (exchangeResult.endFlag) {
            awaitList.removeAll(list2Notify);
        }
    }

    /**
     * Duplicates are not checked. Two registrations with the same ID and channel are both invoked.
     */
    public void registerCaspResponseCallback(String exchangeId, Channel channel, String remoteTarget, FunctionVoid1<ExchangeResult> onResponse) {
        awaitList.add(new ResponseAwaitBean(exchangeId, channel, remoteTarget, onResponse));
    }

    /**
     * Removes every registration with this exchange ID on this channel. exchangeId must be
     * non-null, since equals is called on it.
     */
    public void unregisterCaspResponseCallback(String exchangeId, Channel channel) {
        List<ResponseAwaitBean> toRemove = new ArrayList<>();
        for (ResponseAwaitBean next : awaitList) {
            if (exchangeId.equals(next.exchangeId) && channel == next.channel) {
                toRemove.add(next);
            }
        }
        awaitList.removeAll(toRemove);
    }

    /**
     * 查询是否存在同端且同渠道的未完成请求
     * <p>
     * 调用方必须自行保证 channel 参数已解析为正确的实际渠道（如 USB / BT）。
     */
    public boolean hasPendingResponse(String remoteTarget, Channel channel) {
        // Any remaining registration counts, including ones still waiting after a non-final
        // response. remoteTarget must be non-null.
        for (ResponseAwaitBean next : awaitList) {
            if (remoteTarget.equals(next.remoteTarget) && channel == next.channel) {
                return true;
            }
        }
        return false;
    }

    /**
     * Immutable. equals is not overridden, so removeAll on the await list removes these entries by
     * identity.
     */
    public static class ResponseAwaitBean {
        public final String exchangeId;
        public final Channel channel;
        public final String remoteTarget;
        public final FunctionVoid1<ExchangeResult> onResponse;

        public ResponseAwaitBean(String exchangeId, Channel channel, String remoteTarget, FunctionVoid1<ExchangeResult> onResponse) {
            this.exchangeId = exchangeId;
            this.channel = channel;
            this.remoteTarget = remoteTarget;
            this.onResponse = onResponse;
        }
    }
}
