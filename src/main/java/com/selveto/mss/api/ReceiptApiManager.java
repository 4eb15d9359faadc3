/*
 * Acts as a process-wide singleton front end for receipt upload, receipt links, receipt email, log
 * upload and statistics push. Public methods check arguments on the caller's thread and fill in
 * fallbacks such as the device serial. They then hand the work to a worker, which first syncs a
 * transaction key through SyncKeyManager when isSync() is false. Each HttpRequester callback is
 * awaited through a CountDownLatch for at most 60 seconds. Each public call rewrites the shared
 * context field, which the request helpers read. generateReceiptUrl stores a UUID in uuidStr,
 * which the next uploadTransData attaches to its request bean; the field is cleared once that
 * upload ends or is rejected.
 */
package com.selveto.mss.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.newland.pospp.mtms.client.kernel.service.aidl.StatisticalData;
import com.selveto.mss.api.listener.ILogListener;
import com.selveto.mss.api.listener.IReceiptListener;
import com.selveto.mss.api.listener.IStatisticsListener;
import com.selveto.mss.api.model.UploadReceiptRequestBean;
import com.selveto.hyperterminal.transport.wan.utils.AESUtils;
import com.selveto.mss.api.utils.AppParamUtils;
import com.selveto.mss.api.utils.AppUtils;
import com.selveto.mss.api.utils.DateUtils;
import com.selveto.mss.api.utils.DeviceUtils;
import com.selveto.mss.api.utils.FileUtils;
import com.selveto.mss.api.utils.Utils;

import java.io.File;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/**
 * Callers reach the shared instance through getInstance(), so the context, uuidStr and executors
 * below are shared by every caller in the process.
 */
public class ReceiptApiManager {

    private final static String TAG = "ReceiptApiManager";
    /**
     * A single thread runs uploads one at a time in submission order, so a second uploadTransData
     * waits until the first has finished its key sync and its response wait.
     */
    private final ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Kept apart from the upload executor so a pending upload never delays a receipt-link request,
     * and link requests still run strictly one after another.
     */
    private final ExecutorService getReceiptUrlExecutor = Executors.newSingleThreadExecutor();
    /**
     * Runs log uploads one at a time, separately from receipts, because a log upload can hold its
     * thread for up to two 60-second waits.
     */
    private final ExecutorService uploadLogExecutor = Executors.newSingleThreadExecutor();
    /**
     * Overwritten by every public entry point and read later on worker threads by vouchUp,
     * sendEmailRequest and getReceiptUrlRequest, so a worker uses whichever context the most
     * recent call stored.
     */
    private Context context;
    /**
     * Holds the dashless UUID from generateReceiptUrl until configDefaultParam copies it into the
     * next upload; it is reset to null on every upload outcome, so each generated link pairs with
     * exactly one upload.
     */
    private String uuidStr;
    /**
     * Last link built by generateReceiptUrl, written on its helper thread and returned after the
     * latch opens.
     */
    private String generateReceiptUrl;
    /**
     * Latch of the latest generateReceiptUrl call; the method waits on a local copy, so replacing
     * this field does not affect a call already waiting.
     */
    private CountDownLatch countDownLatch;
    // AIDL Parcel limit: 800 KB = 800 * 1024 bytes
    private static final int MAX_AIDL_BYTES = 800 * 1024; // 819200

    /**
     * The nested Holder class is initialised on the first call, and JVM class initialisation
     * guarantees a single instance even when threads race here.
     */
    public static ReceiptApiManager getInstance() {
        return Holder.instance;
    }

