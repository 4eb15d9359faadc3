/*
 * Singleton executor that serializes an exchange request to JSON and sends it to a LAN host over
 * HTTP or plain TCP. The protocol is chosen by the LanConnectParam given to
 * initLanConnectExchangeExecutor. Both paths pass each JSON reply to onResp, which reads its
 * serviceType to pick the result class and delivers a typed ExchangeResult. Connection and
 * protocol failures go to onError with an ErrorCode. All work runs on the calling thread, and the
 * parameters and the TCP socket are state shared by every caller of the one instance.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.executors;

import com.google.gson.reflect.TypeToken;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseExchangePayload;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.log.Logger;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BeanFunctionMapping;
import com.selveto.nexo.scap.retailer.sdk.framework.params.LanConnectParam;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service.ServiceResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.BeanGsonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class LanExchangeExecutor extends BaseExchangeExecutor {

    private static final LanExchangeExecutor instance = new LanExchangeExecutor();
    /**
     * Null until initLanConnectExchangeExecutor runs; isAvailable reports false while it is null,
     * but doExchangeAsync dereferences it directly.
     */
    private LanConnectParam param;

    private Socket socket = null;

    public static LanExchangeExecutor getInstance() {
        return instance;
    }

    private LanExchangeExecutor() {
    }

    /**
     * Only swaps the parameters; an open socket keeps its old host and port until it is reopened.
     */
    public static void initLanConnectExchangeExecutor(LanConnectParam lanConnectParam) {
        instance.param = lanConnectParam;
    }

    @Override
    public void doExchangeAsync(ExchangeRequest exchangeRequest, ExchangeCallback callback) {
        Logger.i(this.getClass().getSimpleName(), "doExchange()[" + exchangeRequest.creationDateTime + "]");
        // The match is exact and case-sensitive, so "HTTP" falls through to
        // ERROR_LAN_PROTOCOL_NOT_SUPPORTED.
        if ("http".equals(param.getProtocol())) {
            doHttpExchange(BeanGsonUtil.toJson(exchangeRequest), callback);
        } else if ("tcp".equals(param.getProtocol())) {
            doTcpExchange(BeanGsonUtil.toJson(exchangeRequest), callback);
        } else {
            callback.onError(ErrorCode.ERROR_LAN_PROTOCOL_NOT_SUPPORTED, "use unsupported protocol " + param.getProtocol());
        }
    }

    @Override
    public boolean isAvailable(String serviceType) {
        // serviceType is ignored; availability depends only on whether parameters were set.
        if (param == null) return false;
        return true;
    }

    void modifyInitiatingParty(DocumentWrapper documentWrapper) {

    }

    private void doHttpExchange(String req, ExchangeCallback callback) {
        HttpURLConnection con = null;
        OutputStreamWriter os = null;
        try {
            URL getUrl = new URL("http://" + param.getHost() + ":" +
                    (param.getPort() == null ? 8080 : param.getPort()) + param.getPath());
            con = (HttpURLConnection) getUrl.openConnection();
            con.setRequestMethod("POST");
            con.setConnectTimeout(5000);
            // Connecting may take up to 5 seconds, but the reply is allowed 180 seconds.
            con.setReadTimeout(180000);
            con.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            con.setRequestProperty("Accept", "application/json;charset=utf-8");
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);

            // getOutputStream already opens the connection, so the body goes out here and the
            // later connect() has no further effect.
            os = new OutputStreamWriter(con.getOutputStream(), StandardCharsets.UTF_8);
            os.write(req);
            os.flush();

            con.connect();
            int code = con.getResponseCode();
            // Any status but 200, other 2xx codes included, is reported as HTTP_RESPONSE_FAILED
            // without reading the body.
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onError(ErrorCode.HTTP_RESPONSE_FAILED, "Http response: " + code);
                return;
            }

            InputStream inputStream = con.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            String line;
            StringBuilder response = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                response.append(line).append("\n");
            }

            String respStr = response.toString();
            onResp(respStr, callback);
            return;

        } catch (Exception e) {
            e.printStackTrace();
            // Every exception, including one thrown while parsing in onResp, is reported as
            // HTTP_CONNECT_FAILED with its message, which may be null.
            callback.onError(ErrorCode.HTTP_CONNECT_FAILED, e.getMessage());
        } finally {
            if (con != null) {
                try {
                    // On an error status getInputStream throws IOException here; it is ignored so
                    // disconnect still runs.
                    con.getInputStream().close();
                } catch (IOException ignore) {
                }
                con.disconnect();
            }

            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    private void doTcpExchange(String req, ExchangeCallback callback) {
        // The socket is kept between exchanges. It is reopened only when missing, unconnected,
        // half shut down or closed.
        if (this.socket == null || !this.socket.isConnected() || this.socket.isClosed()
                || this.socket.isInputShutdown() || this.socket.isOutputShutdown()) {
            initSocketConnection();
        }
        // The field stays null only if no socket was ever opened; a failed reconnect keeps the old
        // closed socket, so the write below then fails with IOException.
        if (this.socket == null) {
            callback.onError(ErrorCode.SOCKET_IO_FAILED, "Socket IO failed!");
            return;
        }

        try {
            OutputStream os = socket.getOutputStream();
            // Sent as bare UTF-8 JSON, with no trailing newline or length prefix.
            os.write(req.getBytes(StandardCharsets.UTF_8));
            os.flush();

            InputStream inputStream = socket.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            String line;
            // Reads until the peer closes its side. Each line is one result.
            while ((line = reader.readLine()) != null) {
                // Every line must be a complete JSON reply on its own; if the peer closes without
                // sending a line, no callback runs.
                onResp(line, callback);
            }
            // After closing, the next call sees isClosed and opens a fresh connection.
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.e("TCP exchange", "socket IO failed!");
            try {
                socket.close();
            } catch (IOException ignore) {
            }
            callback.onError(ErrorCode.SOCKET_IO_FAILED, "Socket IO failed!");
        }

    }

    /**
     * Parses a reply into the ExchangeResult of the result class its serviceType names (ServiceResult
     * for a service type of the caller's own, as the AIDL executor does).
     */
    private void onResp(String resp, ExchangeCallback callback) {
        // The reply is parsed twice: first only for serviceType, then as ExchangeResult
        // parameterized with the chosen class so Gson builds the typed payload.
        BaseExchangePayload payload = BeanGsonUtil.fromJson(resp, BaseExchangePayload.class);
        Class<? extends BaseRetailerResult> resultClass = BeanFunctionMapping.getResultClassByServiceType(payload.serviceType);
        callback.onResult(BeanGsonUtil.fromJson(resp, TypeToken.getParameterized(ExchangeResult.class,
                resultClass != null ? resultClass : ServiceResult.class).getType()));
    }

    private void initSocketConnection() {
        try {
            // A null port means 8000 for TCP (HTTP uses 8080); if connecting fails, the field
            // keeps its previous value.
            this.socket = new Socket(param.getHost(), param.getPort() == null ? 8000 : param.getPort());
        } catch (IOException e) {
            e.printStackTrace();
            Logger.e("TCP exchange", "socket connect failed!");
        }
    }
}
