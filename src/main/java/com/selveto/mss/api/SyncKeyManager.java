/*
 * Keeps the terminal's master key in sync with the server and reports whether the current sync is
 * still valid. syncKey checks that the TOMS client package is installed, binds its token service
 * through TOMSClientAPIManager and fetches a token. syncMasterKey then has RSAManager prepare an
 * RSA key, posts the public key and the token through HttpRequester, and verifies the RSA-wrapped
 * transKey that comes back against its check value. On success the transKey and the timeout
 * timestamp are stored in AppParamUtils, which isSync later reads together with the stored private
 * key. Results reach the caller only through ISyncKeyListener callbacks.
 */
package com.selveto.mss.api;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.selveto.mss.api.listener.IGetTokenListener;
import com.selveto.mss.api.listener.IServiceConnectListener;
import com.selveto.hyperterminal.transport.wan.utils.AESUtils;
import com.selveto.mss.api.utils.AppParamUtils;
import com.selveto.mss.api.utils.AppUtils;
import com.selveto.mss.api.utils.RSAUtils;
import com.selveto.mss.api.utils.Utils;

import java.security.PrivateKey;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

class SyncKeyManager {

    private static final String TAG = "SyncKeyManager";
    private static SyncKeyManager instance;

    /**
     * Creates the instance on first use; the second null check inside the lock stops two racing
     * threads from each creating one.
     */
    public static SyncKeyManager getInstance() {
        if (instance == null) {
            synchronized (SyncKeyManager.class) {
                if (instance == null) {
                    instance = new SyncKeyManager();
                }
            }
        }
        return instance;
    }