    /**
     * Builds a receipt link before the upload exists: the base from UrlManager plus the MD5 of a
     * fresh UUID joined with the serial. The caller blocks until the helper thread has filled the
     * fields. An empty sn falls back to DeviceUtils.getSn(), and the same UUID is later sent with
     * uploadTransData so the server can tie the pre-generated link to that receipt.
     */
    public String generateReceiptUrl(Context context, String sn) {
        this.context = context;
        if (TextUtils.isEmpty(sn)) {
            sn = DeviceUtils.getSn();
        }

        if (countDownLatch != null) {
            countDownLatch = null;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        countDownLatch = latch;

        final String deviceSn = sn;
        // The helper thread sets both uuidStr and generateReceiptUrl before counting down, so
        // after await returns the caller sees both values of this call.
        new Thread(() -> {
            UUID uuid = UUID.randomUUID();
            // Removing the four dashes turns the 36-character UUID text into 32 hex characters;
            // those plus the serial form the MD5 input.
            uuidStr = uuid.toString().replace("-", "");
            String md5Str = Utils.get32MD5Str(uuidStr + deviceSn, null);
            generateReceiptUrl = UrlManager.getInstance().getUUidReceiptUrl() + md5Str;
            latch.countDown();
        }).start();
        try {
            // An interrupt ends the wait early without rethrowing, and the method then returns
            // whatever generateReceiptUrl holds at that moment.
            latch.await();
        } catch (Exception ignored) {
        }
        Log.d(TAG, "generateReceiptUrl url = " + generateReceiptUrl);
        return generateReceiptUrl;
    }

    /**
     * Validation and the installed-client check run on the caller's thread and fail fast through
     * the listener. Only the network work is queued, and the listener is always called later from
     * the upload executor's thread.
     */
    public void uploadTransData(Context context, boolean isOnlyUploadRequiredData, UploadReceiptRequestBean requestBean, IReceiptListener listener) {
        this.context = context;
        Log.d(TAG, "requestBean = " + requestBean.toString());
        MSSReason mssReason = isLegalParam(requestBean);
        if (mssReason != MSSReason.MSS_SUCCESS) {
            if (listener != null) {
                Log.d(TAG, "ReceiptApiManager uploadReceipt illegal data");
                listener.onFailed(mssReason.getCode(), mssReason.getMessage());
            }
            // A rejected request also drops the pending UUID, so a new generateReceiptUrl is
            // needed before the next upload can carry one.
            uuidStr = null;
            return;
        }
        // getInstance().getContext() returns the context stored two lines above, so this check
        // uses the caller's context.
        if (!AppUtils.isAppInstalled(getInstance().getContext(), "com.newland.pospp.mtms.client.n900")) {
            Log.d(TAG, "ReceiptApiManager The TOMS client is not installed");
            if (listener != null) {
                listener.onFailed(MSSReason.MSS_1001.getCode(), MSSReason.MSS_1001.getMessage());
            }
            uuidStr = null;
            return;
        }

        uploadExecutor.execute(() -> handleUpload(context, isOnlyUploadRequiredData, requestBean, listener));
    }

    /**
     * Runs on the upload executor in a fixed order: fill defaults, make sure a transaction key is
     * synced, encrypt the image, then upload and wait. Encryption must come after the sync step,
     * because it reads the transaction key.
     */
    private void handleUpload(Context context, boolean isOnlyUploadRequiredData, UploadReceiptRequestBean requestBean, IReceiptListener listener) {
        // Mutates the caller's bean in place, so fields filled here, such as the serial, stay set
        // on the object after the call.
        configDefaultParam(context, requestBean);
        if (!SyncKeyManager.getInstance().isSync()) {
            // The latch turns syncKey's callback into a blocking wait. The two atomics carry the
            // failure code and message from the callback thread back to this thread.
            final java.util.concurrent.CountDownLatch cdl = new java.util.concurrent.CountDownLatch(1);
            final java.util.concurrent.atomic.AtomicInteger syncErrCode = new java.util.concurrent.atomic.AtomicInteger(0);
            final java.util.concurrent.atomic.AtomicReference<String> syncErrMsg = new java.util.concurrent.atomic.AtomicReference<>();

            SyncKeyManager.getInstance().syncKey(requestBean.getDevSn(), context.getPackageName(), new SyncKeyManager.ISyncKeyListener() {
                @Override
                public void onSuccess(String transKey) {
                    cdl.countDown();
                }

                @Override
                public void onFailed(int retCode, String retMsg) {
                    syncErrCode.set(retCode);
                    syncErrMsg.set(retMsg);
                    cdl.countDown();
                }
            });
            boolean awaitSuccess;
            try {
                // await returns false if neither callback fires within 60 seconds; that case is
                // reported as MSS_1027.
                awaitSuccess = cdl.await(60, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the executor thread can still see it, then treats
                // the interrupt like a timeout.
                Thread.currentThread().interrupt();
                awaitSuccess = false;
            }
            if (!awaitSuccess) {
                if (listener != null) {
                    listener.onFailed(MSSReason.MSS_1027.getCode(), MSSReason.MSS_1027.getMessage());
                }
                return;
            }
            // A non-zero code means onFailed ran; the sync's own code and message are passed to
            // the listener unchanged.
            if (syncErrCode.get() != 0) {
                if (listener != null) {
                    listener.onFailed(syncErrCode.get(), syncErrMsg.get());
                }
                return;
            }
        }

        // When the bean carries no image, nothing is encrypted and the upload proceeds without
        // one.
        encryptVouchUpBitmap(requestBean.getImageBase64(), requestBean);
        uploadSync(isOnlyUploadRequiredData, requestBean, listener);
    }

    /**
     * Checks that email and receiptId are present, then sends from a new thread. Unlike the other
     * flows it does not wait on a latch: the listener is called directly from the sync or HTTP
     * callbacks.
     */
    private void sendEmail(Context context, String devSn, String email, String receiptId, IReceiptListener listener) {
        this.context = context;

        if (TextUtils.isEmpty(email)) {
            if (listener != null) {
                listener.onFailed(MSSReason.MSS_1008.getCode(), MSSReason.MSS_1008.getMessage());
            }
            return;
        }
        if (TextUtils.isEmpty(receiptId)) {
            if (listener != null) {
                listener.onFailed(MSSReason.MSS_1009.getCode(), MSSReason.MSS_1009.getMessage());
            }
            return;
        }

        String sn = devSn;
        if (TextUtils.isEmpty(sn)) {
            sn = DeviceUtils.getSn();
        }

        final String deviceSn = sn;
        // When a key sync is needed, the request is sent from inside the onSuccess callback, so
        // the email goes out only after a successful sync.
        new Thread(() -> {
            if (!SyncKeyManager.getInstance().isSync()) {
                // Need to sync transKey
                SyncKeyManager.getInstance().syncKey(deviceSn, context.getPackageName(), new SyncKeyManager.ISyncKeyListener() {
                    @Override
                    public void onSuccess(String transKey) {
                        // SyncKey success, continue to send email
                        sendEmailRequest(deviceSn, email, receiptId, listener);
                    }

                    @Override
                    public void onFailed(int retCode, String retMsg) {
                        // SyncKey failed, return error
                        if (listener != null) {
                            listener.onFailed(retCode, retMsg);
                        }
                    }
                });
            } else {
                // TransKey already available, send email directly
                sendEmailRequest(deviceSn, email, receiptId, listener);
            }
        }).start();
    }

    /**
     * Wraps receiptId in a one-field JSON body, and the serial and address go to HttpRequester as
     * separate arguments. JSON or request-building exceptions are reported as MSS_1006 with the
     * exception message appended.
     */
    private void sendEmailRequest(String devSn, String email, String receiptId, IReceiptListener listener) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("receiptId", receiptId);
            String data = jsonObject.toString();

            HttpRequester.getInstance().sendEmail(context, devSn, email, data, new HttpRequester.IRequestCallback() {
                @Override
                public void onResponse(int httpCode, String result) {
                    if (listener != null) {
                        listener.onSuccess("The email was sent successfully");
                    }
                }

                @Override
                public void onFailed(int httpCode, String retCode, String retMsg) {
                    if (listener != null) {
                        listener.onFailed(httpCode, retMsg);
                    }
                }
            });
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            if (listener != null) {
                listener.onFailed(MSSReason.MSS_1006.getCode(), MSSReason.MSS_1006.getMessage() + ":" + e.getMessage());
            }
        }
    }

