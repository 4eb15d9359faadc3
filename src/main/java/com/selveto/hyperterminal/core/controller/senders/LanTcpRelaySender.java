/*
 * Relays a request as one JSON line over a new TCP socket, then reads newline-separated JSON
 * replies until an end flag arrives or the socket closes. The caller blocks only until the write
 * finishes or fails. Reading goes on in a ThreadManager worker, which routes every reply line
 * through MessageRouter. Both send paths share doTcpSend and differ only in whether the address
 * comes from the target or from remoteAddress.
 */
package com.selveto.hyperterminal.core.controller.senders;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.selveto.hyperterminal.transport.MessageRouter;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.thread.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class LanTcpRelaySender extends BaseRelaySender{

    @Override
    public boolean doSend() throws Exception {
        String[] address = target.address.split(":");
        return doTcpSend(address);
    }

    @Override
    protected boolean doSendToRemoteAddress() {
        String[] address = remoteAddress.split(":");
        return doTcpSend(address);
    }

    private boolean doTcpSend(String[] address) {
        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean isSendSuccess = new AtomicBoolean(false);
        ThreadManager.execute(() -> {
            Socket socket = null;
            try {
                // The port defaults to the configured TCP transport port; an address with no port
                // part or a non-numeric one keeps that default, e.g. "host" or "host:abc".
                int port = TransportSettings.tcpTransportPort().get();
                if (address.length > 1) {
                    try {
                        port = Integer.parseInt(address[1]);
                    } catch (NumberFormatException e) {
                        Timber.w(e, "parse port failed: %s", address[1]);
                    }
                }

                socket = new Socket(address[0], port);
                // A 3-second read timeout does not end the wait: each timeout is logged and the
                // loop reads again, so only an end flag, a closed stream or another IOException
                // stops it.
                socket.setSoTimeout(3000);
                socket.getOutputStream().write((exchangeRequest.toJSONSting() + "\n").getBytes());
                socket.getOutputStream().flush();
                Timber.i("write finish!");
                // Success is set before the latch is released, so the waiting caller sees true as
                // soon as the line is written.
                isSendSuccess.set(true);
                latch.countDown();

                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                while (true) {  // 循环处理所有服务
                    if (!socket.isConnected()) break;

                    try {
                        String response = reader.readLine();
                        if (response == null) break; // Socket关闭，退出

                        // Each line is routed before its end flag is checked, so the final reply
                        // is delivered too.
                        MessageRouter.getInstance().routeCaspResponse(getChannel(), response);

                        JsonObject json = GsonUtils.fromJson(response, JsonObject.class);
                        // A reply with no endFlag field, or one that parses to null, counts as the
                        // last, e.g. {"a":1} stops the loop while {"endFlag":false} keeps reading.
                        boolean isEndFlag = json != null && json.has("endFlag") ? json.get("endFlag").getAsBoolean() : true;
                        if (isEndFlag) break; // 最后一个响应，退出

                    } catch (SocketTimeoutException e) {
                        Timber.i("wait for response timeout");
                    } catch (IOException e) {
                        break;  // 其他异常，退出
                    }
                }
            } catch (IOException e) {
                Timber.e("------------------>IOException：" + e.toString());
                e.printStackTrace();
            } finally {
                // If connecting or writing failed, the latch is still released here, so the caller
                // returns false instead of blocking.
                if(latch.getCount()>0){
                    latch.countDown();
                }
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        Timber.w(e, "close socket failed");
                    }
                }
            }
        });

        try {
            // Waits with no timeout; an interruption is printed and the current success flag is
            // returned.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return isSendSuccess.get();
    }


    @Override
    public Channel getChannel() {
        return Channel.LAN;
    }
}
