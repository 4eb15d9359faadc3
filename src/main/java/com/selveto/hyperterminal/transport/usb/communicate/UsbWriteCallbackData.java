/*
 * Pairs bytes to write with the callback that reports their outcome; complete passes a code and
 * message to that callback and does nothing when none was given.
 */
package com.selveto.hyperterminal.transport.usb.communicate;

import com.selveto.nexo.base.utils.functions.FunctionVoid2;

public class UsbWriteCallbackData {
    private byte[] writeData;             // 写入数据
    private FunctionVoid2<Integer, String> writeCallback; // 写入回调

    public UsbWriteCallbackData(byte[] writeData, FunctionVoid2<Integer, String> writeCallback) {
        this.writeData = writeData;
        this.writeCallback = writeCallback;
    }

    public byte[] getData() {
        return writeData;
    }

    public FunctionVoid2<Integer, String> getCallback() {
        return writeCallback;
    }

    /**
     * 标记该数据项为完成状态
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    public void complete(int code, String msg) {
        // Calling complete more than once invokes the callback each time.
        if (writeCallback != null) {
            writeCallback.invoke(code, msg); // 通知写入完成
        }
    }
}
