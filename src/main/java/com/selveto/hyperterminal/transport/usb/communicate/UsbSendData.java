/*
 * Groups a message type, its body bytes and a string callback.
 */
package com.selveto.hyperterminal.transport.usb.communicate;

import com.selveto.nexo.base.utils.functions.FunctionVoid1;

public class UsbSendData {
    
    private String msgType;
    //消息体
    private byte[] data;
    
    private FunctionVoid1<String> callback;
}
