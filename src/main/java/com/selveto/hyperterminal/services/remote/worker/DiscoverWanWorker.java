/*
 * Sends a discovery handshake to every terminal stored on the WAN channel, using one thread-pool
 * task per terminal addressed by the terminal's sn; doWork starts this and reports success without
 * waiting for the tasks.
 */
package com.selveto.hyperterminal.services.remote.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.services.remote.bean.DiscoverHandshakeBean;
import com.selveto.hyperterminal.transport.wan.WanChannelManager;
import com.selveto.nexo.base.thread.ThreadManager;

import java.util.List;

import timber.log.Timber;

public class DiscoverWanWorker extends Worker {
    private static long lastDiscoverTime = 0L;

    public DiscoverWanWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }



    public static void doWanDiscover(){
        Timber.i("discover WAN work start!");
        HyperTerminalDatabase.doWithTerminalChannelDao(dao -> {
            List<TerminalChannel> channels = dao.getTerminalChannelsByChannel(TerminalChannel.CHANNEL_WAN);
            // An empty channel list queues no tasks, and each queued task runs on its own, so one
            // slow request does not hold up the others.
            channels.forEach(channel ->  ThreadManager.execute(() -> doHandshakeWithSingleTerminal(channel)));
        });

    }

    private static void doHandshakeWithSingleTerminal(TerminalChannel channel){
            var discoverHandshakeBean = DiscoverHandshakeBean.newBeanOnWanWithSelfInfo(true, true);
            //发送终端广播
            WanChannelManager.getInstance().initiateCommonRequest("" + System.currentTimeMillis(), discoverHandshakeBean.toJSONString(true),
                    channel.sn, result -> {
                    });
    }

    @NonNull
    @Override

    public Result doWork() {
        doWanDiscover();
        return Result.success();
    }

}
