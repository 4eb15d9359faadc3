/*
 * Checked exception for card-emulation failures that carries an integer code and a message. The
 * code stays -1 unless a constructor that takes a code is used. Each constructor that takes a
 * message passes it to Exception as well, so getMessage and getErrorMessage return the same text.
 */
package com.newland.nsdk.cardemulation.utils;

/**
 * 功    能：卡模拟异常类
 */

public class NSDKCardEmulatorException extends Exception {
    private int code = -1;
    private String errorMessage = "NSDKCardEmulateException.";

    /**
     * Leaves code at -1 and errorMessage at its default text, while getMessage returns null.
     */
    public NSDKCardEmulatorException() {
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public NSDKCardEmulatorException(int code, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public NSDKCardEmulatorException(int code, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public NSDKCardEmulatorException(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
        this.code = -1;
    }
}
