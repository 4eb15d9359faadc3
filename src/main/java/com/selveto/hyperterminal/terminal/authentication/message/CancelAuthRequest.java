/*
 * Request typed CANCEL_AUTH that carries sn, model and authType. Only sn has a getter; model and
 * authType have setters only.
 */
package com.selveto.hyperterminal.terminal.authentication.message;

public class CancelAuthRequest extends BaseRequest {
    String sn;
    String model;
    String authType;

    public CancelAuthRequest() {
        super(IMessageType.CANCEL_AUTH);
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }
}
