/*
 * Relays a request over HTTP to a LAN terminal at host:port, choosing XML or JSON for each
 * terminal. doSend picks the format from the discovered-terminal table and the request, then posts
 * on a shared OkHttp client. It blocks until the callback says whether the reply was accepted. A
 * long-connection reply is read line by line on a worker thread, and any other reply is read whole
 * inside the callback; both paths route results through MessageRouter using the reqWrapper and
 * isJsonProtocol fields that doSend set.
 */
package com.selveto.hyperterminal.core.controller.senders;

import android.text.TextUtils;

import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;
import com.selveto.hyperterminal.transport.MessageRouter;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ResponseValidator;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.BufferedSource;

import timber.log.Timber;

public class LanHttpRelaySender extends BaseRelaySender {
    /**
     * Shared by all instances; the 180-second read timeout bounds each wait for reply bytes,
     * including the gaps between streamed lines.
     */
    private static OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(180, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(new HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build();

    @Override
    protected boolean doSendToRemoteAddress() {
        try {
            // A bare remote address gets a new channel so doSend can read target.address; if a
            // target already exists it is kept and remoteAddress is ignored.
            if (target == null) {
                target = new TerminalChannel();
                target.address = remoteAddress;
            }

            // Exceptions from doSend are printed and become false here, without reaching send's
            // handler.
            return doSend();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean doSend() throws Exception {

        String[] address = target.address.split(":");

        //构建http请求
        DiscoveredTerminal discoveredTerminal = HyperTerminalDatabase.getInstance().
                discoveredTerminalDao().getDiscoveredTerminalByAddress(address[0] + ":" + address[1]);

        String sendData;

        // Format choice, in order: an unknown terminal tries XML; a known terminal on protocol
        // 1.0.01 with no remote access address uses JSON; any remote access address uses JSON;
        // everything else tries XML. Every XML attempt falls back to JSON when conversion returns
        // null.
        if (discoveredTerminal == null) {
            // 设备不在发现表中，使用XML格式作为兜底方案
            Timber.w("Discovered terminal not found for address: %s, using XML format as fallback", address[0] + ":" + address[1]);
            reqWrapper = convertToRequestWrapper(exchangeRequest);
            if (reqWrapper == null) {
                // 转换XML失败时回退为JSON
                sendData = exchangeRequest.toJSONSting();
                isJsonProtocol = true;
            } else {
                sendData = reqWrapper.toXML();
                isJsonProtocol = false;
            }
        } else if (TextUtils.isEmpty(exchangeRequest.remoteAccessAddress) && "1.0.01".equals(discoveredTerminal.protocolVersion)) {
            sendData = exchangeRequest.toJSONSting();
            isJsonProtocol = true;
        } else if (!TextUtils.isEmpty(exchangeRequest.remoteAccessAddress)) {
            // remoteAccessAddress非空时发送JSON
            sendData = exchangeRequest.toJSONSting();
            isJsonProtocol = true;
        } else {
            reqWrapper = convertToRequestWrapper(exchangeRequest);
            if (reqWrapper == null) {
                // 转换XML失败时回退为JSON
                sendData = exchangeRequest.toJSONSting();
                isJsonProtocol = true;
            } else {
                sendData = reqWrapper.toXML();
                isJsonProtocol = false;
            }
        }

        // The request offers a long connection; whether it is granted is read from the same header
        // on the reply.
        Request request = new Request.Builder()
                .header("support-long-connection", "true")
                .header("Accept-Encoding", "identity")  // 禁止 gzip
                .post(RequestBody.create(sendData.getBytes(),
                        MediaType.parse(isJsonProtocol ? "application/json" : "text/xml")))
                .url("http://" + address[0] + ":" + address[1]).build();

        // Every callback path counts the latch down exactly once, so the await below returns after
        // one outcome; apart from OkHttp's own timeouts it has no limit.
        CountDownLatch latch = new CountDownLatch(1);
        AtomicBoolean isSuccessful = new AtomicBoolean(false);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.e("-------http forward failed: %s", e.getMessage());
                latch.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx replies are closed unread and leave the result false.
                if (response.isSuccessful()) {
                    // A streamed reply goes to a worker thread and is reported as success before
                    // any line is read, so its body stays open there after this callback returns.
                    if ("true".equals(response.header("support-long-connection", null))) {
                        ThreadManager.execute(() -> processNotifiableResponse(response));
                        isSuccessful.set(true);
                        latch.countDown();
                    } else {
                        try {
                            // An IOException while reading the body skips setting success, but the
                            // finally still releases the caller, which then gets false.
                            processLegacyHttpResponse(response);
                            isSuccessful.set(true);
                        } finally {
                            latch.countDown();
                        }
                    }
                } else {
                    response.close();
                    latch.countDown();
                }
            }
        });
        latch.await();
        return isSuccessful.get();
    }


    @Override
    public Channel getChannel() {
        return Channel.LAN;
    }


    /**
     * Reads UTF-8 lines until the stream ends and routes each one; an IOException ends the loop
     * and is only printed.
     */
    private void processNotifiableResponse(Response response)  {

        BufferedSource source = response.body().source();
        String currentLine;

        try {
            while ((currentLine = source.readUtf8Line()) != null) {
                Timber.i("currentLine: %s", currentLine);

                // 如果是JSON协议，直接路由结果
                if (isJsonProtocol) {
                    MessageRouter.getInstance().routeCaspResponse(getChannel(), currentLine);
                    continue;
                }

                // When XML is expected, a line for which the validator yields an empty string is
                // routed as raw text. The terminal is then marked as protocol 1.0.01, so later
                // doSend calls to it without a remote access address use JSON.
                if (TextUtils.isEmpty(ResponseValidator.validateAndParseResponseJson(currentLine))) {
                    MessageRouter.getInstance().routeCaspResponse(getChannel(), currentLine);

                    //更新协议
                    HyperTerminalDatabase.getInstance().discoveredTerminalDao().updateProtocolVersionByAddress(target.address, "1.0.01");
                    continue;
                }

                // Any other line is parsed as XML and converted against the stored request wrapper
                // before routing.
                DocumentWrapper respWrapper = DocumentWrapper.fromString(currentLine);

                // 将 DocumentWrapper 转换为 ExchangeResult
                ExchangeResult<?> result = convertWrapperToExchangeResult(respWrapper, reqWrapper);
                if (result != null) {
                    MessageRouter.getInstance().routeCaspResponse(getChannel(), result);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * 旧协议（使用http的连接），只能一问一答的模式
     */
    private void processLegacyHttpResponse(Response response)  throws IOException {
        // The body is read in full before the try, so an IOException here propagates to
        // onResponse; parse or routing failures inside the try are only logged.
        String responseStr = response.body().string();
        Timber.i("super terminal request forward response: %s", responseStr);
        try {
            // 如果是JSON协议，直接处理JSON响应
            if (isJsonProtocol) {
                MessageRouter.getInstance().routeCaspResponse(getChannel(), responseStr);
            } else {
                DocumentWrapper respWrapper = DocumentWrapper.fromString(responseStr);

                // 将 DocumentWrapper 转换为 ExchangeResult
                ExchangeResult<?> result = convertWrapperToExchangeResult(respWrapper, reqWrapper);
                if (result != null) {
                    MessageRouter.getInstance().routeCaspResponse(getChannel(), result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("---------------doSend failed" );
        }
    }

    /**
     * Same handling as the one-argument overload, but the format and request wrapper are passed in
     * instead of read from fields, and no exception is caught.
     */
    private void processLegacyHttpResponse(Response response, boolean isJsonProtocol, DocumentWrapper reqWrapper) throws IOException {

        String responseStr = response.body().string();

        if (isJsonProtocol) {
            MessageRouter.getInstance().routeCaspResponse(getChannel(), responseStr);
        } else {
            DocumentWrapper respWrapper = DocumentWrapper.fromString(responseStr);

            // 将 DocumentWrapper 转换为 ExchangeResult
            ExchangeResult<?> result = convertWrapperToExchangeResult(respWrapper, reqWrapper);
            if (result != null) {
                MessageRouter.getInstance().routeCaspResponse(getChannel(), result);
            }
        }

    }

}
