/*
 * Holds one bound reader's id, label and binding time, and renders itself as JSON through Gson.
 */
package com.selveto.hyperterminal.transport.wan.bean;

import com.blankj.utilcode.util.GsonUtils;

public class BoundTerminalsBean {
    public String readerId;
    public String label;
    public Long bindingTime;

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
