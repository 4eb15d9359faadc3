/*
 * Wraps one OkHttp client for the SDK's HTTP calls. The public post, URL-encoded, multipart file
 * and get methods each build a Request, add any headers, and pass it to execute, which enqueues it
 * asynchronously. Results come back through IRequestCallback, and the outcome of each completed
 * call is posted to the main looper through the shared handler. If client construction failed,
 * every public request method reports KEY_2662 at once on the caller's thread and sends nothing.
 * Any HTTP status, including error statuses, reaches onResponse; only transport errors reach
 * onFailed.
 */
package com.selveto.key.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import org.json.JSONObject;

class OkHttpRequestHelper {
    private static final String TAG = "OkHttpRequestHelper";
    private OkHttpClient requestClient;
    /**
     * Seconds, applied to the connect, read and write timeouts when the client is built.
     */
    private long timeout = 60;// 请求超时时间
    /**
     * Bound to the main looper, so network results are delivered on the UI thread rather than on
     * OkHttp's worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OkHttpRequestHelper() {
        // Catching NoClassDefFoundError lets the helper be created even when OkHttp is absent at
        // runtime; requestClient then stays null and each request fails fast with KEY_2662.
        try {
            // Automatic retry on connection failure is off, so one failed attempt goes straight to
            // returnFailure.
            requestClient = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .build();
        } catch (Exception | NoClassDefFoundError e) {
            e.printStackTrace();
        }
    }

    /**
     * Overload with no headers; params is sent as a raw JSON body.
     */
    public void postRequest(String url, String params, IRequestCallback callback) {
        postRequest(url, null, params, callback);
    }

    public void postUrlEncodedRequest(String url, String params, IRequestCallback callback) {
        postUrlEncodedRequest(url, null, params, callback);
    }

