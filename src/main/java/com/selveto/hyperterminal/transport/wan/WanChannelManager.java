/*
 * Runs the WAN payment channel: it initializes the terminal with IotPaymentManager and sends the
 * channel's HTTP requests to the payment server. A successful init stores the virtual terminal SN
 * and secret key in settings and sets the initialized flag, and a later constructor rebuilds that
 * flag from the stored values. Requests go through one shared OkHttpClient; one-shot calls are
 * enqueued with a WanRequestEnqueueCallback, while the two polling methods each start a thread
 * that runs blocking calls until a final result or a deadline. The bound terminal list from the
 * server is merged into the local terminal channel table, so local WAN channels follow the server.
 */
package com.selveto.hyperterminal.transport.wan;

import static com.selveto.hyperterminal.transport.wan.WanChannelConst.WAN_CONNECT_TIMEOUT;
import static com.selveto.hyperterminal.transport.wan.WanChannelConst.WAN_INIT_FAILURE_CODE_REQUIRE_REINIT;
import static com.selveto.hyperterminal.transport.wan.WanChannelConst.WAN_PAYMENT_CONTENT_TYPE;
import static com.selveto.hyperterminal.transport.wan.WanChannelConst.WAN_PAYMENT_SECRET_KEY;
import static com.selveto.hyperterminal.transport.wan.WanChannelConst.WAN_PAYMENT_VIRTUAL_TERMINAL_SN;
import static com.selveto.hyperterminal.transport.wan.WanChannelConst.WAN_QUERY_BIND_RESULT_INTERVAL;
import static com.selveto.hyperterminal.transport.wan.WanChannelConst.WAN_QUERY_TRANSACTION_RESULT_QUERY_TIME;
import static com.selveto.hyperterminal.transport.wan.WanChannelConst.WAN_QUERY_TRANSACTION_RESULT_RESULT_INTERVAL;
import static com.selveto.hyperterminal.transport.wan.WanChannelConst.WAN_READ_TIMEOUT;
import static com.selveto.hyperterminal.transport.wan.WanChannelConst.WAN_WRITE_TIMEOUT;
import static com.selveto.hyperterminal.transport.wan.WanChannelConst.getWanBaseServerUrl;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.data.setting.items.base.BaseBooleanSettingItem;
import com.selveto.hyperterminal.transport.base.BaseChannelManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.wan.bean.BindViaTokenRequest;
import com.selveto.hyperterminal.transport.wan.bean.BoundTerminalsBean;
import com.selveto.hyperterminal.transport.wan.bean.GenerateBindTokenResponse;
import com.selveto.hyperterminal.transport.wan.bean.InitiateTransactionRequest;
import com.selveto.hyperterminal.transport.wan.bean.QueryBindResultResponse;
import com.selveto.hyperterminal.transport.wan.bean.WanTransactionResponse;
import com.selveto.hyperterminal.transport.wan.interceptors.WanPaymentHeaderInterceptor;
import com.selveto.hyperterminal.transport.wan.interceptors.WanPaymentLoadingInterceptor;
import com.selveto.hyperterminal.transport.wan.utils.WanRequestEnqueueCallback;
import com.selveto.key.sdk.InitCallback;
import com.selveto.key.sdk.IotPaymentManager;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.MapUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

public class WanChannelManager extends BaseChannelManager {
    /**
     * Holds the first manager that was constructed; getInstance creates one lazily, and a later
     * direct construction does not replace it.
     */
    private static WanChannelManager instance;

    /**
     * Interceptors run in the order added. The logging interceptor logs only request and response
     * lines, never the headers or bodies. The dispatcher runs enqueued calls on the shared ThreadManager
     * executor.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(WAN_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(WAN_READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(WAN_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
            .dispatcher(new Dispatcher(ThreadManager.getExecutor()))
            .addInterceptor(new WanPaymentHeaderInterceptor())
            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .addInterceptor(new WanPaymentLoadingInterceptor())
            .build();

    /**
     * Derives the init state from storage: the manager counts as initialized only when both the
     * secret key and the virtual SN are non-null, read without the settings cache.
     */
    public WanChannelManager() {
        if (instance == null) {
            instance = this;
        }
        String secretKey = WAN_PAYMENT_SECRET_KEY.getWithoutCache();
        String vtSn = WAN_PAYMENT_VIRTUAL_TERMINAL_SN.getWithoutCache();
        // Logs the SN but prints the key as asterisks, or as null when it is absent.
        Timber.i("Initialized status check: %s, %s", vtSn, secretKey == null ? null : "******");
        if (secretKey != null && vtSn != null) {
            initialized = true;
        }
    }

