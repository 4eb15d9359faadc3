package com.selveto.mss.api.manager;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Asynchronous HTTP posts. Any HTTP status reaches onResponse with the body text; only a transport
 * failure reaches onFailed. Callbacks run on OkHttp's worker thread, since the callers wait for
 * them on their own worker threads.
 */
public class OkHttpRequestHelper {
    private static final String TAG = "OkHttpRequestHelper";
    private static final long TIMEOUT = 60;// 请求超时时间（秒）
    private final OkHttpClient requestClient;

    public OkHttpRequestHelper() {
        requestClient = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build();
    }

    /**
     * Posts params as a JSON object; a null map posts an empty body.
     */
    public void postRequest(String url, Map<String, String> headers, Map<String, String> params, IRequestCallback callback) {
        postRequest(url, headers, params == null ? null : new JSONObject(params).toString(), callback);
    }

    /**
     * Posts params as application/json; an empty or null string posts an empty body.
     */
    public void postRequest(String url, Map<String, String> headers, String params, IRequestCallback callback) {
        Log.i(TAG, "url = " + url);
        RequestBody body = TextUtils.isEmpty(params)
                ? RequestBody.create(new byte[0], null)
                : RequestBody.create(params, MediaType.parse("application/json"));
        execute(builder(url, headers).post(body).build(), callback);
    }

    /**
     * Posts a multipart form: the file under fileKey, then params under paramsKey when params is
     * not empty.
     */
    public void postFileRequest(String url, Map<String, String> headers, String paramsKey, String params, String fileKey, File file, IRequestCallback callback) {
        Log.i(TAG, "url = " + url);
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(fileKey, file.getName(), RequestBody.create(file, MediaType.parse("multipart/form-data")));
        if (!TextUtils.isEmpty(params)) {
            bodyBuilder.addFormDataPart(paramsKey, params);
        }
        execute(builder(url, headers).post(bodyBuilder.build()).build(), callback);
    }

    private Request.Builder builder(String url, Map<String, String> headers) {
        Request.Builder requestBuilder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return requestBuilder;
    }

    private void execute(Request request, IRequestCallback callback) {
        requestClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "request failed: " + e);
                if (callback != null) {
                    callback.onFailed(e.getMessage() == null ? e.toString() : e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A body that cannot be read still reports the status, with a null result
                String result = null;
                try {
                    result = response.body() != null ? response.body().string() : null;
                } catch (IOException e) {
                    Log.e(TAG, "body not read: " + e);
                }
                Log.i(TAG, "http code: " + response.code());
                if (callback != null) {
                    callback.onResponse(response.code(), result);
                }
            }
        });
    }

    public interface IRequestCallback {
        void onResponse(int httpCode, String result);

        void onFailed(String msg);
    }
}
