package com.selveto.hiservices.services.passthrough;

/**
 * Can be called repeatedly; endFlag true marks the last result.
 */
public interface PassThroughCallback {
    /**
     * 结果回调
     * @param result 结果
     * @param endFlag 是否结束
     */
    void onResult(byte[] result,boolean endFlag);
}
