/*
 * A key/value record for one setting, whose value is always held as a string. Strings are stored
 * as given, booleans and numbers through String.valueOf, and other objects as JSON from GsonUtils.
 */
package com.selveto.hyperterminal.data.setting;

import com.blankj.utilcode.util.GsonUtils;

public class Setting {
    public String key;
    public String value;

    public Setting(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public Setting(String key, boolean value) {
        this.key = key;
        this.value = String.valueOf(value);
    }

    public Setting(String key, int value) {
        this.key = key;
        this.value = String.valueOf(value);
    }

    /**
     * A primitive long also widens to this overload before boxing is tried, so 5L is stored as
     * "5.0".
     */
    public Setting(String key, float value) {
        this.key = key;
        this.value = String.valueOf(value);
    }

    public Setting(String key, Object value) {
        this.key = key;
        this.value = GsonUtils.toJson(value);
    }
}
