/*
 * Runs a singleton NanoHTTPD server on the default CASP LAN port. It accepts POST requests, reads
 * the body and hands it to MessageRouter as a CASP request from a "wifi-" source. When the body is
 * judged to be XML, it is first mapped into ExchangeRequest JSON, and the final routed result is
 * mapped back to XML against the original request document. Any conversion failure falls back to
 * sending the unconverted text. A "support-long-connection: true" header selects a streamed
 * chunked response fed through a pipe; otherwise the handling thread blocks until the final result
 * and returns it whole.
 */
package com.selveto.hyperterminal.transport.lan.casp;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.selveto.hyperterminal.transport.MessageRouter;
import com.selveto.hyperterminal.transport.base.BaseChannelRespSender;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportConstants;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.InputStreamUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.UUIDUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.casp.msgdef.xstream.DocumentWrapperSerializer;
import com.selveto.nexo.scap.retailer.sdk.framework.BeanMapperFactory;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseExchangePayload;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BeanFunctionMapping;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.BeanGsonUtil;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import timber.log.Timber;

public class CaspHttpServer extends NanoHTTPD {

    /**
     * Not final: stopListen replaces it with a fresh unstarted server, so getInstance after a stop
     * returns a different object than before.
     */
    private static CaspHttpServer INSTANCE = new CaspHttpServer();

    private CaspHttpServer() {
        super(TransportConstants.DEFAULT_CASP_HTTP_LISTEN_PORT);
    }

    public static CaspHttpServer getInstance() {
        return INSTANCE;
    }

    @Override
    public Response serve(IHTTPSession session) {
        // A fresh id per request tags every log line and the routed message, so either response
        // path can be traced from arrival to reply.
        String requestId = UUIDUtils.uuid();
        Timber.i("Request coming[%s]: {%s}[%s]%s", session.getRemoteIpAddress(), requestId, session.getMethod(), session.getUri());
        // Every method other than POST is rejected with 405 and an empty body before the body is
        // read.
        if (session.getMethod() != Method.POST) {
            return newFixedLengthResponse(Response.Status.METHOD_NOT_ALLOWED, "", "");
        }
        return processRequest(session, requestId);
    }

    private Response processRequest(IHTTPSession session, String requestId) {
        // Header keys are looked up in lower case, which is how NanoHTTPD stores them.
        Map<String, String> headers = session.getHeaders();
        String contentType = headers.get("content-type");
        String contentLengthStr = headers.get("content-length");
        // A missing or unparsable Content-Length leaves this at 0, and extractBody then returns an
        // empty string without touching the stream.
        int contentLength = 0;
        if (contentLengthStr != null) {
            try {
                contentLength = Integer.parseInt(contentLengthStr);
            } catch (NumberFormatException e) {
                Timber.e(e, "Invalid content length: %s", contentLengthStr);
            }
        }
        String requestBody = extractBody(requestId, session, contentLength);
        Timber.i("requestId: %s\nheaders:%s\nbody:%s", requestId, "[\n" +
                headers.keySet().stream().map(it -> String.format("%s:%s\n", it, headers.get(it))).collect(Collectors.joining())
                + "]", requestBody);

        // 是否支持长链接交易模式决定是否短链接
        final String keepConn = headers.get("support-long-connection");
        // Only the exact lowercase value "true" selects streaming; any other value, or no header,
        // uses the blocking path.
        if ("true".equals(keepConn)) {
            return processNotifiableHttpRequest(session, contentType, requestId, requestBody);
        } else {
            return processLegacyHttpRequest(session, contentType, requestId, requestBody);
        }
    }

