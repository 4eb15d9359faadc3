/*
 * Keeps three string values, a timeout timestamp, an oid and a transKey, in the SPUtils store
 * under fixed keys, behind one lazily created shared instance. Each setter writes straight to the
 * store and each getter reads back from it with a default, so this object holds no copy of any
 * value.
 */
package com.selveto.mss.api.utils;

import com.selveto.mss.api.ReceiptApiManager;

public class AppParamUtils {

    private SPUtils spUtils;

    /**
     * 超时时间戳
     */
    private static final String TIMEOUT_TIMESTAMP = "timeoutTimestamp";
    private static final String OID = "oid";
    private static final String TRANS_KEY = "transKey";

    /**
     * Volatile so that a thread passing the unsynchronized first check in getInstance sees a fully
     * constructed object.
     */
    private static volatile AppParamUtils instance;

    public AppParamUtils() {
        // The context is looked up once, when the instance is first built, so ReceiptApiManager
        // must already hold it by then.
        spUtils = SPUtils.getInstance(ReceiptApiManager.getInstance().getContext());
    }

    public static AppParamUtils getInstance() {
        if (instance == null) {
            synchronized (AppParamUtils.class) {
                if (instance == null) {
                    instance = new AppParamUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 设置 timeoutTimestamp
     */
    public void setTimeoutTimestamp(String timeoutTimestamp) {
        spUtils.saveString(TIMEOUT_TIMESTAMP, timeoutTimestamp);
    }

    /**
     * 获取 timeoutTimestamp
     */
    public String getTimeoutTimestamp() {
        // Defaults to "0" rather than empty, so an unset timeout still reads as a number.
        return spUtils.getString(TIMEOUT_TIMESTAMP, "0");
    }


    public void setOid(String oid) {
        spUtils.saveString(OID, oid);
    }

    public String getOid() {
        return spUtils.getString(OID, "");
    }

    public void setTransKey(String transKey) {
        spUtils.saveString(TRANS_KEY, transKey);
    }

    public String getTransKey() {
        return spUtils.getString(TRANS_KEY, "");
    }
}
