/*
 * Forwards an exchange request to its chosen target and gets the replies through MessageRouter
 * callbacks. A target with a remote address is sent once, over Bluetooth or LAN HTTP. Otherwise
 * the target's sn is looked up in the channel table on a new thread, and its channels are tried
 * one at a time with P2P first until one send succeeds. A USB failure rejects the exchange at
 * once. Each attempt registers a response callback before sending and removes it if the send
 * fails. When every channel fails, the choice is cleared and control passes to
 * ChooseTargetManuallyInterceptor.
 */
package com.selveto.hyperterminal.core.controller.interceptors;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.Utils;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeInterceptor;
import com.selveto.hyperterminal.core.controller.senders.BaseRelaySender;
import com.selveto.hyperterminal.core.controller.senders.BtRelaySender;
import com.selveto.hyperterminal.core.controller.senders.DockRelaySender;
import com.selveto.hyperterminal.core.controller.senders.LanHttpRelaySender;
import com.selveto.hyperterminal.core.controller.senders.LanTcpRelaySender;
import com.selveto.hyperterminal.core.controller.senders.UartRelaySender;
import com.selveto.hyperterminal.core.controller.senders.UsbRelaySender;
import com.selveto.hyperterminal.core.controller.senders.WanRelaySender;
import com.selveto.hyperterminal.core.controller.senders.WirelessDockRelaySender;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.data.exchange.CaspExchange;
import com.selveto.hyperterminal.transport.MessageRouter;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.message.components.monitoring.Traceability8;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.DeviceAccessTypeCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.RejectReason1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import timber.log.Timber;

public class RelayRequestInterceptor extends ExchangeInterceptor.Async {
    /**
     * Set when interception starts. It is used as traceDateTimeIn both before sending and when the
     * final response arrives.
     */
    private long startTime;
    private Traceability8 currentTraceability;

    @Override
    protected void doInterceptAsync() {
        startTime = System.currentTimeMillis();
        // A remote address on the chosen target takes the direct path. That path reads the address
        // and access type from the request.
        if (NullUtils.nullSafeGet(() -> context.chooseTargetResult.remoteAddress) != null) {
            prepareTraceability();
            sendRequestToSpecificRemoteAddress(context.exchangeRequest.remoteAccessAddress, context.exchangeRequest.remoteAccessType);
            return;
        }
        // Without a remote address the target must name an sn; otherwise the exchange is rejected
        // with RCPP.
        if (NullUtils.isNull(() -> context.chooseTargetResult.sn)) {
            onReject(RejectReason1Code.RCPP, "Receiver not specific");
            return;
        }
        prepareTraceability();
        sendRequest(context.chooseTargetResult.sn);
    }

    private void prepareTraceability() {
        // The trace fields are filled only once. A request that already carries traceDateTimeIn
        // keeps its values.
        if (context.exchangeRequest.traceDateTimeIn != null)
            return;
        context.exchangeRequest.initiatingPartyId = DeviceIdentifierUtils.getIdentifier();
        context.exchangeRequest.protocolVersion = "1.0.01";
        context.exchangeRequest.traceDateTimeIn = new ISODateTime(new Date(startTime));
        context.exchangeRequest.traceDateTimeOut = new ISODateTime();
    }