    private Response processNotifiableHttpRequest(IHTTPSession session, String contentType, String requestId, String requestBody) {
        try {
            // The pipe joins the router callback, which writes, to NanoHTTPD's response writer,
            // which reads. The response is returned before any result arrives, and data flows as
            // doSendResp is called.
            final PipedOutputStream pos = new PipedOutputStream();
            final PipedInputStream pis = new PipedInputStream(pos);

            // ============ XML to JSON 转换支持 ============
            boolean isXmlReq = isXmlRequest(requestBody, contentType);
            isJsonLike(requestBody);

            // The untouched XML is kept because convertResultJsonToXml rebuilds the reply from it,
            // while requestBody may be replaced by JSON below.
            final String originalRequestBody = requestBody;
            if (isXmlReq) {
                String jsonRequest = convertXmlToRequestJson(requestBody, requestId);
                // A null result means conversion failed, so the raw XML body is routed as-is.
                if (jsonRequest != null) {
                    requestBody = jsonRequest;
                }
            }
            // ============ END ============

            MessageRouter.getInstance().routeMessage(requestId, Channel.LAN, "wifi-" + session.getRemoteIpAddress(), ChannelDataType.CASP_REQ, requestBody, new BaseChannelRespSender.BlockAfterEnd() {
                @Override
                protected boolean doSendResp(ChannelDataType dataType, String resultString, byte[] resultBytes, boolean endFlag) {
                    boolean isSuccess = false;

                    // ============ JSON to XML 转换支持 ============
                    byte[] responseBytes = resultBytes;
                    try {
                        // Only the final chunk is converted to XML; intermediate chunks, and a
                        // final chunk whose conversion fails, are written as the raw resultBytes.
                        if (endFlag && isXmlReq) {
                            String xmlResponse = convertResultJsonToXml(resultString, originalRequestBody, requestId);
                            if (xmlResponse != null) {
                                responseBytes = xmlResponse.getBytes(StandardCharsets.UTF_8);
                            }
                        }
                        pos.write(responseBytes);
                        // Each chunk is followed by a newline, so the streamed body is a sequence
                        // of newline-terminated messages.
                        pos.write('\n');
                        pos.flush();
                        isSuccess = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // ============ END ============

                    // 结束消息, 关闭流
                    if (endFlag) {
                        // Closing the write end ends the pipe and with it the chunked response.
                        // The close happens one second later on a worker thread, not inside this
                        // callback.
                        ThreadManager.execute(() -> {
                            try {
                                Thread.sleep(1000);
                                pos.close();
                            } catch (IOException | InterruptedException e) {
                                e.printStackTrace();
                            }
                        });
                    }
                    return isSuccess;
                }
            });

            // The response reuses the request's Content-Type, keeps the connection open and echoes
            // the long-connection header back to the client.
            Response response = newChunkedResponse(Response.Status.OK, contentType, pis);
            response.setChunkedTransfer(true);
            response.setKeepAlive(true);
            response.setGzipEncoding(false);
            response.addHeader("support-long-connection", "true");
            return response;
        } catch (IOException e) {
            e.printStackTrace();
            // If setting up the pipe fails with IOException, the client gets 503 with an empty
            // body.
            return newFixedLengthResponse(Response.Status.SERVICE_UNAVAILABLE, contentType, "");
        }
    }

    /**
     * Reads at most contentLength bytes in chunks of up to 8192, stops early if the stream ends,
     * and decodes what it got as UTF-8. For a Content-Length of 20000, the reads ask for 8192,
     * 8192 and then 3616 bytes. Bounding the reads by the declared length keeps read from waiting
     * for bytes past the body on an open connection. A read error is logged and yields an empty
     * body.
     */
    private String extractBody(String requestId, IHTTPSession session, int contentLength) {
        if (contentLength <= 0) {
            return "";
        }
        InputStream inputStream = session.getInputStream();
        try {
            byte[] buffer = new byte[8192];
            // Initial capacity is capped at the buffer size, so a large declared length does not
            // preallocate that much memory.
            ByteArrayOutputStream bodyStream = new ByteArrayOutputStream(Math.min(contentLength, buffer.length));
            int remaining = contentLength;
            while (remaining > 0) {
                int read = inputStream.read(buffer, 0, Math.min(buffer.length, remaining));
                if (read == -1) {
                    break;
                }
                bodyStream.write(buffer, 0, read);
                remaining -= read;
            }
            return new String(bodyStream.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Timber.e(e, "failed to read body from request: %s", requestId);
            return "";
        }
    }

    // ============ XML to JSON 转换支持 ============

    /**
     * 判断请求是否为 XML 格式
     */
    private boolean isXmlRequest(String requestBody, String contentType) {
        // A null or blank body is never treated as XML, whatever the Content-Type says.
        if (requestBody == null || requestBody.trim().isEmpty()) {
            return false;
        }

        // 优先检查 Content-Type
        String ct = contentType == null ? "" : contentType.toLowerCase().trim();
        String body = requestBody.trim();

        // 判断 Content-Type 是否为 XML
        boolean ctIsXml = ct.contains("application/xml") || ct.contains("text/xml");
        boolean ctIsJson = ct.contains("application/json");

        // 判断 body 内容特征
        boolean bodyLooksXml = body.startsWith("<");
        boolean bodyLooksJson = body.startsWith("{") || body.startsWith("[") || body.startsWith("{\"Document\"");

        // 决策逻辑：优先依赖 Content-Type，如果不确定再看 body
        if (ctIsXml) {
            // Content-Type 明确是 XML，相信它
            if (bodyLooksJson) {
                Timber.w("Content-Type says XML but body looks like JSON, trust header");
            }
            // The header wins over the body shape; a mismatch only produces a warning.
            return true;
        }
        if (ctIsJson) {
            // Content-Type 明确是 JSON，相信它
            if (bodyLooksXml) {
                Timber.w("Content-Type says JSON but body looks like XML, trust header");
            }
            return false;
        }

        // Content-Type 不明确，根据 body 内容判断
        return bodyLooksXml;
    }

    /**
     * Treats a trimmed body starting with "{" or "[" as JSON; null or blank gives false.
     */
    private boolean isJsonLike(String requestBody) {
        if (requestBody == null || requestBody.trim().isEmpty()) {
            return false;
        }
        String body = requestBody.trim();
        return body.startsWith("{") || body.startsWith("[");
    }

    /**
     * 将 XML 格式的请求转换为 JSON 格式
     */
    public String convertXmlToRequestJson(String xmlRequest, String requestId) {
        // Every failure, whether a null step or a thrown exception, returns null, and the caller
        // then keeps routing the original XML.
        try {
            DocumentWrapperSerializer.init();
            DocumentWrapper wrapper = DocumentWrapper.fromString(xmlRequest);
            if (wrapper == null) {
                Timber.w("[%s] Failed to parse XML, fallback to XML", requestId);
                return null;
            }

            Header41 header = wrapper.getHeader();
            if (header == null) {
                Timber.w("[%s] XML header is null, fallback to XML", requestId);
                return null;
            }

            String serviceType = header.serviceType;
            if (serviceType == null || serviceType.isEmpty()) {
                Timber.w("[%s] serviceType is null in XML request, fallback to XML", requestId);
                return null;
            }

            // 根据 serviceType 查找对应的 param 类
            Class<? extends BaseRetailerParam> paramClass = BeanFunctionMapping.getParamClassByServiceType(serviceType);
            // The header's serviceType is the only key used to pick the param class and its
            // mapper, so an unmapped type stops conversion.
            if (paramClass == null) {
                Timber.w("[%s] No param class found for serviceType: %s, fallback to XML", requestId, serviceType);
                return null;
            }

            // 使用 Mapper 将 Wrapper 转换为 Param
            BaseParamMapper paramBeanMapper = BeanMapperFactory.getParamBeanMapper(paramClass);
            BaseRetailerParam param = paramBeanMapper.wrapper2Param(wrapper);

            // 构建 ExchangeRequest<T> 并转换为 JSON
            ExchangeRequest<BaseRetailerParam> exchangeRequest = new ExchangeRequest<>();
            // Header identifiers are copied onto the request beside the mapped param;
            // traceDateTimeIn is a new ISODateTime rather than a value taken from the XML.
            exchangeRequest.request = param;
            exchangeRequest.serviceType = serviceType;
            exchangeRequest.exchangeIdentification = header.exchangeIdentification;
            exchangeRequest.protocolVersion = header.protocolVersion;
            exchangeRequest.creationDateTime = header.creationDateTime;
            exchangeRequest.traceDateTimeIn = new ISODateTime();
            // Party fields sit behind nested header objects, so they are read through
            // NullUtils.nullSafeGet rather than dereferenced directly.
            exchangeRequest.initiatingPartyId = NullUtils.nullSafeGet(() -> header.initiatingParty.identification);
            exchangeRequest.recipientPartyId = NullUtils.nullSafeGet(() -> header.recipientParty.identification);
            exchangeRequest.serviceId = NullUtils.nullSafeGet(() -> header.recipientParty.serviceId);
            exchangeRequest.packageName = NullUtils.nullSafeGet(() -> header.recipientParty.packageName);
            exchangeRequest.orgServiceId = NullUtils.nullSafeGet(() -> header.recipientParty.orgServiceId);
            exchangeRequest.orgPackageName = NullUtils.nullSafeGet(() -> header.recipientParty.orgPkgName);

            String jsonRequest = exchangeRequest.toJSONSting();
            Timber.i("[%s] XML converted to JSON successfully, serviceType: %s", requestId, serviceType);
            return jsonRequest;
        } catch (Exception e) {
            Timber.e(e, "[%s] Failed to convert XML to JSON, fallback to XML", requestId);
            return null;
        }
    }

    /**
     * 将 JSON 格式的响应结果转换为 XML 格式
     */
    private String convertResultJsonToXml(String resultJson, String originalRequestBody, String requestId) {
        // Any failure returns null, and both callers then send the JSON result unchanged.
        try {
            DocumentWrapperSerializer.init();

            // The original request XML is parsed again because result2Wrapper builds the reply
            // from the request wrapper.
            DocumentWrapper requestWrapper = DocumentWrapper.fromString(originalRequestBody);
            if (requestWrapper == null) {
                Timber.w("[%s] Failed to parse request XML for response conversion", requestId);
                return null;
            }

            // 解析 result JSON 以获取 serviceType
            BaseExchangePayload exchangePayload = BeanGsonUtil.fromJson(resultJson, BaseExchangePayload.class);
            // The JSON is parsed twice; this first parse, as the base payload, serves only to read
            // serviceType, which picks the concrete result class.
            if (exchangePayload == null || exchangePayload.serviceType == null) {
                Timber.w("[%s] Failed to get serviceType from result JSON", requestId);
                return null;
            }

            // 根据 serviceType 查找对应的 result 类
            Class<? extends BaseRetailerResult> resultClass = BeanFunctionMapping.getResultClassByServiceType(exchangePayload.serviceType);
            if (resultClass == null) {
                Timber.w("[%s] No result class found for serviceType: %s", requestId, exchangePayload.serviceType);
                return null;
            }

            // 构建 ExchangeResult 泛型类型并解析 JSON
            ExchangeResult<?> exchangeResult = BeanGsonUtil.fromJson(resultJson,
                TypeToken.getParameterized(ExchangeResult.class, resultClass).getType());

            // The second parse uses a TypeToken for ExchangeResult parameterized with that class,
            // so Gson deserializes the response field as the concrete result type rather than a
            // generic map.
            BaseRetailerResult result = exchangeResult != null ? exchangeResult.getResponse() : null;
            if (result == null) {
                Timber.w("[%s] Result response is null", requestId);
                return null;
            }

            // 获取对应的 ResultMapper 并转换
            BaseResultMapper resultMapper = BeanMapperFactory.getResultBeanMapper(resultClass);
            DocumentWrapper resultWrapper = resultMapper.result2Wrapper(result, requestWrapper);

            String xmlResponse = resultWrapper.toXML();
            Timber.i("[%s] JSON converted to XML successfully, serviceType: %s", requestId, exchangePayload.serviceType);
            return xmlResponse;
        } catch (Exception e) {
            Timber.e(e, "[%s] Failed to convert JSON to XML, fallback to JSON", requestId);
            return null;
        }
    }

    // ============ END XML to JSON 转换支持 ============

    private Response processLegacyHttpRequest(IHTTPSession session, String contentType, String requestId, String requestBody) {
        // The latch is released once, by the final callback, and resp carries that callback's text
        // back to this request thread.
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<String> resp = new AtomicReference<>();

        // ============ XML to JSON 转换支持 ============
        boolean isXmlReq = isXmlRequest(requestBody, contentType);

        final String originalRequestBody = requestBody;
        if (isXmlReq) {
            String jsonRequest = convertXmlToRequestJson(requestBody, requestId);
            if (jsonRequest != null) {
                requestBody = jsonRequest;
            }
        }
        // ============ END ============

        MessageRouter.getInstance().routeMessage(requestId, Channel.LAN, "wifi-" + session.getRemoteIpAddress(), ChannelDataType.CASP_REQ, requestBody, new BaseChannelRespSender.BlockAfterEnd() {
            @Override
            protected boolean doSendResp(ChannelDataType dataType, String resultString, byte[] resultBytes, boolean endFlag) {
                // Intermediate results are acknowledged with true but dropped; only the final one
                // becomes the HTTP body.
                if (endFlag) {
                    // ============ JSON to XML 转换支持 ============
                    String finalResponse = resultString;
                    if (isXmlReq) {
                        String xmlResponse = convertResultJsonToXml(resultString, originalRequestBody, requestId);
                        // If XML conversion fails, the JSON result is sent instead.
                        finalResponse = xmlResponse != null ? xmlResponse : resultString;
                    }
                    // ============ END ============
                    resp.set(finalResponse);
                    latch.countDown();
                }
                return true;
            }
        });
        try {
            // Blocks this NanoHTTPD request thread until the final result arrives.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // A null or empty result becomes an empty 200 body carrying the request's Content-Type.
        return newFixedLengthResponse(Response.Status.OK, contentType, StringUtils.isEmpty(resp.get()) ? "" : resp.get());
    }

    /**
     * Returns at once if already started. Otherwise the server starts on a separate thread with
     * daemon threads and a socket read timeout of 3 * 60 * 1000 = 180000 ms.
     */
    public void startListen() {
        if (wasStarted()) {
            return;
        }
        new Thread(() -> {
            try {
                Timber.i("Http server start," + wasStarted());
                // wasStarted is checked again inside the thread because another call may have
                // started the server in between.
                if (!wasStarted()) {
                    start(3 * 60 * 1000, true);
                    Timber.i("Http server started!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Timber.e("start http server failed");
            }
        }).start();
    }

    public void stopListen() {
        Timber.i("Http server wasStarted：" + wasStarted());
        if (wasStarted()) {
            stop();
            Timber.i("Http server stopped!");
            // The stopped object is not restarted; the new unstarted instance lets the next
            // getInstance().startListen() bind the port again.
            INSTANCE = new CaspHttpServer();
        }
    }
}
