/*
 * Broadcasts this device's own discovery info over the wireless dock link. The info is packed as a
 * DISCOVER-typed frame and written on a ThreadManager task. Calls are throttled to one per 5
 * seconds through a static timestamp, and doWork just delegates and reports success.
 */
package com.selveto.hyperterminal.services.remote.worker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selveto.hyperterminal.services.remote.bean.DiscoverHandshakeBean;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.hyperterminal.transport.wireless_dock.WirelessDockCommunicateManager;
import com.selveto.hyperterminal.transport.wireless_dock.device.WirelessDockManager;
import com.selveto.nexo.base.thread.ThreadManager;

import timber.log.Timber;

public class DiscoverWirelessDockWorker extends Worker {

    /**
     * Time of the last accepted discovery. It is static, so the throttle is shared by every call
     * and every worker instance in the process.
     */
    private static long lastDiscoverTime = 0;

    /**
     * A single shared packer, used here only to frame outgoing discovery payloads.
     */
    private static CommandStreamParser encoder = new CommandStreamParser(null);

    public DiscoverWirelessDockWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static void doWirelessDockDiscover() {
        if (!WirelessDockManager.getInstance().isSupported()) return;
        // Example: with the last send at 10000 ms, a call at 13000 returns early because the gap
        // is 3000. A call at 16000 proceeds. Math.abs means a clock moved back by less than 5 s
        // also counts as too soon.
        if (Math.abs(System.currentTimeMillis() - lastDiscoverTime) < 5000) return;
        lastDiscoverTime = System.currentTimeMillis();
        if (!WirelessDockManager.getInstance().isSupported()) return;
        // 获取本机信息
        ThreadManager.execute(() -> {
            Timber.i("discover wireless dock work started.");
            DiscoverHandshakeBean selfInfoBean = DiscoverHandshakeBean.newBeanOnLanWithSelfInfo(null, true, false);
            String sendContent = selfInfoBean.toJSONString(true);
            Timber.v("discover send info: %s", sendContent);
            // The JSON is packed with the DISCOVER data type before it is written to the dock
            // channel.
            WirelessDockCommunicateManager.getInstance().write(encoder.pack(ChannelDataType.DISCOVER, sendContent));
        });


    }

    @Override
    public Result doWork() {
        doWirelessDockDiscover();
        return Result.success();
    }
}