    /**
     * Sends params verbatim as application/json; it is not parsed or validated here.
     */
    public void postRequest(String url, Map<String, String> headers, String params, IRequestCallback callback) {
        Log.i(TAG, "url = " + url);
        if (requestClient == null) {
            if (callback != null) {
                callback.onFailed(KeyInitReason.KEY_2662.getCode(), KeyInitReason.KEY_2662.getMessage());
            }
            return;
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                requestBuilder.addHeader(key, value);
            }
        }
        // A null or empty params string sends a zero-length body, because OkHttp rejects a null
        // body for POST.
        if (TextUtils.isEmpty(params)) {
            requestBuilder.post(Util.EMPTY_REQUEST);
        } else {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params);
            requestBuilder.post(requestBody);
        }
        execute(requestBuilder.build(), callback);
    }

    /**
     * Map variant: params is converted to a JSON object string before sending.
     */
    public void postRequest(String url, Map<String, String> headers, Map<String, String> params, IRequestCallback callback) {
        Log.i(TAG, "url = " + url);
        if (requestClient == null) {
            if (callback != null) {
                callback.onFailed(KeyInitReason.KEY_2662.getCode(), KeyInitReason.KEY_2662.getMessage());
            }
            return;
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                requestBuilder.addHeader(key, value);
            }
        }
        // Stays empty if the conversion throws, which falls through to the empty-body branch; an
        // empty map still yields "{}" and is sent as JSON.
        String paramsStr = "";
        try {
            JSONObject jsonObject = new JSONObject(params);
            paramsStr = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(paramsStr)) {
            requestBuilder.post(Util.EMPTY_REQUEST);
        } else {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), paramsStr);
            requestBuilder.post(requestBody);
        }
        execute(requestBuilder.build(), callback);
    }

    /**
     * params must already be form-encoded, for example a=1&b=2; no encoding is applied here.
     */
    public void postUrlEncodedRequest(String url, Map<String, String> headers, String params, IRequestCallback callback) {
        Log.i(TAG, "url = " + url);
        if (requestClient == null) {
            if (callback != null) {
                callback.onFailed(KeyInitReason.KEY_2662.getCode(), KeyInitReason.KEY_2662.getMessage());
            }
            return;
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);

        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                requestBuilder.addHeader(key, value);
            }
        }
        if (TextUtils.isEmpty(params)) {
            requestBuilder.post(Util.EMPTY_REQUEST);
        } else {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), params);
            requestBuilder.post(requestBody);
        }
        execute(requestBuilder.build(), callback);
    }

    /**
     * The file goes under fileKey with file.getName() as its filename, and a text part
     * paramsKey=params is added only when params is non-empty.
     */
    public void postFileRequest(String url, Map<String, String> headers, String paramsKey, String params, String fileKey, File file, IRequestCallback callback) {
        Log.i(TAG, "url = " + url);
        if (requestClient == null) {
            if (callback != null) {
                callback.onFailed(KeyInitReason.KEY_2662.getCode(), KeyInitReason.KEY_2662.getMessage());
            }
            return;
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> param : headers.entrySet()) {
                String key = param.getKey();
                String value = param.getValue();
                requestBuilder.addHeader(key, value);
            }
        }

        if (TextUtils.isEmpty(params)) {
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                    .build();
            requestBuilder.post(requestBody);
        } else {
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                    .addFormDataPart(paramsKey, params)
                    .build();
            requestBuilder.post(requestBody);
        }
        execute(requestBuilder.build(), callback);
    }

    /**
     * The single dispatch point for all request methods; enqueue returns at once, and the network
     * work runs on OkHttp's dispatcher threads.
     */
    private void execute(Request request, IRequestCallback requestCallback) {
        requestClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                returnFailure(call, e, requestCallback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                returnSuccess(call, response, requestCallback);
            }
        });
    }

    public void getRequest(String url, IRequestCallback callback) {
        getRequest(url, null, callback);
    }

    public void getRequest(String url, Map<String, String> headers, IRequestCallback callback) {
        getRequest(url, headers, null, callback);
    }

    /**
     * Non-null params are appended as query parameters; the request is always a GET with no body.
     */
    public void getRequest(String url, Map<String, String> headers, Map<String, String> params, IRequestCallback callback) {
        Log.i(TAG, "url = " + url);
        if (requestClient == null) {
            if (callback != null) {
                callback.onFailed(KeyInitReason.KEY_2662.getCode(), KeyInitReason.KEY_2662.getMessage());
            }
            return;
        }
        String getUrl;
        if (params != null) {
            getUrl = appendParams(url, params);
        } else {
            getUrl = url;
        }
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(getUrl);
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                requestBuilder.addHeader(key, value);
            }
        }
        requestBuilder.get();
        execute(requestBuilder.build(), callback);
    }

    private void returnFailure(Call call, IOException e, IRequestCallback requestCallback) {
        e.printStackTrace();
        if (requestCallback != null) {
            handler.post(() -> {
                // Checked by exception type: a read that exceeds the 60-second timeout throws
                // SocketTimeoutException and gives KEY_2655, and any type not listed falls to
                // KEY_2657.
                if (e instanceof SocketTimeoutException) {
                    requestCallback.onFailed(KeyInitReason.KEY_2655.getCode(), KeyInitReason.KEY_2655.getMessage());
                } else if (e instanceof NoRouteToHostException) {
                    requestCallback.onFailed(KeyInitReason.KEY_2656.getCode(), KeyInitReason.KEY_2656.getMessage());
                } else {
                    requestCallback.onFailed(KeyInitReason.KEY_2657.getCode(), KeyInitReason.KEY_2657.getMessage());
                }
            });
        }
    }

    /**
     * The body is read here on the OkHttp thread because string() is blocking I/O, and reading it
     * to the end also closes it. result stays null when there is no body or the read fails, and
     * onResponse still receives the status code.
     */
    private void returnSuccess(Call call, Response response, IRequestCallback requestCallback) {
        if (requestCallback != null) {
            String result = null;
            try {
                if (response.body() != null) {
                    result = response.body().string();
                }
                Log.i(TAG,"http code: " + response.code());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An effectively final copy, needed because the lambda cannot capture result, which is
            // reassigned above.
            String tempResult = result;
            handler.post(() -> requestCallback.onResponse(response.code(), tempResult));
        } else {
            // With no callback the body is never read, so the response is closed to release its
            // connection.
            response.close();
        }
    }

    /**
     * Each entry is added through Uri.Builder, which encodes it and keeps any existing query. For
     * example, a url ending in ?x=1 with {a: "b c"} ends in ?x=1&a=b%20c. Parameter order follows
     * the map's key iteration.
     */
    private String appendParams(String url, Map<String, String> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.build().toString();
    }

    /**
     * onFailed carries a string reason code and message for setup or transport failures;
     * onResponse carries the HTTP status and the body text, which may be null.
     */
    public interface IRequestCallback {
        void onFailed(String code, String message);
        void onResponse(int code, String result);
    }
}
