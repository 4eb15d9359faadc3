/*
 * Response typed CANCEL_AUTH that adds sn and model, with setters only, to the code and message of
 * BaseResponse.
 */
package com.selveto.hyperterminal.terminal.authentication.message;

public class CancelAuthResponse extends BaseResponse {
    String sn;
    String model;

    public CancelAuthResponse() {
        super(IMessageType.CANCEL_AUTH);
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