    /**
     * Both receiptId and type are required and are checked in that order, so when both are empty
     * only MSS_1009 is reported. The request itself is queued on the receipt-link executor.
     */
    public void getReceiptUrl(Context context, String devSn, String receiptId, String type, IReceiptListener listener) {
        Log.i(TAG, "getReceiptUrl: devSn: " + devSn + ", receiptId: " + receiptId + ", noticeType: " + type);
        this.context = context;
        if (TextUtils.isEmpty(receiptId)) {
            if (listener != null) {
                listener.onFailed(MSSReason.MSS_1009.getCode(), MSSReason.MSS_1009.getMessage());
            }
            return;
        }
        if (TextUtils.isEmpty(type)) {
            if (listener != null) {
                listener.onFailed(MSSReason.MSS_1010.getCode(), MSSReason.MSS_1010.getMessage());
            }
            return;
        }

        String sn = devSn;
        if (TextUtils.isEmpty(sn)) {
            sn = DeviceUtils.getSn();
        }
        
        // Key sync and the request run on a worker thread
        final String deviceSn = sn;
        getReceiptUrlExecutor.execute(() -> handGetReceiptUrl(context, deviceSn, receiptId, type, listener));
    }

    /**
     * Same sync-then-wait sequence as handleUpload. Whether a sync is needed is decided once at
     * the start, and getReceiptUrlRequest runs only after a successful or unneeded sync.
     */
    private void handGetReceiptUrl(Context context, String devSn, String receiptId, String type, IReceiptListener listener) {
        // Check if sync is needed
        boolean needSync = !SyncKeyManager.getInstance().isSync();
        
        if (needSync) {
            // Need to sync transKey
            final java.util.concurrent.CountDownLatch cdl = new java.util.concurrent.CountDownLatch(1);
            final java.util.concurrent.atomic.AtomicInteger syncErrCode = new java.util.concurrent.atomic.AtomicInteger(0);
            final java.util.concurrent.atomic.AtomicReference<String> syncErrMsg = new java.util.concurrent.atomic.AtomicReference<>();

            SyncKeyManager.getInstance().syncKey(devSn, context.getPackageName(), new SyncKeyManager.ISyncKeyListener() {
                @Override
                public void onSuccess(String transKey) {
                    cdl.countDown();
                }

                @Override
                public void onFailed(int retCode, String retMsg) {
                    syncErrCode.set(retCode);
                    syncErrMsg.set(retMsg);
                    cdl.countDown();
                }
            });

            boolean awaitSuccess;
            try {
                awaitSuccess = cdl.await(60, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                awaitSuccess = false;
            }

            if (!awaitSuccess) {
                if (listener != null) {
                    listener.onFailed(MSSReason.MSS_1027.getCode(), MSSReason.MSS_1027.getMessage());
                }
                return;
            }

            if (syncErrCode.get() != 0) {
                if (listener != null) {
                    listener.onFailed(syncErrCode.get(), syncErrMsg.get());
                }
                return;
            }
        }

        // SyncKey completed (either already synced or just completed), proceed to get receipt URL
        getReceiptUrlRequest(devSn, receiptId, type, listener);
    }

    /**
     * Send statistical data
     *
     * @param context          Application context
     * @param statisticalDatas List of statistical data
     * @param isInstantUpload  whether to upload immediately
     * @param listener         Callback
     */
    public void sendStatisticalData(Context context, List<StatisticalData> statisticalDatas, boolean isInstantUpload, IStatisticsListener listener) {
        // Every check runs before anything is sent, so one bad element rejects the whole list and
        // nothing reaches MtmsServiceManager.
        Log.i(TAG, "sendStatisticalData");
        this.context = context;

        // 1. Check input parameters
        if (statisticalDatas == null || statisticalDatas.isEmpty()) {
            if (listener != null) {
                listener.onFailed(MSSReason.MSS_1021.getCode(), MSSReason.MSS_1021.getMessage());
            }
            return;
        }

        // 2. Check each StatisticalData
        for (StatisticalData data : statisticalDatas) {
            // Stops at the first invalid element; its message goes to the listener under MSS_9999.
            String validationError = validateStatisticalData(data);
            if (validationError != null) {
                if (listener != null) {
                    listener.onFailed(MSSReason.MSS_9999.getCode(), validationError);
                }
                return;
            }
        }

        // 3. Check whether the total data size exceeds the AIDL transmission limit (800KB)
        int totalDataSize = 0;
        // Sums the parcel size of each element. The list's own parcel framing is not counted, so
        // the total slightly underestimates the transaction size.
        for (StatisticalData data : statisticalDatas) {
            int size = getParcelableSize(data);
            totalDataSize += size;
        }
        Log.d(TAG, "sendStatisticalData Total bytes = " + totalDataSize);
        // The comparison is strict: a total of exactly 819200 bytes is still sent, while 819201 is
        // rejected with MSS_1026.
        if (totalDataSize > MAX_AIDL_BYTES) {
            if (listener != null) {
                listener.onFailed(MSSReason.MSS_1026.getCode(), MSSReason.MSS_1026.getMessage());
            }
            return;
        }

        // 4. Push statistical data through the MTMS service
        MtmsServiceManager.getInstance().sendStatisticalData(context, context.getPackageName(), statisticalDatas, isInstantUpload, listener);
    }

    /**
     * Validate a single StatisticalData
     *
     * @param data StatisticalData to validate
     * @return null if valid, otherwise return error message string
     */
    private String validateStatisticalData(StatisticalData data) {
        // Checks tag, value and time in that order and returns the first problem as readable text.
        // The value limit counts plain-string characters, not digits.
        if (data == null) {
            return "StatisticalData is null";
        }

        String tag = data.getTag();
        String time = data.getTime();

        // Check tag no more than 32 characters
        if (tag == null || tag.trim().isEmpty()) {
            return "Tag is empty";
        }
        // Untrimmed length counts, so surrounding spaces count toward the 32.
        if (tag.length() > 32) {
            return "Tag = " + tag + " exceeds max length 32";
        }

        // Check value no more than 13 characters
        try {
            BigDecimal value = data.getValue();
            // Convert to plain string representation (no scientific notation)
            String valueStr = value.toPlainString();
            // toPlainString expands exponents, so a value printed as 1E+13 becomes
            // "10000000000000" (14 chars) and is rejected. A sign or decimal point counts too:
            // "-123456789012" is exactly 13 and passes.
            if (valueStr.length() > 13) {
                return "Value of tag = " + tag + " exceeds max length 13";
            }
        } catch (NumberFormatException e) {
            return "Value of tag = " + tag + " is not a valid number";
        }

        // Check time must be 8 characters (yyyyMMdd)
        if (time == null || time.length() != 8) {
            return "Time of tag = " + tag + " must be 8 digits yyyyMMdd";
        }
        // A non-lenient parser rejects out-of-range parts such as month 13 instead of rolling them
        // over. The length check above already forces exactly eight characters.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
            sdf.setLenient(false);
            sdf.parse(time);
        } catch (Exception e) {
            return "Time of tag = " + tag + " is invalid date: " + time;
        }

        return null; // Valid
    }

