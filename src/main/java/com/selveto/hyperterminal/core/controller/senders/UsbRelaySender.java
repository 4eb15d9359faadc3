/*
 * Hands the request's JSON to the USB manager on a worker thread and lets the manager's write
 * callback decide the result.
 */
package com.selveto.hyperterminal.core.controller.senders;

import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.usb.CommonUsbConstant;
import com.selveto.hyperterminal.transport.usb.UsbCommunicationManager;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.nexo.base.thread.ThreadManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class UsbRelaySender extends BaseRelaySender {
    CommandStreamParser encoder = new CommandStreamParser(null);

    @Override
    protected boolean doSend() throws Exception {
        AtomicBoolean isSuccess=new AtomicBoolean(false);

        CountDownLatch latch=new CountDownLatch(1);
        ThreadManager.execute(() -> {
            UsbCommunicationManager.getInstance().write(ChannelDataType.CASP_REQ, exchangeRequest.toJSONSting(),(isSucc, msg) -> {
                Timber.i("usb send callback: %s, %s",isSucc,msg);
                // Only the WRITE_SUCC code counts as success; any other code reports false, and
                // the manager's message is logged above.
                if(isSucc.intValue()==CommonUsbConstant.WRITE_SUCC){
                    isSuccess.set(true);
                }else {
                    isSuccess.set(false);
                }
                latch.countDown();
            });

        });

        // Waits at most 10 seconds; if the callback has not come by then the flag is still false,
        // so the send reports failure, and a later callback cannot change the value already
        // returned.
        latch.await(10,TimeUnit.SECONDS);
        return isSuccess.get();
    }

    @Override
    public Channel getChannel() {
        return Channel.USB;
    }
}
