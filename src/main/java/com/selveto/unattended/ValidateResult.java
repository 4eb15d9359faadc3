package com.selveto.unattended;

/**
 * Outcome of checking one unattended parameter: valid, or the message telling what is wrong.
 */
public class ValidateResult {
    public final boolean valid;
    public final String message;

    private ValidateResult(boolean valid, String message) {
        this.valid = valid;
        this.message = message;
    }

    static ValidateResult ok() {
        return new ValidateResult(true, null);
    }

    static ValidateResult fail(String message) {
        return new ValidateResult(false, message);
    }
}
