/*
 * Base for JSON messages: holds the msgType tag set by subclasses and serializes the whole object
 * with GsonUtils, ignoring the version flag.
 */
package com.selveto.hyperterminal.terminal.authentication.message;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.annotations.Expose;

public class BaseRequest {

    @Expose
    String msgType;

    public BaseRequest(String msgType) {
        this.msgType = msgType;
    }

    public String toJSONString(boolean asLatestVersion) {
        return GsonUtils.toJson(this);
    }
}