    private void sendRequest(String sn) {
        Timber.i("start forward: %s", context.exchangeRequest.toJSONSting());
        Timber.i("start forward: ===> %s", sn);
        // An sn containing a colon keeps only the second colon-separated segment. For example,
        // 'A:123' becomes '123', and 'A:1:2' becomes '1'.
        if (sn.contains(":"))
            sn = sn.split(":")[1];

        String finalSn = sn;
        // The channel lookup and the sends run on a new thread. Outcomes are reported through
        // onReject, onNext or the registered response callback, not by a return value.
        new Thread(() -> {
            List<TerminalChannel> channels = HyperTerminalDatabase.getInstance().terminalChannelDao().getChannelsBySn(finalSn);
            // Sorts P2P channels first. List.sort is stable, so the other channels keep their
            // database order. For example, [LAN, P2P, USB] becomes [P2P, LAN, USB].
            channels.sort((o1, o2) -> Integer.compare(o2.channel == TerminalChannel.CHANNEL_P2P ? 1 : 0, o1.channel == TerminalChannel.CHANNEL_P2P ? 1 : 0));
            Timber.i("relay channel order: %s", channels.stream().map(tc -> tc.channel + ", ").collect(Collectors.joining()));
            boolean isSuccess = false;
            // The head of the list is always the next attempt. A failed non-USB channel is removed
            // so the loop moves on, and a success ends the loop with the exchange marked relayed
            // and saved.
            while (!channels.isEmpty() && !isSuccess) {
                // 在成功前，无论何种状态，每次都只取一个
                TerminalChannel currentAttemptChannel = channels.get(0);
                isSuccess = doSendRequest(currentAttemptChannel);
                if (isSuccess) {
                    // update status
                    context.exchange.status = CaspExchange.EXCHANGE_STATUS_RELAYED;
                    HyperTerminalDatabase.getInstance().caspExchangeDao().update(context.exchange);
                } else if (channels.size() == 1 && channels.get(0).channel == TerminalChannel.CHANNEL_USB) {
                    onReject(RejectReason1Code.UNPR, "USB is disconnected!");
                    channels.remove(0);
                    return;
                } else if (currentAttemptChannel.channel == TerminalChannel.CHANNEL_USB) {
                    // 如果是usb通道，连不上就需要通知失败，然后放弃执行
                    onReject(RejectReason1Code.UNPR, "USB is disconnected!");
                    channels.remove(0);
                    return;
                } else {
                    // 其他通道连不上需要移除当前attempt, 继续下一条
                    channels.remove(0);
                }
            }
            // Reached only after every channel failed. The chosen target and service id are
            // cleared before handing over to ChooseTargetManuallyInterceptor.
            if (channels.isEmpty() && !isSuccess) {
                context.chooseTargetResult = null;
                context.exchangeRequest.serviceId = null;
                onNext(ChooseTargetManuallyInterceptor.class);
            }
        }
        ).start();
    }

    /**
     * Makes one attempt over a single channel. It returns false when no sender fits the channel or
     * send() fails. On success the channel status is refreshed with the current time. On failure
     * the callback is removed and the terminal's fail count for that channel type is raised.
     */
    public boolean doSendRequest(TerminalChannel target) {
        Timber.i("doSendRequest: %s", target.toOutputInfo());

        // 根据协议类型选择对应relay sender
        BaseRelaySender sender = provideRelaySender(target, context.exchangeRequest);
        if (sender == null)
            return false;
        // 注册请求内置的回调
        MessageRouter.getInstance().registerCaspResponseCallback(context.exchangeRequest.exchangeIdentification,
                sender.getChannel(),
                target.address,
                respWrapper -> callbackResult(sender.getChannel().name(), respWrapper));
        // The callback was registered before this call, so it is in place when a reply comes back
        // over the channel.
        boolean sendResult = sender.send();
        if (sendResult) {
            HyperTerminalDatabase.getInstance().terminalChannelDao().refreshChannelStatus(target.tcId, System.currentTimeMillis());
        } else {
            Timber.d("-------------------》send request failed: %s", target.toOutputInfo());
            MessageRouter.getInstance().unregisterCaspResponseCallback(context.exchangeRequest.exchangeIdentification,
                    sender.getChannel());
            HyperTerminalDatabase.getInstance().terminalChannelDao().addFailCount(Collections.singletonList(target.sn), target.channel);
        }
        return sendResult;
    }

