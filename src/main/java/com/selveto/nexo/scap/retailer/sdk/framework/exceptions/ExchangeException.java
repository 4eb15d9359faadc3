/*
 * Checked exception that carries a numeric error code next to its message, both kept in public
 * fields.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.exceptions;

public class ExchangeException extends Exception {

    public int code;
    public String msg;

    public ExchangeException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }
}