    /**
     * 主密钥是否同步
     */
    public boolean isSync() {
        // Any exception, such as Long.parseLong failing on a non-numeric stored or local stamp,
        // makes the method report not synced.
        try {
            String timeoutTimestamp = AppParamUtils.getInstance().getTimeoutTimestamp();
            Log.d(TAG, TAG + " isSync timeoutTimestamp = " + timeoutTimestamp);
            String localUTC = Utils.Local2UTC();
            String localStamp = Utils.dateToStamp(localUTC);
            Log.d(TAG, TAG + " isSync localStamp = " + localStamp);
            // The sync counts as expired when the stored value is "0" or the current stamp has
            // reached it: timeoutTimestamp 1700 with localStamp 1700 gives 0 >= 0 and returns
            // false, while localStamp 1699 gives -1 and falls through to the private-key check.
            if ("0".equals(timeoutTimestamp) || ((Long.parseLong(localStamp) - Long.parseLong(timeoutTimestamp)) >= 0)) {//超时
                return false;
            } else {//未超时
                // An unexpired timeout is not enough on its own; a null or empty stored private
                // key also reports false.
                String privateKey = RSAManager.getInstance().getPrivateKey();//获取本地存储的私钥
                if (!TextUtils.isEmpty(privateKey)) {
                    return true;
                } else {
                    Log.d(TAG, TAG + " isSync privateKey is null");
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 同步密钥
     */
    public void syncKey(String devSn, String packageName, ISyncKeyListener listener) {
        // Without this package installed the token service cannot be bound, so the listener fails
        // at once with MSS_1001 and nothing else runs.
        if (!AppUtils.isAppInstalled(ReceiptApiManager.getInstance().getContext(), "com.newland.pospp.mtms.client.n900")) {
            Log.d(TAG, "The TOMS client is not installed");
            if (listener != null) {
                listener.onFailed(MSSReason.MSS_1001.getCode(), MSSReason.MSS_1001.getMessage());
            }
            return;
        }
        //连接TOMS token服务
        TOMSClientAPIManager.getInstance().connectTokenService(ReceiptApiManager.getInstance().getContext(), new IServiceConnectListener() {
            @Override
            public void onConnected() {
                // The token is requested only after the bind reports connected, because getToken
                // reads the bound service; its errors are passed to the listener unchanged.
                TOMSClientAPIManager.getInstance().getToken(new IGetTokenListener() {
                    @Override
                    public void onSuccess(String token) {
                        Log.d(TAG, TAG + " getToken onSuccess");
                        syncMasterKey(devSn, token, packageName, listener);
                    }

                    @Override
                    public void onError(int code, String message) {
                        Log.d(TAG, TAG + " getToken onError = " + message);
                        if (listener != null) {
                            listener.onFailed(code, message);
                        }
                    }
                });

            }

            @Override
            public void onFailed(String message) {
                if (listener != null) {
                    // Bind failures carry only a message, so -1 is passed as the code.
                    listener.onFailed(-1, message);
                }
            }
        });
    }

    /**
     * 调用服务端接口同步主密钥
     */
    private void syncMasterKey(String devSn, String token, String packageName, ISyncKeyListener listener) {
        // Must run before getPublicKey below, so that the pubKey parameter carries the key
        // RSAManager prepares in this step.
        RSAManager.getInstance().generateRSAKeyPlain();
        // The nonce is the first 8 characters of a random UUID string, and the timestamp is in
        // whole seconds: 1700000000123 ms is sent as "1700000000".
        String nonce = UUID.randomUUID().toString().substring(0, 8);
        Map<String, String> headers = new HashMap<>();
        headers.put("x-nonce", nonce);
        headers.put("x-timestamp", (System.currentTimeMillis() / 1000) + "");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("pubKey", RSAManager.getInstance().getPublicKey());
        params.put("appPackageName", packageName);
        HttpRequester.getInstance().syncMasterKey(devSn, headers, params, new HttpRequester.IRequestCallback() {
            @Override
            public void onResponse(int httpCode, String result) {
                Log.d(TAG, "syncMasterKey onResponse httpCode = " + httpCode);
                try {
                    // The private key is written to file before the body is parsed, so it is
                    // persisted even when the response later fails parsing or verification.
                    RSAManager.getInstance().writeToPrivateKeyFile();
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws when any of the three keys is missing, which lands in the
                    // catch below and reports MSS_1003.
                    String transKey = jsonObject.getString("transKey");
                    String timeoutTimestamp = jsonObject.getString("timeoutTimestamp");//超时时间戳
                    String checkValue = jsonObject.getString("checkValue");//密钥校验值

                    byte[] transKeyRSA = Base64.decode(transKey, Base64.NO_WRAP);//RSA-transKey
                    String privateKeyStr = RSAManager.getInstance().getPrivateKey();
                    PrivateKey privateKey = RSAUtils.loadPrivateKey(privateKeyStr);//获取终端私钥
                    boolean isVerifyTDK = isVerifyTDK(transKeyRSA, privateKey, checkValue);//验证transKey是否合法有效
                    // Only a verified transKey replaces the stored timeout timestamp; a failed
                    // check leaves the old one in place and reports MSS_1005.
                    if (isVerifyTDK) {
                        //主密钥同步成功，保存超时时间戳
                        AppParamUtils.getInstance().setTimeoutTimestamp(timeoutTimestamp);

                        if (listener != null) {
                            listener.onSuccess("The master key is synchronized successfully");
                        }
                    } else {
                        if (listener != null) {
                            listener.onFailed(MSSReason.MSS_1005.getCode(), MSSReason.MSS_1005.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailed(MSSReason.MSS_1003.getCode(), MSSReason.MSS_1003.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(int httpCode, String responseCode, String msg) {
                // The listener gets the HTTP status code and message; responseCode is not passed
                // on.
                if (listener != null) {
                    listener.onFailed(httpCode, msg);
                }
            }
        });
    }

    /**
     * 验证交易密钥是否合法
     *
     * @param transKeyRSA RSA加密后的transKey
     * @param key        终端本地RSA私钥
     * @param checkValue 密钥校验值
     */
    private static boolean isVerifyTDK(byte[] transKeyRSA, PrivateKey key, String checkValue) {
        // The decrypted bytes are read as UTF-8 text split on '@', and only the second part is
        // used as the key, so fewer than two parts is rejected.
        try {
            byte[] transKeyBytes = RSAUtils.decrypt(key, transKeyRSA);//RSA解密出transKey
            String[] transKeys = new String(transKeyBytes, "UTF-8").split("@");
            if (transKeys.length >= 2) {
                byte[] iv = new byte[16];
                //AES加密计算校验值
                byte[] encryptByte = AESUtils.encrypt(transKeys[1], iv);
                if (encryptByte != null) {
                    byte[] encryptByte8 = new byte[8];
                    System.arraycopy(encryptByte, 0, encryptByte8, 0, 8);//取前8字节
                    String encryptStr = Base64.encodeToString(encryptByte8, Base64.NO_WRAP);
                    //校验值比较
                    if (encryptStr.equals(checkValue)) {
                        Log.d(TAG, "Transport key verification successful");
                        // Storing the transKey is a side effect of a successful check, so the key
                        // is saved only after it has been verified.
                        AppParamUtils.getInstance().setTransKey(transKeys[1]);
                        return true;
                    } else {
                        Log.e(TAG, "Trans key verification failed");
                    }
                } else {
                    Log.e(TAG, "Trans key encryption failed");
                }
            } else {
                Log.e(TAG, "Trans key illegal");
            }
        } catch (Exception e) {
            // RSA, charset and AES errors all end here, so the method returns false.
            e.printStackTrace();
            Log.e(TAG, "Trans key decryption failed：" + e.getMessage());
        }
        return false;
    }

    /**
     * Receives the syncKey outcome; onFailed codes come from MSSReason, -1 for bind failures, or
     * the token service or HTTP layer.
     */
    public interface ISyncKeyListener {
        void onSuccess(String result);

        void onFailed(int code, String message);
    }
}