    private void sendRequestToSpecificRemoteAddress(String remoteAddress, String remoteAccessType) {
        Timber.i("start remote forward: %s", remoteAddress);

        BaseRelaySender sender;
        // Bluetooth MAC access goes over Bluetooth. Any other access type, including null, goes
        // over LAN HTTP.
        if (DeviceAccessTypeCode.BLUETOOTH_MAC.name().equals(remoteAccessType)) {
            // The runtime permission check is skipped for devices that NSDKDeviceSDK recognises.
            // Elsewhere, a missing permission (BLUETOOTH_CONNECT from API level S, BLUETOOTH
            // before that) ends the exchange with code -1003.
            if (!NSDKDeviceSDK.getInstance().isNewlandDevice()) {
                if (ActivityCompat.checkSelfPermission(Utils.getApp(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
                    onServiceReject(-1003, "Permission denied:[" + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? "\"android.permission.BLUETOOTT_CONNECT\"" : "\"android.permission.BLUETOOTH\"") + "]");
                    return;
                }
            }
            sender = new BtRelaySender();
        } else {
            sender = new LanHttpRelaySender();
        }
        sender.setRemoteAddress(remoteAddress);
        sender.setExchangeRequest(context.exchangeRequest);

        MessageRouter.getInstance().registerCaspResponseCallback(context.exchangeRequest.exchangeIdentification,
                sender.getChannel(),
                remoteAddress,
                respWrapper -> callbackResult(sender.getChannel().name(), respWrapper));
        // Unlike the channel loop, the direct path makes a single attempt and reports failure with
        // code -500.
        boolean isSuccess = sender.send();

        if (isSuccess) {
            // update status
            context.exchange.status = CaspExchange.EXCHANGE_STATUS_RELAYED;
            HyperTerminalDatabase.getInstance().caspExchangeDao().update(context.exchange);
        } else {
            MessageRouter.getInstance().unregisterCaspResponseCallback(context.exchangeRequest.exchangeIdentification,
                    sender.getChannel());
            onServiceReject(-500, "Failed to connect!");
        }
    }

    /**
     * Called by MessageRouter for each response. A null response ends the exchange as failed. A
     * response with endFlag false is passed to onResult with false. The final response first
     * refreshes the trace fields with a new traceDateTimeOut.
     */
    private void callbackResult(String protocol, ExchangeResult result) {
        if (result == null) {
            onResult(false, null);
            return;
        }

        if (result.endFlag) {
            // 补齐tracability
            context.exchangeRequest.initiatingPartyId = DeviceIdentifierUtils.getIdentifier();
            context.exchangeRequest.protocolVersion = "1.0.01";
            context.exchangeRequest.traceDateTimeIn = new ISODateTime(new Date(startTime));
            context.exchangeRequest.traceDateTimeOut = new ISODateTime();
        }

        onResult(result.endFlag, result);
    }

    //按通道类型选择relay sender
    private BaseRelaySender provideRelaySender(TerminalChannel target, ExchangeRequest exchangeRequest) {
        // The request's recipient is rewritten to this channel's sn on every attempt, even when no
        // sender is found.
        exchangeRequest.recipientPartyId = target.sn;
        BaseRelaySender sender = null;
        if (target.channel == TerminalChannel.CHANNEL_LAN || target.channel == TerminalChannel.CHANNEL_P2P) {
            // LAN and P2P channels pick HTTP or TCP by a substring of parameter, with HTTP checked
            // first. A parameter containing neither gets no sender.
            if (target.parameter.contains("http"))
                sender = new LanHttpRelaySender();
            else if (target.parameter.contains("tcp"))
                sender = new LanTcpRelaySender();
        } else if (target.channel == TerminalChannel.CHANNEL_WAN)
            sender = new WanRelaySender();
        else if (target.channel == TerminalChannel.CHANNEL_UART)
            sender = new UartRelaySender();
        else if (target.channel == TerminalChannel.CHANNEL_USB)
            sender = new UsbRelaySender();
        else if (target.channel == TerminalChannel.CHANNEL_DOCK)
            sender = new DockRelaySender();
        else if (target.channel == TerminalChannel.CHANNEL_BT) {
            // A Bluetooth channel needs parameter to be exactly 'bt_classic'. Any other value gets
            // no sender.
            if ("bt_classic".equals(target.parameter))
                sender = new BtRelaySender();
        } else if (target.channel == TerminalChannel.CHANNEL_WIRELESS_DOCK)
            sender = new WirelessDockRelaySender();
        if (sender != null) {
            return sender.setTarget(target)
                    .setExchangeRequest(exchangeRequest);
        }

        // A null result makes doSendRequest count this channel as a failed attempt.
        Timber.e("Not found relay sender for: %s", target.toOutputInfo());
        return null;
    }

    @Override
    protected boolean needIntercept() {
        // Relays only in relay mode 2; every other mode skips this interceptor.
        return context.relayMode == 2;
    }
}
