/*
 * Sends the SDK's signed POST requests to the server and turns each HTTP outcome into one
 * IRequestCallback call. Each public request method fills a UrlManager URL template with the
 * device serial, plus the email or the log values where the template takes them, and posts through
 * one shared OkHttpRequestHelper. All of them except syncMasterKey build signature headers with
 * getSignPostHeader; syncMasterKey sends the caller's headers instead. Transport failures become
 * onFailed(-1, "FAIL", msg), and every HTTP reply goes through checkResponse, which also resets
 * the stored timeout timestamp in AppParamUtils for certain server codes. Signing needs the
 * private key file kept by RSAManager, and the language header needs the context held by
 * ReceiptApiManager.
 */
package com.selveto.mss.api;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.os.ConfigurationCompat;

import com.selveto.mss.api.manager.OkHttpRequestHelper;
import com.selveto.mss.api.utils.AppParamUtils;
import com.selveto.mss.api.utils.FileUtils;
import com.selveto.mss.api.utils.RSAUtils;
import com.selveto.mss.api.utils.Utils;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONObject;

class HttpRequester {
    private static final String TAG = "HttpRequester";
    public static final String SUCCESS = "SUCC";
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile HttpRequester instance = null;

    /**
     * Created once in the private constructor and shared by every request this singleton sends.
     */
    private OkHttpRequestHelper requestHelper;//Network request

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

    private HttpRequester()  {
        requestHelper = new OkHttpRequestHelper();
    }


