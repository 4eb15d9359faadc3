/*
 * Builds the authorization endpoint URL from a base URL that it fetches from TOMSDeviceManager and
 * caches in a static field. When no base URL is available, it falls back to a fixed production
 * base. The fetch blocks the calling thread until the device manager answers.
 */
package com.selveto.key.sdk;

import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

class UrlManager {
    private static final String TAG = "UrlManager";
    private static final String BASE_URL_PRODUCT = "https://mss.vendor.example";// 线上环境Base URL
    private static final String URL_AUTHORIZATION = "/online/posp-payment/v1/terminals/authorization";// 认证
    private static UrlManager instance;
    private CountDownLatch countDownLatch;
    /**
     * Empty until a lookup returns a non-empty value; while it stays empty, each
     * getAuthorizationUrl call repeats the lookup.
     */
    private static String BASE_URL = "";

    public static UrlManager getInstance() {
        if (instance == null) {
            synchronized (UrlManager.class) {
                if (instance == null) {
                    instance = new UrlManager();
                }
            }
        }
        return instance;
    }

    private UrlManager() {
    }

    private void getBaseUrl() {
        if (countDownLatch != null) {
            countDownLatch = null;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        countDownLatch = latch;
        TOMSDeviceManager.getInstance().getTransUrl(IotPaymentManager.getAppContext(), new TOMSDeviceManager.OnTomsDeviceListener() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getTransUrl onSuccess result = " + result);
                if (!TextUtils.isEmpty(result)) {
                    BASE_URL = result;
                }
                latch.countDown();
            }

            @Override
            public void onFailed() {
                Log.d(TAG, "getTransUrl onFailed");
                latch.countDown();
            }
        });
        try {
            // Waits with no timeout; it ends because both listener methods count down the latch.
            latch.await();
        } catch (Exception ignored) {
        }
    }

    /**
     * 获取认证URL
     */
    public String getAuthorizationUrl() {
        if (TextUtils.isEmpty(BASE_URL)) {
            getBaseUrl();
        }
        StringBuilder urlBuilder = new StringBuilder();
        // Checked again because the lookup may fail or return empty; an empty result gives
        // BASE_URL_PRODUCT followed by URL_AUTHORIZATION.
        if (TextUtils.isEmpty(BASE_URL)) {
            urlBuilder.append(BASE_URL_PRODUCT);
        } else {
            urlBuilder.append(BASE_URL);
        }
        urlBuilder.append(URL_AUTHORIZATION);
        return urlBuilder.toString();
    }
}
