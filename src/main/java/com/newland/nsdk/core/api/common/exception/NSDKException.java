/*
 * Checked exception that carries a numeric code and an innerError alongside its message;
 * constructors that take no code set it to -1, and innerError stays -1 unless it is passed in.
 */
package com.newland.nsdk.core.api.common.exception;

/**
 * NSDK exception class.
 * Each exception has a code field, which indicates different errors or clues.
 */
public class NSDKException extends Exception {
    protected int code;
    protected String message;
    protected int innerError = -1;

    public NSDKException(){ code = -1; message = "NSDK error";}

    public int getCode(){ return code;}

    /**
     * Returns the stored field rather than Throwable's own message, so the no-argument constructor
     * still reports "NSDK error" even though no message reaches super.
     */
    @Override
    public String getMessage(){ return message;}

    public NSDKException(int code, String message, Throwable cause){
        super(message,cause );
        this.code = code;
        this.message = message;
    }

    public NSDKException(int code, String message){
        super(message);
        this.code = code;
        this.message = message;
    }

    public NSDKException(int code, String message, int innerError, Throwable cause){
        super(message, cause);
        this.code = code;
        this.message = message;
        this.innerError = innerError;
    }

    public NSDKException(int code, String message, int innerError){
        super(message);
        this.code = code;
        this.message = message;
        this.innerError = innerError;
    }

    public NSDKException(String message){
        super(message);
        code = -1;
        innerError = -1;
        this.message = message;
    }

    /**
     * The message here is fixed to "NSDK error", although Throwable(cause) alone would take its
     * message from the cause's toString.
     */
    public NSDKException(Throwable cause){
        super(cause);
        code = -1;
        message = "NSDK error";
        innerError = -1;
    }
}