    /**
     * Unlike the other requests, this one posts the caller's header map as given and adds no
     * signature; its URL template takes only the device serial.
     */
    public void syncMasterKey(String devSn, Map<String, String> header, Map<String, String> params, final IRequestCallback callback) {
        String serviceUrl = UrlManager.getInstance().getSyncMasterKeyUrl();
        String url = String.format(serviceUrl, devSn);
        requestHelper.postRequest(url, header, params, new OkHttpRequestHelper.IRequestCallback() {
            @Override
            public void onResponse(int httpCode, String result) {
                checkResponse(httpCode, result, callback);
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailed(-1, "FAIL", msg);
                }
            }
        });
    }

    /**
     * The signature covers the URL and an MD5 of the params string, so the body that is posted
     * must be the exact string that was hashed.
     */
    public void vouchUp(Context context, String devSn, String params, final IRequestCallback callback) {
        String serviceUrl = UrlManager.getInstance().getUploadPaymentFlowUrl();
        String url = String.format(serviceUrl, devSn);
        Map<String, String> head = getSignPostHeader(url,context.getPackageName(), params);
        requestHelper.postRequest(url, head, params, new OkHttpRequestHelper.IRequestCallback() {
            @Override
            public void onResponse(int httpCode, String result) {
                checkResponse(httpCode, result, callback);
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailed(-1, "FAIL", msg);
                }
            }
        });
    }

    public void sendEmail(Context context, String devSn, String email, String params, final IRequestCallback callback) {
        String serviceUrl = UrlManager.getInstance().getSendEmailUrl();
        // This template takes two values, the device serial and then the email, in that order.
        String url = String.format(serviceUrl, devSn, email);
        Map<String, String> head = getSignPostHeader(url, context.getPackageName(),params);
        requestHelper.postRequest(url, head, params, new OkHttpRequestHelper.IRequestCallback() {
            @Override
            public void onResponse(int httpCode, String result) {
                checkResponse(httpCode, result, callback);
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailed(-1, "FAIL", msg);
                }
            }
        });
    }

    public void getReceiptUrl(Context context, String devSn, String params, final IRequestCallback callback) {
        String serviceUrl = UrlManager.getInstance().getReceiptAddressUrl();
        String url = String.format(serviceUrl, devSn);
        Map<String, String> head = getSignPostHeader(url, context.getPackageName(), params);
        requestHelper.postRequest(url, head, params, new OkHttpRequestHelper.IRequestCallback() {
            @Override
            public void onResponse(int httpCode, String result) {
                checkResponse(httpCode, result, callback);
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailed(-1, "FAIL", msg);
                }
            }
        });
    }


    /**
     * Formats the URL with the serial, the sequence number and the file's MD5, then signs without
     * a body hash because params is null; the file is handed to postFileRequest with "file" as its
     * field name.
     */
    public void uploadLog(Context context, String devSn, String sequenceNo, File file, final IRequestCallback callback) {
        String serviceUrl = UrlManager.getInstance().getUploadLogUrl();
        String url = String.format(serviceUrl, devSn, sequenceNo, FileUtils.getFileMD5(file));

        Map<String, String> head = getSignPostHeader(url, context.getPackageName(), null);

        requestHelper.postFileRequest(url, head, null, null, "file", file, new OkHttpRequestHelper.IRequestCallback() {
            @Override
            public void onResponse(int httpCode, String result) {
                checkResponse(httpCode, result, callback);
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onFailed(-1, "FAIL", msg);
                }
            }
        });
    }



    /**
     * Maps a reply to exactly one callback call, and does nothing when the callback is null. HTTP
     * 200 with an empty body gives onResponse(200, null). HTTP 200 with a body gives onResponse,
     * and if that callback itself throws, onFailed with 1003 follows. Any other status gives
     * onFailed: with the JSON code and message fields when the body is JSON, with 1003 when the
     * body is not JSON, and with 1004 when the body is empty.
     */
    private <T> void checkResponse(int httpCode, String result, final IRequestCallback requestCallback) {
        if (requestCallback != null) {
            if (TextUtils.isEmpty(result) && httpCode == HttpURLConnection.HTTP_OK) {
                requestCallback.onResponse(httpCode, null);
            } else if (httpCode == HttpURLConnection.HTTP_OK) {
                try {
                    requestCallback.onResponse(httpCode, result);
                } catch (Exception e) {
                    requestCallback.onFailed(httpCode, MSSReason.MSS_1003.getCode() + "", MSSReason.MSS_1003.getMessage());
                }
            } else {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // These defaults apply when the error JSON lacks a field, e.g.
                        // {"message":"x"} yields onFailed(status, "FAIL", "x").
                        String retCode = "FAIL";
                        String retMsg = "Response data parsing failed";
                        if(jsonObject.has("code")) {
                            retCode = jsonObject.getString("code");
                        }
                        if (jsonObject.has("message")) {
                            retMsg = jsonObject.getString("message");
                        }
                        Log.d(TAG, "retCode: " + retCode + ", retMsg: " + retMsg);
                        // These four server codes set the stored timeout timestamp to "0" before
                        // the failure is reported; any other code leaves it unchanged.
                        if ("9984".equals(retCode) || "9983".equals(retCode) || "9985".equals(retCode) || "2002".equals(retCode)) {
                            Log.d(TAG, "Key expiration");
                            AppParamUtils.getInstance().setTimeoutTimestamp("0");
                        }
                        requestCallback.onFailed(httpCode, retCode, retMsg);
                    } catch (Exception e) {
                        requestCallback.onFailed(httpCode, MSSReason.MSS_1003.getCode() + "", MSSReason.MSS_1003.getMessage());
                    }
                } else {
                    requestCallback.onFailed(httpCode, MSSReason.MSS_1004.getCode() + "", MSSReason.MSS_1004.getMessage());
                }
            }
        }
    }

    /**
     * Collects non-null field values as strings, keyed by field name and sorted by the TreeMap. It
     * walks from the object's own class up to, but not including, Object. When a superclass
     * declares a field with the same name, the superclass value is put later and replaces the
     * subclass one. Fields named in excludeParams are skipped, a field that cannot be read is
     * printed and left out, and a null object gives an empty map.
     */
    private TreeMap<String, String> objectToMap(Object obj, List<String> excludeParams) {
        TreeMap<String, String> fieldMap = new TreeMap<>();
        if (obj != null) {
            for (Class<?> clazz = obj.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
                Field[] fields = clazz.getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    String name = field.getName();  // 属性名称
                    if (excludeParams == null || !excludeParams.contains(name)) {
                        try {
                            Object valueObj = field.get(obj);
                            if (valueObj != null) {
                                String value = valueObj.toString();
                                fieldMap.put(name, value);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return fieldMap;
    }

    /**
     * Builds the x-app, x-nonce, x-timestamp, x-signature and x-lang headers. Any exception is
     * caught and printed, so a failure before the puts returns an empty map and the request still
     * goes out without these headers.
     */
    private Map<String, String> getSignPostHeader(String urlStr, String packageName, String params) {
        Map<String, String> header = new HashMap<>();
        try {
            Uri uri = Uri.parse(urlStr);

            // Seconds since the epoch, not milliseconds; the same string is both signed and sent
            // as x-timestamp.
            String timestamp = System.currentTimeMillis() / 1000L + "";
            // The first eight characters of a random UUID, which are its first hex group; the
            // value is sent as x-nonce and is part of the signed string.
            String nonce = UUID.randomUUID().toString().substring(0, 8);

            StringBuilder uriPath = new StringBuilder();

            // The prefix always contains a '?' and every query pair ends with '&'. For path /v1/up
            // with query a=1 it is "/v1/up?a=1&"; with no query it is "/v1/up?".
            uriPath.append(uri.getPath()).append("?");
            Set<String> keys = uri.getQueryParameterNames();
            for (String key : keys) {
                uriPath.append(key).append("=").append(uri.getQueryParameter(key)).append("&");
            }

            String signStr;
            // Without params the signed string looks like
            // POST/v1/up?a=1&timestamp=T&nonce=N&app=P; with params, "&body=" and the upper-case
            // MD5 of params are appended.
            if (params == null) {
                signStr = String.format("POST%stimestamp=%s&nonce=%s&app=%s", uriPath.toString(), timestamp, nonce, packageName);
            } else {
                String md5Result = Utils.get32MD5Str(params, null).toUpperCase();
                signStr = String.format("POST%stimestamp=%s&nonce=%s&app=%s&body=%s", uriPath.toString(), timestamp, nonce, packageName, md5Result);
            }

            // SHA1withRSA signature over the platform-default bytes of signStr, made with the
            // private key read from RSAManager's file, then Base64-encoded with no line breaks.
            byte[] sign = RSAUtils.sign(RSAUtils.loadPrivateKey(RSAManager.getInstance().getPrivateKey()), signStr.getBytes(), "SHA1withRSA");
            String signature = Base64.encodeToString(sign, Base64.NO_WRAP);

            header.put("x-app", packageName);
            header.put("x-nonce", nonce);
            header.put("x-timestamp", timestamp);
            header.put("x-signature", signature);
            // The language code comes from getCurrentLanguageCode and can be null when that lookup
            // throws.
            header.put("x-lang", getCurrentLanguageCode());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return header;
    }


    /**
     * onFailed carries the HTTP status, or -1 for a transport failure, together with a server or
     * MSSReason code and its message.
     */
    public interface IRequestCallback {
        void onResponse(int httpCode, String result);
        void onFailed(int httpCode, String retCode, String retMsg);
    }

    public interface IRequestListCallback<T> {
        void onResponse(int httpCode, List<T> t);
        void onFailed(int httpCode, String retCode, String retMsg);
    }


    /**
     * Below API 26 it reads the locale of the context held by ReceiptApiManager and returns
     * language_country, e.g. "en_US". From API 26 it reads the first system locale instead and
     * inserts the script when there is one, so zh-Hans-CN gives "zh_Hans_CN". It returns null if
     * the lookup throws.
     */
    private String getCurrentLanguageCode() {
        String langCode = null;
        try {
            Resources resources = ReceiptApiManager.getInstance().getContext().getResources();
            Configuration config = resources.getConfiguration();
            Locale locale = config.locale;
            if (Build.VERSION.SDK_INT < 26) {
                langCode = locale.getLanguage() + "_" + locale.getCountry();
            } else {
                Configuration mConfiguration = Resources.getSystem().getConfiguration();
                Locale primaryLocale = ConfigurationCompat.getLocales(mConfiguration).get(0);
                String country = primaryLocale.getCountry();
                String lang = primaryLocale.getLanguage();
                String script = primaryLocale.getScript();
                if (!TextUtils.isEmpty(script))
                    country = script + "_" + country;
                langCode = lang + "_" + country;
            }
            return langCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return langCode;
    }

}
