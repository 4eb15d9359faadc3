package com.newland.nsdk.core.api.internal.pinentry;

/**
 * 输密回调
 *
 */
public interface ExtendedRNIBPINEntryListener extends RNIBPINEntryListener {
    /**
     * 回调密码长度不足方法
     * 
     */
    void onPINLengthInsufficient();

    /**
     * 回调密码长度超出范围方法
     * 
     */
    void onPINLengthExceeded();
}
