/*
 * Base for responses: holds the message type given at construction, a result code and a message,
 * and turns the whole object into JSON with GsonUtils.
 */
package com.selveto.hyperterminal.terminal.authentication.message;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.annotations.Expose;

public class BaseResponse {

    @Expose
    String msgType;

    String code;

    String message;

    public BaseResponse(String msgType) {
        this.msgType = msgType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Calls equals on the constant, so a null code gives false rather than an exception.
     */
    public boolean isSuccess() {
        return IResultCode.SUCCESS.equals(code);
    }

    public String toJSONString(boolean asLatestVersion) {
        return GsonUtils.toJson(this);
    }
}
