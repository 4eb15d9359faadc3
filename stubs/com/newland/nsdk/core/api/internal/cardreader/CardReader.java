/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.internal.cardreader;

import com.newland.nsdk.core.api.common.Module;
import com.newland.nsdk.core.api.common.cardreader.CardReaderListener;
import com.newland.nsdk.core.api.common.cardreader.CardReaderParameters;
import com.newland.nsdk.core.api.common.cardreader.CardType;
import com.newland.nsdk.core.api.common.exception.NSDKException;

/**
 * 读卡器
 */
public interface CardReader extends Module {
    /**
     * 打开读卡器寻卡; the result comes to the listener.
     *
     * @param timeout 超时时间，单位毫秒
     */
    void openCardReader(CardType[] cardTypes, int timeout, CardReaderParameters parameters, CardReaderListener listener) throws NSDKException;

    /**
     * 取消寻卡; a pending search ends with onCancel.
     */
    void cancelCardReader() throws NSDKException;
}
