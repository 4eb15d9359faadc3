/*
 * Result of a transmit-message request; it adds to the base result the raw bytes of the received
 * message, which TransmissionResultMapper reads and writes.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.transmission;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

/**
 * @description：传输接口结果
 */
public class TransmissionResult extends BaseRetailerResult {
    protected byte[] receivedMessage;

    public byte[] getReceivedMessage() {
        return receivedMessage;
    }

    public void setReceivedMessage(byte[] receivedMessage) {
        this.receivedMessage = receivedMessage;
    }
}
