package com.newland.nsdk.core.api.internal.pinentry;

/**
 * 为输密聚合模块扩展输密界面兼容性设计的扩展事件补充
 *
 */
public interface ExtendedPINEntryListener extends PINEntryListener {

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