    public static WanChannelManager getInstance() {
        if (instance == null) {
            instance = new WanChannelManager();
        }
        return instance;
    }

    /**
     * Volatile so that a write made on another thread, such as inside the init callbacks, is seen
     * by readers of isInitialized.
     */
    private volatile boolean initialized = false;
    /**
     * Holds the last init failure; success does not clear it, but getErrorInfo hides it once
     * initialized is true.
     */
    private String initErrorCode = null;
    private String initErrorMsg = null;

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Initialize cloud server
     *
     * @param callback initialize callback, true when initialize success
     */
    public void initialize(FunctionVoid1<Boolean> callback) {
        Timber.i("initialize()");
        // When the manager is already initialized the callback is never invoked, so callers must
        // not wait on it in that case.
        if (initialized) {
            return;
        }
        IotPaymentManager.getInstance().init(new InitCallback() {
            @Override
            public void onSuccess(String vtSn, String secretKey) {
                Timber.i("init with TOMS success: %s", vtSn);
                initialized = true;
                WAN_PAYMENT_VIRTUAL_TERMINAL_SN.set(vtSn);
                WAN_PAYMENT_SECRET_KEY.set(secretKey);
                callback.invoke(true);
            }

            @Override
            public void onFailure(String code, String msg) {
                Timber.i("init with TOMS failed[%s]: %s", code, msg);
                // For the re-init code, init is simply called again with the same callback, and
                // only a later success or another failure code reaches the callback.
                if (WAN_INIT_FAILURE_CODE_REQUIRE_REINIT.equals(code)) {
                    // This failure code requires initializing again
                    initialize(callback);
                } else {
                    initErrorCode = code;
                    initErrorMsg = msg;
                    callback.invoke(false);
                }
            }
        });
    }

    /**
     * Clear initialization info
     */
    public void clearInitialization() {
        // Clearing both settings means a freshly constructed manager also starts uninitialized;
        // the stored error code and message are left as they are.
        WAN_PAYMENT_SECRET_KEY.set(null);
        WAN_PAYMENT_VIRTUAL_TERMINAL_SN.set(null);
        initialized = false;
    }

    /**
     * Returns null when initialized or when no failure was recorded; for example code "500" with
     * message "timeout" gives "[500]timeout", and a missing part prints as "null".
     */
    public String getErrorInfo() {
        if (isInitialized()) {
            return null;
        }
        if (initErrorCode == null && initErrorMsg == null) {
            return null;
        }
        return String.format("[%s]%s", initErrorCode, initErrorMsg);
    }

    /**
     * Generate bind token
     *
     * @param onResult callback with the generated bind token
     */
    public void generateBindToken(FunctionVoid1<GenerateBindTokenResponse> onResult) {
        // Asks the server for a new bind token with a POST that has an empty body.
        Request request = new Request.Builder()
                .url(getWanBaseServerUrl() + "/terminals/token")
                .post(okhttp3.internal.Util.EMPTY_REQUEST)
                .build();
        // The empty braces make an anonymous subclass, so GenerateBindTokenResponse stays readable
        // at runtime as the generic superclass argument; the other enqueued calls use the same
        // pattern.
        client.newCall(request).enqueue(new WanRequestEnqueueCallback<GenerateBindTokenResponse>(onResult) {});
    }

