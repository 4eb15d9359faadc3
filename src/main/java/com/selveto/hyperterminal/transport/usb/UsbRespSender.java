/*
 * Sends a channel response over USB by calling UsbCommunicationManager.write on a worker thread.
 * It then blocks the caller until the write callback fires or 10 seconds pass. The result is true
 * only when the callback reports WRITE_SUCC.
 */
package com.selveto.hyperterminal.transport.usb;

import com.blankj.utilcode.util.ConvertUtils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.transport.base.BaseChannelRespSender;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class UsbRespSender extends BaseChannelRespSender {
    private CommandStreamParser encoder = new CommandStreamParser((executorName, channelDataType, s) -> {
    });

    @Override
    protected boolean doSendResp(ChannelDataType originalDataType, String outResp, byte[] outRespBytes, boolean encode2Base64) {
        // 等待写入回调的结果，最多等待10秒
        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean isSuccess = new AtomicBoolean(false);
        FunctionVoid2<Integer, String> writeCallback = (code, msg) -> {
            Timber.i("usb write resp callback: %s, %s", code, msg);
            isSuccess.set(code == CommonUsbConstant.WRITE_SUCC);
            latch.countDown();
        };

        ThreadManager.execute(() -> {
            // send resp
            String serviceType = NullUtils.nullSafeGet(() ->
                    HyperTerminalDatabase.getInstance().rememberServiceDao().getRememberServiceByServiceType("PassThrough").serviceType, "");
            // Unless the remembered PassThrough service is "HiPOS" (case-insensitive), including
            // when none is stored, the raw bytes are sent converted to a string; for HiPOS the
            // outResp string is sent.
            if (!"HiPOS".equalsIgnoreCase(serviceType)) {
                UsbCommunicationManager.getInstance().write(originalDataType, ConvertUtils.bytes2String(outRespBytes), writeCallback);
            } else {
                UsbCommunicationManager.getInstance().write(originalDataType, outResp, writeCallback);
            }
        });
        try {
            // The await result is ignored; if write was skipped or the callback is late, isSuccess
            // stays false after the 10-second wait.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // On interrupt this returns whatever the callback has set by then, usually false.
        return isSuccess.get();
    }
}
