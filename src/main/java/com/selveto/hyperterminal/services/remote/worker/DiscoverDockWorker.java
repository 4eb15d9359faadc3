/*
 * Sends a DISCOVER handshake, packed by a CommandStreamParser, over the dock link, at most once
 * every five seconds; doWork calls doDockDiscover and reports success.
 */
package com.selveto.hyperterminal.services.remote.worker;

import static java.lang.Math.abs;
import static java.lang.System.currentTimeMillis;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selveto.hyperterminal.services.remote.bean.DiscoverHandshakeBean;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.dock.DockCommunicateManager;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.nexo.base.thread.ThreadManager;

import timber.log.Timber;

public class DiscoverDockWorker extends Worker {

    private static long lastDiscoverTime = 0L;
    private static CommandStreamParser encoder = new CommandStreamParser(null);

    public DiscoverDockWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void doDockDiscover() {
        // abs keeps the window working if the clock moves back. Example: after a call at 1,000 ms,
        // a call at 4,000 ms is dropped (3,000 < 5,000), while one at 6,500 ms goes on; the
        // initial value of 0 lets the first call through.
        if(abs(currentTimeMillis() - lastDiscoverTime) < 5000){
            return;
        }
        // The time is stamped before the write is queued, so calls in the next five seconds are
        // dropped even while this write is still pending.
        lastDiscoverTime = currentTimeMillis();
        ThreadManager.execute( () -> {
            Timber.i("discover dock work started.");
            var sendContent = DiscoverHandshakeBean.newBeanOnLanWithSelfInfo(null, true, false).toJSONString(true);
            Timber.v("discover send info: %s", sendContent);
            DockCommunicateManager.getInstance().write(encoder.pack(ChannelDataType.DISCOVER, sendContent));
        });
    }

    @NonNull
    @Override
    public Result doWork() {
        doDockDiscover();
        return Result.success();
    }

}
