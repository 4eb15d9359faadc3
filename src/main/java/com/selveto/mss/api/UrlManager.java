/*
 * Builds full endpoint URLs for the receipt service by joining a base address with fixed path
 * templates. The base address comes from TOMSDeviceManager.getMssUrl and is kept in the static
 * BASE_URL. Each public getter starts that fetch while BASE_URL is still empty and blocks until
 * the callback answers. If no address came back, it falls back to BASE_URL_PRODUCT. Five of the
 * six templates keep their %s placeholders, so those getters return format patterns; the
 * receipt-UUID getter instead strips any port from the host and appends a query prefix.
 */
package com.selveto.mss.api;

import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

class UrlManager {

    private static final String TAG = "UrlManager";

    /**
     * Created lazily and shared; see getInstance.
     */
    private static UrlManager instance;

    /**
     * Fallback base, used whenever the fetched address is empty, for example after onFailed or an
     * empty result.
     */
    private static final String BASE_URL_PRODUCT = "https://receipt.vendor.example";

    /**
     * Cached base shared by every getter; only a non-empty value is ever stored, and once set no
     * getter fetches again for the life of the process.
     */
    private static String BASE_URL;
    /**
     * 1.同步主密钥
     */
    private static final String URL_SYNC_MASTER_KEY = "/online/receipt-posp/v1/security/device/%s/app/master-key";
    /**
     * 2.上传交易流水
     */
    private static final String URL_UPLOAD_PAYMENT_FLOW = "/online/receipt-posp/v1/transaction/device/%s";
    /**
     * 3.发送小票到邮箱
     */
    private static final String URL_SEND_EMAIL = "/online/receipt-posp/v1/receipt/device/%s/send/email/%s";
    /**
     * 4.终端点击发送小票
     */
    private static final String URL_RECEIPT_ADDRESS = "/online/receipt-posp/v1/receipt/device/%s/notice";
    /**
     * 5.获取小票生成的uuid
     */
    private static final String URL_RECEIPT_UUID = "/receipt/template/generic/html/mobile.html?token=";
    /**
     * 6.上传记录日志至服务器
     */
    private static final String URL_UPLOAD_LOG = "/online/receipt-posp/v1/transaction/device/%s/sequenceNo/%s/log/md5/%s";

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner one stops two threads that both saw null from each creating an instance.
     */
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

    /**
     * Holds the latch of the most recent fetch; the wait itself uses the local copy captured by
     * the callback.
     */
    private CountDownLatch countDownLatch;

    private UrlManager() {

    }

    /**
     * Asks the device manager for the base address and blocks the calling thread on a one-count
     * latch. Because await has no timeout, it returns only after onSuccess or onFailed runs, or
     * when the wait is interrupted.
     */
    private void getBaseUrl() {
        if (countDownLatch != null) {
            countDownLatch = null;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        countDownLatch = latch;
        TOMSDeviceManager.getInstance().getMssUrl(ReceiptApiManager.getInstance().getContext(), new TOMSDeviceManager.OnTomsDeviceListener() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "getMssUrl onSuccess result = " + result);
                // An empty result is ignored, leaving BASE_URL empty, so the getter falls back to
                // BASE_URL_PRODUCT and the next getter call fetches again.
                if (!TextUtils.isEmpty(result)) {
                    BASE_URL = result;
                }
                // Both branches count down, and that is what releases the await below; a branch
                // without it would leave the caller blocked.
                latch.countDown();
            }

            @Override
            public void onFailed() {
                Log.d(TAG, "getMssUrl onFailed");
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (Exception e) {
            // 忽略中断，调用方会回退到默认地址
        }
    }

    /**
     * 获取同步主密钥的地址
     */
    public String getSyncMasterKeyUrl() {
        // Fetch only while nothing is cached; the second isEmpty check below covers a fetch that
        // failed or returned nothing.
        if (TextUtils.isEmpty(BASE_URL)) {
            getBaseUrl();
        }
        // Example: with nothing fetched, the result is BASE_URL_PRODUCT followed by the master-key
        // path, with its %s after device/ still unfilled.
        return (TextUtils.isEmpty(BASE_URL) ? BASE_URL_PRODUCT : BASE_URL) + URL_SYNC_MASTER_KEY;
    }

    /**
     * 获取上传交易流水的地址
     */
    public String getUploadPaymentFlowUrl() {
        if (TextUtils.isEmpty(BASE_URL)) {
            getBaseUrl();
        }
        return (TextUtils.isEmpty(BASE_URL) ? BASE_URL_PRODUCT : BASE_URL) + URL_UPLOAD_PAYMENT_FLOW;
    }

    /**
     * 获取发送邮件给用户的地址
     */
    public String getSendEmailUrl() {
        if (TextUtils.isEmpty(BASE_URL)) {
            getBaseUrl();
        }
        // This template has two %s placeholders, the first after device/ and the second after
        // email/.
        return (TextUtils.isEmpty(BASE_URL) ? BASE_URL_PRODUCT : BASE_URL) + URL_SEND_EMAIL;
    }

    /**
     * 获取终端发送小票至服务器地址
     */
    public String getReceiptAddressUrl() {
        if (TextUtils.isEmpty(BASE_URL)) {
            getBaseUrl();
        }
        return (TextUtils.isEmpty(BASE_URL) ? BASE_URL_PRODUCT : BASE_URL) + URL_RECEIPT_ADDRESS;
    }

    /**
     * 获取小票uuid地址
     */
    public String getUUidReceiptUrl() {
        if (TextUtils.isEmpty(BASE_URL)) {
            getBaseUrl();
        }
        String baseUrl = TextUtils.isEmpty(BASE_URL) ? removePortFromDomain(BASE_URL_PRODUCT) : removePortFromDomain(BASE_URL);
        return baseUrl + URL_RECEIPT_UUID;
    }

    // 移除域名中的端口号（如 :8080）
    private String removePortFromDomain(String url) {
        // Null or empty input is returned unchanged.
        if (url == null || url.isEmpty()) {
            return url;
        }

        // 正则表达式：
        // ^(https?://[^:/]+) 匹配协议+域名部分（如 https://example.com）
        // (:\\d+)?           匹配可选端口号（如 :8080）
        return url.replaceAll("^(https?://[^:/]+)(:\\d+)?", "$1");
    }


    /**
     * 上传记录日志至服务器
     */
    public String getUploadLogUrl() {
        if (TextUtils.isEmpty(BASE_URL)) {
            getBaseUrl();
        }
        // This template carries three %s placeholders, after device/, sequenceNo/ and md5/.
        return (TextUtils.isEmpty(BASE_URL) ? BASE_URL_PRODUCT : BASE_URL) + URL_UPLOAD_LOG;
    }


}