    /**
     * Query bind result of a bind token
     *
     * @param token id of binding token
     * @param effectiveSeconds time to query for bind result
     * @param onResult callback when binding success[SUCCESS] or when querying time runs out
     */
    public void inquiryBindResult(String token, Integer effectiveSeconds, FunctionVoid1<QueryBindResultResponse> onResult) {
        // effectiveSeconds is unboxed, so null throws NullPointerException; the multiply is done
        // in int, so values above about 2,147,483 seconds overflow. For example, 120 sets the
        // deadline 120000 ms from now.
        long endTime = System.currentTimeMillis() + effectiveSeconds * 1000;
        // The request is built once and reused for every poll; its tag sets needLoading to false.
        Request request = new Request.Builder()
                .url(getWanBaseServerUrl() + "/terminals/token/" + token)
                .get()
                .tag(WanRequestTag.class, WanRequestTag.NO_LOADING_TAG)
                .build();
        // Polling runs on a new plain thread with blocking calls, so onResult is invoked on that
        // thread and not on the caller's thread.
        new Thread(() -> {
            while (System.currentTimeMillis() < endTime) {
                QueryBindResultResponse result;
                // Try-with-resources closes each response; an IOException becomes
                // BIND_RESULT_ERROR, which is not "SUCCESS", so polling goes on.
                try (Response response = client.newCall(request).execute()) {
                    result = QueryBindResultResponse.fromResponse(response);
                } catch (IOException e) {
                    e.printStackTrace();
                    result = QueryBindResultResponse.BIND_RESULT_ERROR;
                }

                // Only the "SUCCESS" status ends early; the new terminal channel is inserted
                // before onResult runs, so the callback can already read it from the database.
                if ("SUCCESS".equals(result.status)) {

                    HyperTerminalDatabase.getInstance().terminalChannelDao()
                            .insert(result.toNewTerminalChannel());

                    onResult.invoke(result);
                    return;
                }
                // With a 3000 ms interval and effectiveSeconds of 10, roughly four queries fit
                // before the deadline, depending on how long each request takes.
                try {
                    Thread.sleep(WAN_QUERY_BIND_RESULT_INTERVAL);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop keeps polling until the deadline.
                    e.printStackTrace();
                }
            }
            // Reached only when the deadline passes without a "SUCCESS" status.
            onResult.invoke(QueryBindResultResponse.BIND_RESULT_TIMEOUT);
        }).start();
    }

    /**
     * Use bind token to bind cloud pos
     *
     * @param token id of binding token
     * @param label label of terminal
     */
    public void bindViaToken(String token, String label) {
        // Enqueued; on success it only shows a toast, and the server response itself is not used.
        Request request = generateBindViaTokenRequest(token, label);
        client.newCall(request).enqueue(
                new WanRequestEnqueueCallback<Object>(result -> ToastUtils.showShort("Bind success!")) {
                });
    }

