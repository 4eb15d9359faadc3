/*
 * Holds an authentication request tagged REQUEST_AUTH, with plain getters and setters and no
 * validation or defaults. Every field stays null until it is set.
 */
package com.selveto.hyperterminal.terminal.authentication.message;

public class RequestAuthRequest extends BaseRequest{
    String sn;
    String model;
    String authType;
    String random;
    String mfgSubCa;
    String rkiCert;
    String token;
    /**
     * Has no counterpart in RequestAuthResponse, which carries eccPub and sign instead.
     */
    String initiation;

    /**
     * Shares the REQUEST_AUTH tag with RequestAuthResponse, so the message type alone does not
     * tell a request from its reply.
     */
    public RequestAuthRequest() {
        super(IMessageType.REQUEST_AUTH);
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getModel() {
        return model;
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

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getMfgSubCa() {
        return mfgSubCa;
    }

    public void setMfgSubCa(String mfgSubCa) {
        this.mfgSubCa = mfgSubCa;
    }

    public String getRkiCert() {
        return rkiCert;
    }

    public void setRkiCert(String rkiCert) {
        this.rkiCert = rkiCert;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getInitiation() {
        return initiation;
    }

    public void setInitiation(String initiation) {
        this.initiation = initiation;
    }
}
