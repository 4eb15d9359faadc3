/*
 * Signs and sends the authorization POST, then turns the raw HTTP result into success or failure
 * callbacks. authorization gets the URL and device SN, has getSignPostHeader sign them with the
 * RSA private key held by RSAManager, and posts through the shared OkHttpRequestHelper. HTTP
 * answers go through checkResponse, while transport failures pass straight to the caller. The
 * private key must already exist in RSAManager when authorization is called.
 */
package com.selveto.key.sdk;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.net.HttpURLConnection;
import java.security.PrivateKey;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

class HttpRequester {
    private static final String TAG = "HttpRequester";

    // 通信正常时返回该状态
    public static final String SUCCESS = "00";

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile HttpRequester instance = null;

    private OkHttpRequestHelper requestHelper;

    public static HttpRequester getInstance() {
        if (instance == null) {
            synchronized (HttpRequester.class) {
                if (instance == null) {
                    instance = new HttpRequester();
                }
            }
        }
        return instance;
    }

    private HttpRequester() {
        requestHelper = new OkHttpRequestHelper();
    }

    /**
     * onResponse is reached only for HTTP 200, with a null result when the body was empty.
     */
    public interface IRequestCallback {
        void onResponse(int code, String result);

        void onFailed(String code, String msg);
    }

    public void authorization(Map<String, String> body, IRequestCallback callback) {

        String serviceUrl = UrlManager.getInstance().getAuthorizationUrl();
        String deviceSn = Utils.getSN();
        //签名
        Map<String, String> signPostHeader = getSignPostHeader(serviceUrl, deviceSn, body);

        // The header map is sent as is, even when signing failed and left it empty.
        requestHelper.postRequest(serviceUrl, signPostHeader, body, new OkHttpRequestHelper.IRequestCallback() {
            @Override
            public void onResponse(int code, String result) {
                checkResponse(code, result, callback);
            }

            @Override
            public void onFailed(String code, String msg) {
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }
        });
    }

    /**
     * Dispatches by status and body. Status 200 goes to onResponse. Any other status with a body
     * is parsed as JSON, with code and message each falling back to KEY_2653 when absent, and
     * unparsable text gives KEY_2652. An empty non-200 body gives KEY_2653. Example: status 500
     * with {"message":"busy"} yields onFailed("2653", "busy").
     */
    private <T> void checkResponse(int code, String result, IRequestCallback requestCallback) {
        if (requestCallback == null) {
            return;
        }
        if (TextUtils.isEmpty(result) && code == HttpURLConnection.HTTP_OK) {
            requestCallback.onResponse(code, null);
            return;
        }
        if (code == HttpURLConnection.HTTP_OK) {
            requestCallback.onResponse(code, result);
        } else if(!TextUtils.isEmpty(result)){
            try{
                JSONObject jsonObject = new JSONObject(result);
                String retCode = jsonObject.has("code") ? jsonObject.getString("code") : KeyInitReason.KEY_2653.getCode();
                String retMsg = jsonObject.has("message") ? jsonObject.getString("message") : KeyInitReason.KEY_2653.getMessage();
                requestCallback.onFailed(retCode, retMsg);
            } catch (Exception e){
                requestCallback.onFailed(KeyInitReason.KEY_2652.getCode(), KeyInitReason.KEY_2652.getMessage());
            }
        } else {
            requestCallback.onFailed(KeyInitReason.KEY_2653.getCode(), KeyInitReason.KEY_2653.getMessage());
        }
    }

    /**
     * 生成带 RSA 签名的 POST 请求 Header
     *
     * @param urlStr   请求地址
     * @param deviceSn 设备sn
     * @param body     请求参数
     * @return 签名 Header，签名失败时为空
     */
    private Map<String, String> getSignPostHeader(String urlStr, String deviceSn, Map<String, String> body) {

        Map<String, String> header = new HashMap<>();

        try {
            Uri uri = Uri.parse(urlStr);
            String timeStamp = System.currentTimeMillis() / 1000 + "";
            String nonce = UUID.randomUUID().toString().substring(0, 8);
            StringBuilder uriPath = new StringBuilder();
            // Appends the path, then "?", then each query pair followed by "&", so nonce always
            // follows a separator. Example: /auth?a=1 becomes "/auth?a=1&", and /auth becomes
            // "/auth?".
            uriPath.append(uri.getPath()).append("?");
            for (String key : uri.getQueryParameterNames()) {
                uriPath.append(key).append("=").append(uri.getQueryParameter(key)).append("&");
            }

            /*如果参数不为空，需要使用json解析body,并在签名参数中指定body
             * 如果参数为空，则签名参数中不带body
             * */
            String signatureUrl;
            // A non-empty body adds body= with the uppercase MD5 hex of its JSON form; a null or
            // empty body leaves that field out entirely.
            if (body != null && !body.isEmpty()) {
                /*将参数转换成json串*/
                String json = new JSONObject(body).toString();
                /*将json串MD5运算后转换成大写*/
                String md5Str = Utils.get32MD5Str(json, null);
                String upperCaseStr = md5Str.toUpperCase();

                signatureUrl = String.format("POST%snonce=%s&sn=%s&timestamp=%s&body=%s",
                        uriPath.toString(), nonce, deviceSn, timeStamp, upperCaseStr);
            } else {
                signatureUrl = String.format("POST%snonce=%s&sn=%s&timestamp=%s",
                        uriPath.toString(), nonce, deviceSn, timeStamp);
            }

            PrivateKey privateKey = RSAUtils.loadPrivateKey(RSAManager.getInstance().getPrivateKey());

            // Signs the platform default charset bytes with SHA1withRSA, then encodes them as
            // Base64 without line breaks so the result fits one header value.
            byte[] signBytes = RSAUtils.sign(privateKey, signatureUrl.getBytes(), "SHA1withRSA");
            String sign = Base64.encodeToString(signBytes, Base64.NO_WRAP);

            // The four headers are put only after signing succeeds, so the map holds either all of
            // them or none.
            header.put("x-dev-sn", deviceSn);
            header.put("x-nonce", nonce);
            header.put("x-timestamp", timeStamp);
            header.put("x-signature", sign);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return header;
    }
}