    /**
     * Measures the bytes the object writes into a fresh Parcel. This is the same encoding it gets
     * when passed over AIDL, which is why the measure is compared with MAX_AIDL_BYTES.
     */
    private int getParcelableSize(Parcelable p) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        int size = parcel.dataSize();
        // The parcel is returned to Android's pool after its size is read; it must not be used
        // after recycle.
        parcel.recycle();
        return size;
    }

    /**
     * Arguments are checked in this order: serial fallback, then sequence number (MSS_1015), path
     * (MSS_1023), existence (MSS_1024) and compressed format (MSS_1025). The first failing check
     * is reported. Only a file that passes all checks is queued.
     */
    public void uploadLog(Context context, String devSn, String sequenceNo, String logFilePathName, ILogListener listener) {
        this.context = context;

        String sn = devSn;
        if (TextUtils.isEmpty(sn)) {
            Log.d(TAG, "uploadLog devSn is empty");
            sn = DeviceUtils.getSn();
        }
        if (TextUtils.isEmpty(sequenceNo)) {
            Log.d(TAG, "uploadLog sequenceNo is empty");
            if (listener != null) {
                listener.onFailed(MSSReason.MSS_1015.getCode(), MSSReason.MSS_1015.getMessage());
            }
            return;
        }
        if (TextUtils.isEmpty(logFilePathName)) {
            Log.d(TAG, "uploadLog filePath is empty");
            if (listener != null) {
                listener.onFailed(MSSReason.MSS_1023.getCode(), MSSReason.MSS_1023.getMessage());
            }
            return;
        }

        // Only existence is checked here; a directory path would pass this step and then depend on
        // FileUtils.isCompressedFile.
        File logFile = new File(logFilePathName);
        if (!logFile.exists()) {
            Log.d(TAG, "uploadLog The log file does not exist");
            if (listener != null) {
                listener.onFailed(MSSReason.MSS_1024.getCode(), MSSReason.MSS_1024.getMessage());
            }
            return;
        }

        boolean isCompressFile = FileUtils.isCompressedFile(logFile);
        Log.d(TAG, "isCompressFile = " + isCompressFile);
        if (!isCompressFile) {
            Log.d(TAG, "uploadLog File format error");
            if (listener != null) {
                listener.onFailed(MSSReason.MSS_1025.getCode(), MSSReason.MSS_1025.getMessage());
            }
            return;
        }

        // Key sync and the upload run on a worker thread
        final String deviceSn = sn;
        // The File built here is passed on, so the worker uploads the same path that was checked.
        uploadLogExecutor.execute(() -> handUploadLog(context, deviceSn, sequenceNo, logFile, listener));
    }

    /**
     * Runs on the log executor. After the key sync and its 60-second wait, it calls the private
     * File overload of uploadLog, which has its own 60-second wait, so the thread can be held for
     * about two minutes.
     */
    private void handUploadLog(Context context, String devSn, String sequenceNo, File logFile, ILogListener listener) {
        // Check if sync is needed
        boolean needSync = !SyncKeyManager.getInstance().isSync();

        if (needSync) {
            // Need to sync transKey
            final java.util.concurrent.CountDownLatch cdl = new java.util.concurrent.CountDownLatch(1);
            final java.util.concurrent.atomic.AtomicInteger syncErrCode = new java.util.concurrent.atomic.AtomicInteger(0);
            final java.util.concurrent.atomic.AtomicReference<String> syncErrMsg = new java.util.concurrent.atomic.AtomicReference<>();

            SyncKeyManager.getInstance().syncKey(devSn, context.getPackageName(), new SyncKeyManager.ISyncKeyListener() {
                @Override
                public void onSuccess(String transKey) {
                    cdl.countDown();
                }

                @Override
                public void onFailed(int retCode, String retMsg) {
                    syncErrCode.set(retCode);
                    syncErrMsg.set(retMsg);
                    cdl.countDown();
                }
            });

            boolean awaitSuccess;
            try {
                awaitSuccess = cdl.await(60, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                awaitSuccess = false;
            }

            if (!awaitSuccess) {
                if (listener != null) {
                    listener.onFailed(MSSReason.MSS_1027.getCode(), MSSReason.MSS_1027.getMessage());
                }
                return;
            }

            if (syncErrCode.get() != 0) {
                if (listener != null) {
                    listener.onFailed(syncErrCode.get(), syncErrMsg.get());
                }
                return;
            }
        }

        // SyncKey completed (either already synced or just completed), proceed to upload log
        uploadLog(context, devSn, sequenceNo, logFile, listener);
    }

    /**
     * Overload chosen by its File parameter, and it blocks the log executor until HttpRequester
     * reports back or 60 seconds pass.
     */
    private void uploadLog(Context context, String devSn, String sequenceNo, File logFile, ILogListener listener) {
        java.util.concurrent.CountDownLatch cdl = new java.util.concurrent.CountDownLatch(1);

        HttpRequester.getInstance().uploadLog(context, devSn, sequenceNo, logFile, new HttpRequester.IRequestCallback() {
            @Override
            public void onResponse(int httpCode, String result) {
                Log.d(TAG, "uploadLog onResponse httpCode = " + httpCode + ", result = " + result);

                // Only HTTP 200 counts as success; any other status is read as a JSON error body.
                if (httpCode == HttpURLConnection.HTTP_OK) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Both retCode and retMsg must be present and retCode must parse as an
                        // int. Otherwise the exception is only logged and the listener is not
                        // called from this branch.
                        String retCode = jsonObject.getString("retCode");
                        String retMsg = jsonObject.getString("retMsg");
                        if (listener != null) {
                            listener.onFailed(Integer.parseInt(retCode), retMsg);
                        }
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                    }
                }

                // Counted down whatever the outcome of the branch above, so the wait below returns
                // as soon as a response arrives.
                cdl.countDown();
            }

            @Override
            public void onFailed(int httpCode, String retCode, String retMsg) {
                Log.d(TAG, "uploadLog onFailed responseCode = " + retCode + ", msg = " + retMsg);

                if (listener != null) {
                    listener.onFailed(httpCode, retMsg);
                }
                cdl.countDown();
            }
        });

        boolean awaitSuccess;
        try {
            // A timeout here reports MSS_1027. If the callback arrives after that, it still calls
            // the listener, so a listener can be told twice.
            awaitSuccess = cdl.await(60, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            awaitSuccess = false;
        }
        if (!awaitSuccess) {
            if (listener != null) {
                listener.onFailed(MSSReason.MSS_1027.getCode(), MSSReason.MSS_1027.getMessage());
            }
        }
    }

    /**
     * Sends receiptId and noticeType as JSON and blocks the receipt-link executor for up to 60
     * seconds for the reply. The context used is the shared field set by the latest public call.
     */
    private void getReceiptUrlRequest(String devSn, String receiptId, String type, IReceiptListener listener) {
        java.util.concurrent.CountDownLatch cdl = new java.util.concurrent.CountDownLatch(1);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("receiptId", receiptId);
            jsonObject.put("noticeType", type);
            String data = jsonObject.toString();

            HttpRequester.getInstance().getReceiptUrl(context, devSn, data, new HttpRequester.IRequestCallback() {
                @Override
                public void onResponse(int httpCode, String result) {
                    try {
                        // The response body must be JSON with a receiptUrl string; anything else,
                        // including an error body passed to onResponse, ends in MSS_1003.
                        JSONObject jsonObject = new JSONObject(result);
                        String receiptUrl = jsonObject.getString("receiptUrl");
                        if (listener != null) {
                            listener.onSuccess(receiptUrl);
                        }
                    } catch (Exception e) {
                        Log.d(TAG, e.getMessage());
                        if (listener != null) {
                            listener.onFailed(MSSReason.MSS_1003.getCode(), MSSReason.MSS_1003.getMessage());
                        }
                    }
                    cdl.countDown();
                }

                @Override
                public void onFailed(int httpCode, String retCode, String retMsg) {
                    if (listener != null) {
                        listener.onFailed(httpCode, retMsg);
                    }
                    cdl.countDown();
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(MSSReason.MSS_1006.getCode(), MSSReason.MSS_1006.getMessage() + ":" + e.getMessage());
            }
            // Counting down here lets the wait below return at once instead of running the full 60
            // seconds after a request-building failure.
            cdl.countDown();
        }
        boolean awaitSuccess;
        try {
            awaitSuccess = cdl.await(60, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            awaitSuccess = false;
        }
        if (!awaitSuccess) {
            if (listener != null) {
                listener.onFailed(MSSReason.MSS_1027.getCode(), MSSReason.MSS_1027.getMessage());
            }
        }
    }

    /**
     * Wraps the callback-based vouchUp in a blocking wait. Each forwarding callback opens the
     * latch, so the upload executor moves to the next task only after a result or a 60-second
     * timeout.
     */
    private void uploadSync(boolean isOnlyUploadRequiredData, UploadReceiptRequestBean requestBean, IReceiptListener listener) {
        java.util.concurrent.CountDownLatch cdl = new java.util.concurrent.CountDownLatch(1);
        vouchUp(isOnlyUploadRequiredData, requestBean, new IReceiptListener() {
            @Override
            public void onSuccess(String receiptUrl) {
                if (listener != null) listener.onSuccess(receiptUrl);
                cdl.countDown();
            }

            @Override
            public void onFailed(int retCode, String retMsg) {
                if (listener != null) listener.onFailed(retCode, retMsg);
                cdl.countDown();
            }
        });
        boolean awaitSuccess;
        try {
            awaitSuccess = cdl.await(60, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            awaitSuccess = false;
        }
        if (!awaitSuccess) {
            if (listener != null) listener.onFailed(MSSReason.MSS_1027.getCode(), MSSReason.MSS_1027.getMessage());
        }
    }

    /**
     * Builds the payload through RequestDataAssembly and posts it with the bean's serial, which
     * configDefaultParam has already filled. Every outcome clears uuidStr, including a thrown
     * exception.
     */
    private void vouchUp(boolean isOnlyUploadRequiredData, UploadReceiptRequestBean requestBean, IReceiptListener listener) {
        try {
            String data = RequestDataAssembly.getInstance().getPaymentRequestData(isOnlyUploadRequiredData, requestBean);
            HttpRequester.getInstance().vouchUp(context, requestBean.getDevSn(), data, new HttpRequester.IRequestCallback() {
                @Override
                public void onResponse(int httpCode, String result) {
                    Log.d(TAG, "ReceiptApiManager vouchUp onResponse httpCode = " + httpCode + ", result = " + result);

                    // When only required fields were sent, the omitted optional values are added
                    // to the returned receipt link as query parameters instead.
                    if (isOnlyUploadRequiredData) {
                        result = splicingOptionalData(result, requestBean);
                    }

                    if (listener != null) {
                        listener.onSuccess(result);
                    }

                    // A new upload needs a freshly generated UUID
                    uuidStr = null;
                }

                @Override
                public void onFailed(int httpCode, String retCode, String retMsg) {
                    Log.d(TAG, "ReceiptApiManager vouchUp onFailed responseCode = " + retCode + ", msg = " + retMsg);
                    if (listener != null) {
                        listener.onFailed(httpCode, retMsg);
                    }

                    // A new upload needs a freshly generated UUID
                    uuidStr = null;
                }
            });
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(MSSReason.MSS_1006.getCode(), MSSReason.MSS_1006.getMessage() + ": " + e.getMessage());
            }
            uuidStr = null;
        }
    }

    /**
     * Splice optional data into receipt url
     */
    private String splicingOptionalData(String result, UploadReceiptRequestBean requestBean) {
        // Adds the bean's optional fields as query pairs to the receiptUrl in the server reply. It
        // returns null when the reply has no receiptUrl, the bean is null or parsing fails, and
        // vouchUp then passes that null to onSuccess.
        try {
            JSONObject jsonObject = new JSONObject(result);

            String receiptUrl = "";
            if (jsonObject.has("receiptUrl")) {
                receiptUrl = jsonObject.getString("receiptUrl");
            }

            if (!TextUtils.isEmpty(receiptUrl) && requestBean != null) {
                StringBuilder receiptUrlStringBuilder = new StringBuilder(receiptUrl);
                appendParam(receiptUrlStringBuilder, "channelTid", requestBean.getChannelTid());
                appendParam(receiptUrlStringBuilder, "channelMid", requestBean.getChannelMid());
                appendParam(receiptUrlStringBuilder, "amountSubTotal", requestBean.getAmountSubTotal());
                appendParam(receiptUrlStringBuilder, "amountTax", requestBean.getAmountTotalTax());
                appendParam(receiptUrlStringBuilder, "amountTaxPercent", requestBean.getAmountTaxPercent());
                appendParam(receiptUrlStringBuilder, "amountOther", requestBean.getAmountOther());
                appendParam(receiptUrlStringBuilder, "amountTip", requestBean.getAmountTip());
                appendParam(receiptUrlStringBuilder, "amountTipPercent", requestBean.getAmountTipPercent());
                appendParam(receiptUrlStringBuilder, "amountDiscount", requestBean.getAmountDiscount());
                appendParam(receiptUrlStringBuilder, "amountDiscountPercent", requestBean.getAmountDiscountPercent());
                appendParam(receiptUrlStringBuilder, "batchNo", requestBean.getBatchNo());
                appendParam(receiptUrlStringBuilder, "trancNo", requestBean.getTraceNo());
                appendParam(receiptUrlStringBuilder, "referenceNo", requestBean.getReferenceNo());
                appendParam(receiptUrlStringBuilder, "cashierName", requestBean.getCashierName());
                appendParam(receiptUrlStringBuilder, "approvalCode", requestBean.getApprovalCode());
                appendParam(receiptUrlStringBuilder, "trv", requestBean.getTvr());
                appendParam(receiptUrlStringBuilder, "aid", requestBean.getAid());
                appendParam(receiptUrlStringBuilder, "tsi", requestBean.getTsi());
                appendParam(receiptUrlStringBuilder, "errorDesc", requestBean.getErrorDesc());
                appendParam(receiptUrlStringBuilder, "cardScheme", requestBean.getCardScheme());
                appendParam(receiptUrlStringBuilder, "paymentPlatform", requestBean.getPaymentPlatform());
                appendParam(receiptUrlStringBuilder, "countryCode", requestBean.getCountryCode());

                jsonObject.put("receiptUrl", receiptUrlStringBuilder.toString());
                // JSONObject escapes "/" as "\/" when serialising; removing every backslash
                // restores a plain URL, but it also strips any other backslash in the reply.
                return jsonObject.toString().replace("\\", "");
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
        return null;
    }

    private void appendParam(StringBuilder builder, String key, Object value) {
        // Null, empty and the exact string "0" are skipped, so a zero tip sent as "0" leaves no
        // amountTip pair. "0.00" is not equal to "0" and is still appended.
        if (value == null || TextUtils.isEmpty(value.toString()) || "0".equals(value.toString())) {
            return;
        }
        // Each pair starts with "&" and the value goes in as String.valueOf with no URL encoding.
        builder.append("&").append(key).append("=").append(String.valueOf(value));
    }

    public Context getContext() {
        return context;
    }

    /**
     * Fills only empty fields, so values set by the caller always win. Date, time and channel time
     * each come from a separate new Date(); the serial comes from DeviceUtils and the label from
     * the package manager.
     */
    private void configDefaultParam(Context context, UploadReceiptRequestBean requestBean) {
        if (TextUtils.isEmpty(requestBean.getAppName())) {
            // If the context is an Activity, its application context can be obtained
            Context appContext = context;
            // Falls back to the given context if getApplicationContext throws or returns null.
            try {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    appContext = applicationContext;
                }
            } catch (Exception ignored) {
            }

            ApplicationInfo applicationInfo = appContext.getApplicationInfo();
            CharSequence applicationName = applicationInfo.loadLabel(appContext.getPackageManager());
            String appName = applicationName.toString();
            requestBean.setAppName(appName);
        }

        if (TextUtils.isEmpty(requestBean.getDevSn())) {
            requestBean.setDevSn(DeviceUtils.getSn());
        }

        if (TextUtils.isEmpty(requestBean.getTransDate())) {
            requestBean.setTransDate(DateUtils.date2String(new Date(), "yyyyMMdd"));
        }

        if (TextUtils.isEmpty(requestBean.getTransTime())) {
            requestBean.setTransTime(DateUtils.date2String(new Date(), "HHmmss"));
        }

        if (TextUtils.isEmpty(requestBean.getChannelTransTime())) {
            requestBean.setChannelTransTime(DateUtils.date2String(new Date(), "yyyyMMddHHmmss"));
        }

        if (TextUtils.isEmpty(requestBean.getTerminalUtc())) {
            requestBean.setTerminalUtc(getTerminalUtc());
        }

        // Links this upload to the last link from generateReceiptUrl; an empty uuidStr leaves the
        // bean's own value untouched.
        if (!TextUtils.isEmpty(uuidStr)) {
            requestBean.setPreEReceiptUuid(uuidStr);
        }
    }

    /**
     * Builds the current offset from UTC as ±hh:mm, including any daylight-saving shift. Example:
     * -12600000 ms gives hours -3 (integer division truncates toward zero) and minutes |(-210) %
     * 60| = 30, so "-03:30"; 19800000 ms gives "+05:30". Returns null if anything throws.
     */
    private String getTerminalUtc() {
        try {
            TimeZone timeZone = TimeZone.getDefault();
            Calendar calendar = new GregorianCalendar(timeZone);

            // Get the total offset in milliseconds from UTC
            int offsetMillis = timeZone.getOffset(calendar.getTimeInMillis());

            // Calculate the hours and minutes of the offset
            int offsetHours = offsetMillis / (1000 * 60 * 60);
            // The remainder keeps the sign of the offset, so abs is taken to keep the minutes
            // between 0 and 59.
            int offsetMinutes = Math.abs((offsetMillis / (1000 * 60)) % 60);

            // Format the string to ±hh:mm
            String formattedOffset = String.format(Locale.getDefault(), "%s%02d:%02d",
                    (offsetHours >= 0 ? "+" : "-"), Math.abs(offsetHours), offsetMinutes);

            // Locale.getDefault() is used for formatting, so the digits follow the device locale.
            Log.d(TAG, "getTerminalUtc offsetString = " + formattedOffset);
            return formattedOffset;
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Replaces the bean's Base64 image with Base64 of its AES encryption under the synced
     * transaction key. If anything throws, the error is logged and the bean keeps the original
     * value.
     */
    private void encryptVouchUpBitmap(String imageBase64, UploadReceiptRequestBean requestBean) {
        Log.d(TAG, "encryptVouchUpBitmap");
        if (TextUtils.isEmpty(imageBase64)) {
            Log.d(TAG, "encryptVouchUpBitmap imageBase64 is empty");
            return;
        }

        try {
            // Read after handleUpload's sync step, so it returns whatever key AppParamUtils holds
            // once the sync has succeeded or was already in place.
            String transKey = AppParamUtils.getInstance().getTransKey();
            byte[] encrypt = AESUtils.encrypt(transKey, imageBase64.getBytes());
            // NO_WRAP keeps the result on one line with no inserted newlines, so it fits in the
            // JSON payload as a single string.
            String encryptBase64 = Base64.encodeToString(encrypt, Base64.NO_WRAP);
            requestBean.setImageBase64(encryptBase64);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Checks the required fields in a fixed order and returns the reason for the first one
     * missing, or MSS_SUCCESS when all are present. Example: a bean with neither transType nor
     * sequenceNo yields MSS_1014.
     */
    private MSSReason isLegalParam(UploadReceiptRequestBean requestBean) {
        if (requestBean == null) {
            Log.d(TAG, "isLegalParam requestBean is null");
            return MSSReason.MSS_1013;
        }

        if (TextUtils.isEmpty(requestBean.getTransType())) {
            Log.d(TAG, "isLegalParam transType is null");
            return MSSReason.MSS_1014;
        }

        if (TextUtils.isEmpty(requestBean.getSequenceNo())) {
            Log.d(TAG, "isLegalParam sequenceNo is null");
            return MSSReason.MSS_1015;
        }

        if (TextUtils.isEmpty(requestBean.getReadCardType())) {
            Log.d(TAG, "isLegalParam readCardType is null");
            return MSSReason.MSS_1016;
        }

        if (TextUtils.isEmpty(requestBean.getCurrencyCode())) {
            Log.d(TAG, "isLegalParam currencyCode is null");
            return MSSReason.MSS_1017;
        }

        if (TextUtils.isEmpty(requestBean.getOutCome())) {
            Log.d(TAG, "isLegalParam outCome is null");
            return MSSReason.MSS_1018;
        }

        return MSSReason.MSS_SUCCESS;
    }

    /**
     * Holder is loaded only when getInstance first reads its field, which delays construction
     * until first use with no locking needed.
     */
    private static final class Holder {
        static final ReceiptApiManager instance = new ReceiptApiManager();
    }
}
