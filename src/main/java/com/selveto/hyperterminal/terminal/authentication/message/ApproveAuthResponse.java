/*
 * Response typed APPROVE_AUTH that holds sn, model, authType, dataKcv and sign alongside the code
 * and message of BaseResponse. Only dataKcv has a getter; the other fields have setters only.
 */
package com.selveto.hyperterminal.terminal.authentication.message;

public class ApproveAuthResponse extends BaseResponse {
    String sn;
    String model;
    String authType;
    String dataKcv;
    String sign;

    public ApproveAuthResponse() {
        super(IMessageType.APPROVE_AUTH);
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

    public String getDataKcv() {
        return dataKcv;
    }

    public void setDataKcv(String dataKcv) {
        this.dataKcv = dataKcv;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
