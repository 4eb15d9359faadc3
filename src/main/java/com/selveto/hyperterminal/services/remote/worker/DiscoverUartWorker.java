/*
 * Sends a DISCOVER handshake, built by newBeanOnLanWithSelfInfo and packed by a
 * CommandStreamParser, over the serial UART, at most once every five seconds; doWork runs it and
 * reports success.
 */
package com.selveto.hyperterminal.services.remote.worker;

import static java.lang.Math.abs;
import static java.lang.System.currentTimeMillis;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selveto.hyperterminal.services.remote.bean.DiscoverHandshakeBean;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.serial.UartCommunicateManager;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import timber.log.Timber;

public class DiscoverUartWorker extends Worker {
    private static long lastDiscoverTime = 0L;
    private static CommandStreamParser encoder = new CommandStreamParser(null);

    public DiscoverUartWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void doSerialDiscover() {
        if(abs(currentTimeMillis() - lastDiscoverTime) < 5000){
            return;
        }
        // The time is stamped before the checks below, so a call rejected because data is being
        // sent, UART3 is unsupported or the model name contains P300 still blocks further attempts
        // for five seconds.
        lastDiscoverTime = currentTimeMillis();
        if (UartCommunicateManager.getInstance().isDataSending
                || !NSDKDeviceSDK.getInstance().isSupportUart3()
                || Build.MODEL.contains("P300")) {
            return;
        }
        Timber.i("discover serial work started.");
        var sendContent = DiscoverHandshakeBean.newBeanOnLanWithSelfInfo(null, true, false).toJSONString(true);
        Timber.v("discover send info: %s", sendContent);
        // Unlike the dock worker, packing and writing happen on the calling thread, not on the
        // pool.
        UartCommunicateManager.getInstance().write(encoder.pack(ChannelDataType.DISCOVER, sendContent));
    }

    @NonNull
    @Override
    public Result doWork() {
        doSerialDiscover();
        return Result.success();
    }
}
