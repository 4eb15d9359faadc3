/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.internal.printer;

import android.graphics.Bitmap;

import com.newland.nsdk.core.api.common.Module;
import com.newland.nsdk.core.api.common.exception.NSDKException;

/**
 * 打印机
 */
public interface Printer extends Module {
    /**
     * 打印浓度
     */
    void setGray(int gray) throws NSDKException;

    /**
     * 切纸: ends the receipt.
     */
    void cutPaper() throws NSDKException;

    /**
     * 走纸: feeds the printed part out.
     */
    void autoFeed() throws NSDKException;

    void print(Bitmap bitmap) throws NSDKException;

    /**
     * @return the printer's state, e.g. "OK"
     */
    String getStatus() throws NSDKException;
}
