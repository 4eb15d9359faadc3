/*
 * Sends a USB DISCOVER handshake when the USB settings and the remembered pass-through service
 * allow it, and marks every USB terminal offline when the write fails on devices that pass a
 * device check. doUsbDiscover runs its checks on the calling thread and queues the write on the
 * thread pool. startDiscover hands off to USBDiscoverManager, and doWork returns success without
 * calling either method.
 */
package com.selveto.hyperterminal.services.remote.worker;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.services.remote.bean.DiscoverHandshakeBean;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.usb.CommonUsbConstant;
import com.selveto.hyperterminal.transport.usb.USBDiscoverManager;
import com.selveto.hyperterminal.transport.usb.UsbCommunicationManager;
import com.selveto.hyperterminal.transport.usb.usbmultiple.EnableUsbConnectUtils;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import timber.log.Timber;

public class DiscoverUSBWorker extends Worker {
    private static CommandStreamParser encoder = new CommandStreamParser(null);

    public DiscoverUSBWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }


    public static void doUsbDiscover() {
        // HiPOS优先使用，HiPOS安装且"不通过直连重定向数据"时不进行USB广播发送
        if (TransportSettings.usbTransportEnable().get() || !HiPOSUtils.isHiPOSInstalled()) {
            // 开启usb连接开关时才进行usb广播发送
            if (!EnableUsbConnectUtils.isUsbConnectEnable()) {
                return;
            }
            // 直连已启用且直连服务不是HiPOS时不进行USB广播发送
            String serviceType = NullUtils.nullSafeGet(
                    ()->HyperTerminalDatabase.getInstance().rememberServiceDao()
                            .getRememberServiceByServiceType("PassThrough")
                            .serviceType, "");
            // Skips only when pass-through is on and a non-empty service other than HiPOS is set;
            // an empty type or HiPOS lets the broadcast go out.
            if (TransportSettings.passThroughEnable().get() && !TextUtils.isEmpty(serviceType)
                    && !"HiPOS".equals(serviceType)) {
                return;
            }
            // 线程池方式处理广播发送
            ThreadManager.execute(() -> UsbCommunicationManager.getInstance().write(ChannelDataType.DISCOVER,
                    DiscoverHandshakeBean.newBeanOnUsbWithSelfInfo(true).toJSONString(true),
                    (code, msg) -> {
                        // Only a WRITE_FAIL result matters here; on devices where the
                        // NSDKDeviceSDK device check passes, all USB terminal channel rows are
                        // then set offline.
                        if (code == CommonUsbConstant.WRITE_FAIL) {
                            if (NSDKDeviceSDK.getInstance().isNewlandDevice()) {
                                Timber.e("------------discover usb connect failed.");
                                HyperTerminalDatabase.getInstance().terminalChannelDao().offlineAllDeviceByChannel(TerminalChannel.CHANNEL_USB);
                            }
                        }
                    }));
        }
    }

    // 广播模式重新开启
    public static void startDiscover() {
        USBDiscoverManager.getInstance().startDiscover();
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
