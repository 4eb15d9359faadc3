/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.internal.barcodedecoder;

/**
 * 解码回调
 */
public interface DecodingCallback {
    /**
     * @param eventCode 0 on success, else an error code (NSDKModuleManager.getErrMsg tells it)
     * @param result    the decoded text on success
     */
    void onDecodingCallback(int eventCode, String result);
}