    /**
     * Use bind token to bind cloud pos, blocking until the server responds
     *
     * @param token id of binding token
     * @param label label of terminal
     */
    public boolean bindViaTokenBlocking(String token, String label) {
        // Runs on the calling thread, so it must not be called from a thread that cannot block; it
        // returns true only for an HTTP 2xx response and false on an IOException.
        Request request = generateBindViaTokenRequest(token, label);
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shared by both bind methods so they send the same URL, body and tag; USE_TRUE_SN_TAG sets
     * useVirtualSn to false for this request.
     */
    private static Request generateBindViaTokenRequest(String token, String label) {
        String requestBody = new BindViaTokenRequest(token, label).toString();
        Request request = new Request.Builder()
                .url(getWanBaseServerUrl() + "/terminals/bind")
                .tag(WanRequestTag.class, WanRequestTag.USE_TRUE_SN_TAG)
                .post(RequestBody.create(requestBody, MediaType.parse(WAN_PAYMENT_CONTENT_TYPE)))
                .build();
        return request;
    }

    /**
     * Get list of bound terminal
     *
     * @param onResult callback when terminal list acquired
     */
    public void getBoundTerminals(FunctionVoid1<List<BoundTerminalsBean>> onResult) {
        // No tag is set, so this request carries no WanRequestTag.
        Request request = new Request.Builder()
                .url(getWanBaseServerUrl() + "/terminals/bindings")
                .get()
                .build();
        client.newCall(request).enqueue(
                new WanRequestEnqueueCallback<List<BoundTerminalsBean>>(onResult) {
                });
    }

    /**
     * Set label for terminal
     *
     * @param label label of terminal
     */
    public void setTerminalLabel(String label) {
        // Gson writes the body as {"label": label} and escapes the label text.
        JsonObject labelBody = new JsonObject();
        labelBody.addProperty("label", label);
        Request request = new Request.Builder()
                .url(getWanBaseServerUrl() + "/terminals/label")
                .post(RequestBody.create(labelBody.toString(), MediaType.parse(WAN_PAYMENT_CONTENT_TYPE)))
                .tag(WanRequestTag.class, WanRequestTag.USE_TRUE_SN_TAG)
                .build();
        client.newCall(request).enqueue(
                new WanRequestEnqueueCallback<Object>(result -> ToastUtils.showShort("Set label success!")) {
                });
    }

    /**
     * Payment cloud pos
     *
     * @param reqWrapper payment content
     * @param readerId   cloud pos sn
     * @param onResult   callback with the server response, RESULT_UNKNOWN or RESULT_SEND_FAILED on failure
     */
    public void initiateTransactionRequest(DocumentWrapper reqWrapper, String readerId, FunctionVoid1<WanTransactionResponse> onResult) {
        // readerId is added to the URL path as given.
        Request request = new Request.Builder()
                .url(getWanBaseServerUrl() + "/transactions/readers/" + readerId)
                .post(RequestBody.create(new InitiateTransactionRequest(reqWrapper).toString(), MediaType.parse(WAN_PAYMENT_CONTENT_TYPE)))
                .build();
        client.newCall(request).enqueue(
                new WanRequestEnqueueCallback<WanTransactionResponse>(onResult, code -> {
                    // The error callback maps code -9999 to RESULT_UNKNOWN and every other code to
                    // RESULT_SEND_FAILED, so onResult gets a result on failure as well as on
                    // success.
                    if (code == -9999) {
                        onResult.invoke(WanTransactionResponse.RESULT_UNKNOWN);
                    } else {
                        Timber.i("Push transaction failed, server error: %s", code);
                        onResult.invoke(WanTransactionResponse.RESULT_SEND_FAILED);
                    }
                }) {});
    }

    /**
     * Same endpoint and error mapping as initiateTransactionRequest, but the body is built from a
     * raw request id and data string instead of a DocumentWrapper.
     */
    public void initiateCommonRequest(String requestId, String data, String readerId, FunctionVoid1<WanTransactionResponse> onResult) {
        Request request = new Request.Builder()
                .url(getWanBaseServerUrl() + "/transactions/readers/" + readerId)
                .post(RequestBody.create(new InitiateTransactionRequest(requestId, data).toString(), MediaType.parse(WAN_PAYMENT_CONTENT_TYPE)))
                .build();
        client.newCall(request).enqueue(
                new WanRequestEnqueueCallback<WanTransactionResponse>(onResult, code -> {
                    if (code == -9999) {
                        onResult.invoke(WanTransactionResponse.RESULT_UNKNOWN);
                    } else {
                        Timber.i("Push transaction failed, server error: %s", code);
                        onResult.invoke(WanTransactionResponse.RESULT_SEND_FAILED);
                    }
                }) {});
    }

    /**
     * Query transaction result
     *
     * @param requestId request id of a transaction to query, could get via DocumentWrapper.getHeader().exchangeIdentification
     * @param onResult  callback invoked with every query result, and with a local timeout result when time runs out
     */
    public void inquiryTransactionResult(String requestId, FunctionVoid1<WanTransactionResponse> onResult) {
        // Keep querying for 10 min
        long endTime = System.currentTimeMillis() + WAN_QUERY_TRANSACTION_RESULT_QUERY_TIME;

        // Built once and reused for each poll; its tag sets needLoading to false.
        Request request = new Request.Builder()
                .url(getWanBaseServerUrl() + "/transactions/" + requestId)
                .get()
                .tag(WanRequestTag.class, WanRequestTag.NO_LOADING_TAG)
                .build();
        // Blocking calls run on a new thread, so onResult is invoked on that thread for each poll.
        new Thread(() -> {
            while (System.currentTimeMillis() < endTime) {
                WanTransactionResponse result;
                try (Response response = client.newCall(request).execute()) {
                    // An IOException turns into RESULT_QUERY_ERROR; whether that ends polling
                    // depends on the status that constant carries.
                    result = WanTransactionResponse.fromResponse(response);
                } catch (IOException e) {
                    e.printStackTrace();
                    result = WanTransactionResponse.RESULT_QUERY_ERROR;
                }

                // Every result, including the ones in between, reaches the callback before the
                // status check, so callers must accept repeated calls.
                onResult.invoke(result);

                // Stop querying once status goes past 2
                if (result.status > 2) {
                    return;
                }
                try {
                    // For example, status 1 or 2 waits 3000 ms and queries again, while status 3
                    // stops after its single callback.
                    Thread.sleep(WAN_QUERY_TRANSACTION_RESULT_RESULT_INTERVAL);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Sent only after the deadline passes with no status above 2, so the callback gets one
            // more call after the last server result.
            onResult.invoke(WanTransactionResponse.RESULT_LOCAL_TIMEOUT);
        }).start();
    }

    /**
     * Refresh bound terminal list, query bound terminal list and write into channel DB
     */
    public void refreshBoundTerminalList() {
        // Once the async list fetch succeeds, its result is passed to updateBoundTerminals, which
        // merges it into the database.
        getBoundTerminals(this::updateBoundTerminals);
    }

    /**
     * Merges the server list into the local WAN channel rows inside one DAO block. Example: local
     * {A, B} and server {B, C} updates B, creates C and deletes A; an empty server list deletes
     * every local WAN channel.
     */
    private void updateBoundTerminals(List<BoundTerminalsBean> boundTerminals) {
        HyperTerminalDatabase.doWithTerminalChannelDao(dao -> {
            // Maps local WAN channels by sn so each server readerId can find its existing row.
            HashMap<String, TerminalChannel> localTerminalMapping = MapUtils.collection2Map(
                    dao.getTerminalChannelsByChannel(TerminalChannel.CHANNEL_WAN), tc -> tc.sn);

            dao.insertOrUpdate(
                    boundTerminals.stream().map(bean -> {
                        TerminalChannel terminalChannel = localTerminalMapping.get(bean.readerId);
                        // Only new terminals get defaults here, so an existing row keeps its
                        // status and its first discover time.
                        if (terminalChannel == null) {
                            terminalChannel = new TerminalChannel();
                            terminalChannel.sn = bean.readerId;
                            terminalChannel.channel = TerminalChannel.CHANNEL_WAN;
                            terminalChannel.status = TerminalChannel.STATUS_ENABLE;
                            // bindingTime is in seconds and is converted to milliseconds, for
                            // example 100 becomes 100000; a null value falls back to the current
                            // time.
                            terminalChannel.firstDiscoverTime = bean.bindingTime == null ?
                                    System.currentTimeMillis() : bean.bindingTime.longValue() * 1000L;
                        }
                        // These fields are refreshed on every sync: address holds the label and
                        // parameter holds the bean's string form.
                        terminalChannel.address = bean.label;
                        terminalChannel.parameter = bean.toString();
                        terminalChannel.lastDiscoverTime = System.currentTimeMillis();
                        return terminalChannel;
                    }).collect(Collectors.toList()).toArray(new TerminalChannel[0])
            );

            // Collects the server readerIds; any local WAN row whose sn is not in this set is
            // deleted below.
            Set<String> boundTerminalSn = boundTerminals.stream().map(bt -> bt.readerId).collect(Collectors.toSet());
            dao.delete(
                    localTerminalMapping.values().stream()
                            .filter(localTerminal -> !boundTerminalSn.contains(localTerminal.sn))
                            .collect(Collectors.toList()).toArray(new TerminalChannel[0])
            );
        });
    }

    @Override
    public BaseBooleanSettingItem getBondSettingItem() {
        // The WAN transport enable setting is the item that turns this channel on or off.
        return TransportSettings.wanTransportEnable();
    }

    @Override
    public void enableChannel() {
        // Enabling starts init and ignores whether it succeeds; getErrorInfo can report a failure
        // afterwards.
        initialize(isSuccess -> {
        });
    }

    @Override
    public void disableChannel() {

    }
}
