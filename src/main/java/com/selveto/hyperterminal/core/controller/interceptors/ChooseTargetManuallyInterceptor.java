/*
 * Lets the user pick the target for a request that has none yet, by opening ChooseTargetActivity.
 * The intent is pre-filled with the service type, service id, a suggested serial number and a
 * remember option. The activity result is handled through ThreadManager.execute. A cancelled pick
 * rejects the request with UNPR, and an error reason rejects it with service code -1003. Otherwise
 * the result is stored in context.chooseTargetResult and the chain continues with onNext. When the
 * result carries an alias, the stored channel type for that serial number is updated first.
 */
package com.selveto.hyperterminal.core.controller.interceptors;

import android.content.Intent;
import android.text.TextUtils;

import com.selveto.hyperterminal.core.choosetarget.ChooseTargetActivity;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeInterceptor;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.ui.BaseResultActivity;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.RejectReason1Code;

import java.util.List;

import timber.log.Timber;

public class ChooseTargetManuallyInterceptor extends ExchangeInterceptor.Async {

    @Override
    protected void doInterceptAsync() {
        String targetDevice;
        // The saved TARGET_DEVICE is only offered when REMEMBER_MODE is 1. Otherwise the fallback
        // is an empty string and no serial is pre-filled.
        if (ParamsUtils.getInt("REMEMBER_MODE", 0) == 1) {
            targetDevice = ParamsUtils.getString("TARGET_DEVICE", "");
        } else {
            targetDevice = "";
        }
        Timber.d("Use setting target:" + targetDevice);
        // The request's recipientPartyId takes priority over the remembered device.
        String preferenceTargetSn = NullUtils.nullSafeGet(() -> context.exchangeRequest.recipientPartyId, targetDevice);
        Intent intent = new Intent();
        intent.addFlags(272629760);
        intent.putExtra("serviceType", context.exchange.serviceType);
        intent.putExtra("serviceId", context.exchangeRequest.serviceId);
        // A suggested serial sets rememberOption to 2. The request's own rememberOption, if set,
        // replaces it below, because putExtra overwrites an extra with the same key.
        if(!TextUtils.isEmpty(preferenceTargetSn)){
            intent.putExtra("sn", preferenceTargetSn);
            intent.putExtra("rememberOption", 2);
        }
        if (context.exchangeRequest.rememberOption != null) {
            Timber.d("recipientParty.rememberOption != null,value is %s", context.exchangeRequest.rememberOption);
            intent.putExtra("rememberOption", context.exchangeRequest.rememberOption);
        } else if(!TextUtils.isEmpty(context.exchangeRequest.recipientPartyId)){
            intent.putExtra("sn", context.exchangeRequest.recipientPartyId);
        }
        startChooseTargetActivity(intent);
    }

    private void startChooseTargetActivity(Intent intent) {
        // A null result means the user closed the chooser without choosing, so the request is
        // rejected rather than continued.
        BaseResultActivity.startActivityForResult(intent, ChooseTargetActivity.class, data -> ThreadManager.execute(() -> {
            if (data == null) {
                onReject(RejectReason1Code.UNPR, "select target cancelled!");
                return;
            }
            if (data.errorReason != null) {
                onServiceReject(-1003, data.errorReason);
                return;
            }
            if (data.alias != null) {
                // onNext is called inside the DAO callback, so the chain continues only after the
                // channel row is written.
                HyperTerminalDatabase.doWithTerminalChannelDao(terminalChannelDao -> {
                    List<TerminalChannel> channels = terminalChannelDao.getChannelsBySn(data.sn);
                    boolean isSuccess = false;
                    // Only the first stored channel for the serial number is changed.
                    if (!channels.isEmpty() && !isSuccess) {
                        TerminalChannel currentAttemptChannel = channels.get(0);
                        // 按别名更新通道类型
                        switch (data.alias) {
                            case "usb1":
                                currentAttemptChannel.channel = TerminalChannel.CHANNEL_WIRELESS_DOCK_USB1;
                                break;
                            case "usb2":
                                currentAttemptChannel.channel = TerminalChannel.CHANNEL_WIRELESS_DOCK_USB2;
                                break;
                            case "serial":
                                currentAttemptChannel.channel = TerminalChannel.CHANNEL_WIRELESS_DOCK_SERIAL;
                                break;
                        }
                        terminalChannelDao.insertOrUpdate(currentAttemptChannel);
                    }
                    context.chooseTargetResult = data;
                    onNext(null);
                });
            } else {
                context.chooseTargetResult = data;
                onNext(null);
            }
        }));
    }

    @Override
    protected boolean needIntercept() {
        // Runs only when no earlier step has set a target, so a target from the relay-mode or
        // abort logic skips the chooser.
        return context.chooseTargetResult == null;
    }
}
