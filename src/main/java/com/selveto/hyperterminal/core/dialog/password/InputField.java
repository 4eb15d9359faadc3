/*
 * Describes one dialog input as a key, hint text, an int input type and a default value, all fixed
 * at construction. The three-argument constructor delegates with an empty string, so that path
 * never leaves the default value null.
 */
package com.selveto.hyperterminal.core.dialog.password;

import java.io.Serializable;

public class InputField implements Serializable {
    private final String key;
    private final String hint;
    private final int inputType;
    private final String defaultValue;

    public InputField(String key, String hint, int inputType) {
        this(key, hint, inputType, "");
    }

    public InputField(String key, String hint, int inputType, String defaultValue) {
        this.key = key;
        this.hint = hint;
        this.inputType = inputType;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public String getHint() {
        return hint;
    }

    /**
     * A plain int; nothing in this class checks it against any set of allowed values.
     */
    public int getInputType() {
        return inputType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
