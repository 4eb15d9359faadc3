/*
 * Builds the body for starting a WAN transaction by pairing a request id with a payload string,
 * and prints itself as JSON through toString.
 */
package com.selveto.hyperterminal.transport.wan.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;

public class InitiateTransactionRequest {
    public String requestId;
    public String payload;


    public InitiateTransactionRequest(String requestId, String payload) {
        this.requestId = requestId;
        this.payload = payload;
    }

    /**
     * Takes the id from the header's exchangeIdentification and the payload from the document's
     * XML, so both describe the same wrapped message.
     */
    public InitiateTransactionRequest(DocumentWrapper req) {
        this.requestId = req.getHeader().exchangeIdentification;
        this.payload = req.toXML();
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
