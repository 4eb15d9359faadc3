/*
 * Holds the strings sn, model, authType, random, eccPub and sign of a request whose message type
 * is fixed to APPROVE_AUTH by the BaseRequest constructor. model and random have setters but no
 * getters, so code outside this package can set them but not read them back.
 */
package com.selveto.hyperterminal.terminal.authentication.message;

public class ApproveAuthRequest extends BaseRequest {
    String sn;
    String model;
    String authType;
    String random;
    String eccPub;
    String sign;

    public ApproveAuthRequest() {
        super(IMessageType.APPROVE_AUTH);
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

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getEccPub() {
        return eccPub;
    }

    public void setEccPub(String eccPub) {
        this.eccPub = eccPub;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
