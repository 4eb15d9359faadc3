package com.selveto.key.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.selveto.hyperterminal.transport.wan.utils.AESUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 无感知支付单例管理器。
 *
 * <p>作为 SDK 的对外核心入口之一，负责统一管理全局 {@link Context}、维护 Application Context，
 * 并对外提供业务调用。</p>
 *
 * <p><b>使用方式：</b></p>
 * <p>1. Application Context 由 {@link NLKeyInitInitializer} 在 App 启动时自动设置。</p>
 *
 * <p>2. 然后在业务层使用：</p>
 * <pre>{@code
 * IotPaymentManager.getInstance().init(new InitCallback() {
 *     @Override
 *     public void onSuccess(String deviceSn, String terminalKey) {
 *         // 初始化成功
 *     }
 *
 *     @Override
 *     public void onFailure(String code, String message) {
 *         // 初始化失败
 *     }
 * });
 * }</pre>
 *
 * @see InitCallback
 */
public class IotPaymentManager {

    private static final String TAG = "IotPaymentManager";

    /**
     * 单例实例
     */
    private static IotPaymentManager instance;

    /**
     * 应用全局 Context（使用 ApplicationContext，避免内存泄漏）
     */
    private static Context appContext;

    /**
     * 私有构造函数，防止外部实例化
     */
    private IotPaymentManager() {}

    /**
     * <p>获取 IotPaymentManager 单例实例</p>
     *
     * @return IotPaymentManager 单例实例
     */
    public static IotPaymentManager getInstance() {
        if (instance == null) {
            synchronized (IotPaymentManager.class) {
                if (instance == null) {
                    instance = new IotPaymentManager();
                }
            }
        }
        return instance;
    }

    /**
     * <p>SDK 初始化方法（由 AndroidX Startup 自动调用）</p>
     *
     * <p>此方法通过 {@link NLKeyInitInitializer} 在 App 启动时自动触发，无需手动调用。</p>
     *
     * @param context Application Context
     * @return IotPaymentManager 单例实例
     */
    static IotPaymentManager initInternal(Context context) {
        // Keeps only the application context. Until this runs, init reports 2663.
        appContext = context.getApplicationContext();
        return getInstance();
    }

    /**
     * <p>执行密钥初始化</p>
     *
     * <p>异步执行密钥初始化流程，结果通过回调通知。</p>
     *
     * <p>初始化流程：</p>
     * <ol>
     *     <li>检查 TOMS 客户端是否安装</li>
     *     <li>获取 Token</li>
     *     <li>生成 RSA 密钥对</li>
     *     <li>调用授权接口</li>
     *     <li>解密传输密钥</li>
     *     <li>验证密钥</li>
     * </ol>
     *
     * @param callback 初始化结果回调，可为 null
     */
    public void init(InitCallback callback) {
        // Returns at once. The checks run on a new thread, and the callback is not invoked on the
        // calling thread by those checks.
        startInitKeyTask(callback);
    }

    /**
     * 启动密钥初始化任务
     *
     * @param callback 密钥初始化成功失败的回调
     */
    private void startInitKeyTask(InitCallback callback) {
        new Thread(() -> {
            // 1.检查 AndroidX Startup 是否已设置 Context
            if (appContext == null) {
                Log.d(TAG, "The project is not imported into startup");
                safeCallbackFailure(callback, KeyInitReason.KEY_2663);
                return;
            }

            // 2.监测是否安装TOMS客户端
            if (!AppUtils.isAppInstalled(appContext, Constant.PACKAGE_NAME_TOMS)) {
                Log.d(TAG, "The TOMS client is not installed");
                safeCallbackFailure(callback, KeyInitReason.KEY_2651);
                return;
            }

            // 3.获取Token
            getToken(callback);
        }).start();
    }

    /**
     * 获取Token
     *
     * @param callback 密钥初始化成功失败的回调
     */
    private void getToken(InitCallback callback) {
        // On failure, TOMS codes and messages are passed through unchanged rather than mapped to
        // KeyInitReason.
        TOMSClientAPIManager.getInstance().connectTokenService(appContext, new IServiceConnectListener() {
            @Override
            public void onConnected() {
                TOMSClientAPIManager.getInstance().getToken(new IGetTokenListener() {
                    @Override
                    public void onSuccess(String token) {
                        // 生成RSA密钥
                        Log.d(TAG, "startInitKeyTask getToken onSuccess");
                        // The key pair is generated inside the token listener, on whatever thread
                        // delivers the token.
                        generateRSAKeyPair(token, callback);
                    }

                    @Override
                    public void onError(String code, String message) {
                        // 获取Token失败
                        Log.d(TAG, "startInitKeyTask getToken onError = " + message);
                        if (callback != null) {
                            callback.onFailure(code, message);
                        }
                    }
                });
            }

            @Override
            public void onFailed(String code, String message) {
                // 绑定TOMS服务失败
                Log.d(TAG, "startInitKeyTask connectTokenService onFailed code: " + code + ", message: " + message);
                if (callback != null) {
                    callback.onFailure(code, message);
                }
            }
        });
    }

