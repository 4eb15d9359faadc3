package com.selveto.key.sdk;

/**
 * <p>密钥初始化回调接口</p>
 *
 * <p>用法示例：</p>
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
 *         Log.e(TAG, "code: " + code + ", message: " + message);
 *     }
 * });
 * }</pre>
 *
 * <p>注意事项：</p>
 * <ul>
 *     <li>回调方法可能在非主线程执行，如需更新 UI 请切换到主线程</li>
 * </ul>
 */
public interface InitCallback {

    /**
     * <p>密钥初始化成功回调</p>
     *
     * @param deviceSn   设备 SN，用于标识当前设备
     * @param terminalKey 解密后的传输密钥
     */
    void onSuccess(String deviceSn, String terminalKey);

    /**
     * <p>密钥初始化失败回调</p>
     *
     * @param code   错误代码，如 "2651"
     * @param message 错误描述信息，用于排查问题
     */
    void onFailure(String code, String message);
}
