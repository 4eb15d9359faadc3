/*
 * Holds a token and a label for a bind request, and toString returns them as JSON that Gson builds
 * from the public fields.
 */
package com.selveto.hyperterminal.transport.wan.bean;

import com.blankj.utilcode.util.GsonUtils;

public class BindViaTokenRequest {
    public String token;
    public String label;

    public BindViaTokenRequest(String token, String label) {
        this.token = token;
        this.label = label;
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