    /**
     * 生成RSA密钥
     *
     * @param token    TOMS提供的token
     * @param callback 密钥初始化成功失败的回调
     */
    private void generateRSAKeyPair(String token, InitCallback callback) {
        // 生成RSA密钥
        RSAManager.getInstance().generateRSAKeyPlain();

        // Generation is judged only by whether a private key is now stored.
        if (!RSAManager.getInstance().isExistPrivateKey()) {
            // 密钥生成失败
            safeCallbackFailure(callback,
                    KeyInitReason.KEY_2658);
            return;
        }
        // 发起授权
        authorization(token, callback);
    }

    /**
     * 发起授权
     *
     * @param token    TOMS提供的token
     * @param callback 密钥初始化成功失败的回调
     */
    private void authorization(String token, InitCallback callback) {
        // The body holds exactly these two fields. HttpRequester signs the MD5 of its JSON, so
        // adding a field changes the signed value.
        Map<String, String> body = new HashMap<>();
        body.put("tomsToken", token);
        body.put("publicKey", RSAManager.getInstance().getPublicKey());

        HttpRequester.getInstance().authorization(body, new HttpRequester.IRequestCallback() {
            @Override
            public void onResponse(int code, String result) {
                Log.d(TAG, "authorization onResponse code: " + code);

                try {
                    // Missing fields become empty strings and end in 2660. A body that does not
                    // parse ends in 2652.
                    JSONObject jsonObject = new JSONObject(result);
                    String devSn = jsonObject.has("devSn") ? jsonObject.getString("devSn") : "";
                    String terminalKey = jsonObject.has("terminalKey") ? jsonObject.getString("terminalKey") : "";
                    String checkValue = jsonObject.has("checkValue") ? jsonObject.getString("checkValue") : "";
                    Log.d(TAG, "authorization devSn: " + devSn);
                    if (TextUtils.isEmpty(devSn) || TextUtils.isEmpty(terminalKey) || TextUtils.isEmpty(checkValue)) {
                        // 授权参数有误
                        safeCallbackFailure(callback, KeyInitReason.KEY_2660);
                        return;
                    }
                    decryptAndVerify(devSn, terminalKey, checkValue, callback);
                } catch (Exception e) {
                    // 响应结果解析失败
                    Log.d(TAG, "Response data parsing failed: " + e.getMessage());
                    safeCallbackFailure(callback, KeyInitReason.KEY_2652);
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.d(TAG, "authorization onFailed code: " + code + ", msg: " + msg);
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * 解密传输密钥和校验
     *
     * @param devSn        设备sn
     * @param terminalKey  传输密钥
     * @param checkValue   密钥校验值
     * @param callback     密钥初始化成功失败的回调
     */
    private void decryptAndVerify(String devSn, String terminalKey, String checkValue, InitCallback callback) {
        // 参数校验
        if (TextUtils.isEmpty(terminalKey) || TextUtils.isEmpty(checkValue)) {
            Log.e(TAG, "Invalid parameters: terminalKey or checkValue is empty");
            safeCallbackFailure(callback, KeyInitReason.KEY_2660);
            return;
        }

        // Every failure below reports 2661 whatever its cause. Only the log tells them apart.
        try {
            // 1.解析传输密钥 - Base64 解码
            byte[] transKeyRSA = Base64.decode(terminalKey, Base64.NO_WRAP);

            // 2.检查私钥是否存在
            String privateKeyStr = RSAManager.getInstance().getPrivateKey();
            if (TextUtils.isEmpty(privateKeyStr)) {
                Log.e(TAG, "Private key is null or empty");
                safeCallbackFailure(callback, KeyInitReason.KEY_2661);
                return;
            }

            // 3.加载 RSA 私钥
            PrivateKey privateKey = RSAUtils.loadPrivateKey(privateKeyStr);

            // 4.解密并验证密钥
            String transKey = isVerifyTDK(transKeyRSA, privateKey, checkValue);
            // isVerifyTDK returns null on any decryption or check failure, so empty here covers
            // all of them.
            if (!TextUtils.isEmpty(transKey)) {
                Log.d(TAG, "Decryption and verification successful");
                // The key pair is cleared only on success, and only after the callback returns. On
                // failure it stays stored.
                safeCallbackSuccess(callback, devSn, transKey);
                // 授权后清除密钥
                RSAManager.getInstance().clearKeyPair();
            } else {
                Log.w(TAG, "Verification failed: isVerifyTDK returned empty key");
                safeCallbackFailure(callback, KeyInitReason.KEY_2661);
            }

        } catch (IllegalArgumentException e) {
            // Base64 解码失败
            Log.e(TAG, "Base64 decoding failed: " + e.getMessage(), e);
            safeCallbackFailure(callback, KeyInitReason.KEY_2661);

        } catch (GeneralSecurityException e) {
            // 加解密操作失败（密钥加载、解密等）
            Log.e(TAG, "Security operation failed: " + e.getMessage(), e);
            safeCallbackFailure(callback, KeyInitReason.KEY_2661);

        } catch (Exception e) {
            // 其他未预期异常
            Log.e(TAG, "Unexpected error: " + e.getMessage(), e);
            safeCallbackFailure(callback, KeyInitReason.KEY_2661);
        }
    }

    /**
     * 安全地调用初始化成功回调。
     *
     * @param callback 回调接口，null 时静默返回
     * @param devSn    设备序列号
     * @param key      解密后的传输密钥
     */
    private void safeCallbackSuccess(InitCallback callback, String devSn, String key) {
        if (callback != null) {
            callback.onSuccess(devSn, key);
        }
    }

    /**
     * 安全地调用初始化失败回调。
     *
     * <p>系统内部失败时（如 Context 为 null、客户端未安装），使用此方法通知业务层。</p>
     *
     * @param callback 回调接口，null 时静默返回
     * @param reason   失败原因枚举，包含错误码和错误描述
     */
    private void safeCallbackFailure(InitCallback callback, KeyInitReason reason) {
        if (callback != null) {
            callback.onFailure(reason.getCode(), reason.getMessage());
        }
    }

    /**
     * 用 RSA 私钥解密传输密钥并校验。
     * 解密结果按 UTF-8 解析，以 "@" 分隔，第二段为传输密钥。
     *
     * <p>校验成功条件：用传输密钥对 16 字节全零数据 AES 加密，前 8 字节的 Base64 编码与 checkValue 一致。</p>
     *
     * @param rsaData   RSA 加密的传输密钥数据
     * @param privateKey RSA 私钥
     * @param checkValue 校验值（Base64 编码）
     * @return 校验成功返回传输密钥，失败返回 null
     */
    private static String isVerifyTDK(byte[] rsaData, PrivateKey privateKey, String checkValue) {
        // Any exception inside becomes a null result rather than propagating.
        String transKey = null;

        try {
            // 1. RSA 解密
            byte[] data = RSAUtils.decrypt(privateKey, rsaData);
            String dataStr = new String(data, StandardCharsets.UTF_8);
            // Plaintext is fields joined by "@", and only the second is the key. For example
            // "x@KEY@y" yields "KEY", while "x@" splits to one element and is rejected.
            String[] split = dataStr.split("@");

            // 2. 验证数据完整性
            if (split.length < 2) {
                Log.e(TAG, "Trans key illegal");
                return null;
            }

            // 3. AES 加密验证
            byte[] iv = new byte[16];
            // The result must hold at least 8 bytes. Eight bytes in Base64 are always 12
            // characters, padding included, so checkValue must be that long to match.
            byte[] encrypt = AESUtils.encrypt(split[1], iv);

            if (encrypt == null) {
                Log.e(TAG, "Trans key encryption failed");
                return null;
            }

            // 4. 提取前 8 字节并 Base64 编码
            byte[] temp = new byte[8];
            // Throws if encrypt is shorter than 8 bytes. The catch turns that into null.
            System.arraycopy(encrypt, 0, temp, 0, 8);
            String value = Base64.encodeToString(temp, Base64.NO_WRAP);

            // 5. 比较计算结果与 checkValue
            if (value.equals(checkValue)) {
                Log.d(TAG, "Transport key verification successful");
                transKey = split[1];
            } else {
                Log.e(TAG, "Trans key verification failed");
            }

        } catch (Exception e) {
            Log.e(TAG, "Trans key decryption failed：" + e.getMessage());
        }

        return transKey;
    }

    /**
     * <p>获取应用全局 Context</p>
     *
     * @return Application Context
     */
    public static Context getAppContext() {
        // Null until the startup initializer has run.
        return appContext;
    }
}
