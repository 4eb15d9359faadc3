/*
 * Exchange exception thrown by the bean mappers, with the same code and message.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.exceptions;

public class MapperException extends ExchangeException {

    public MapperException(int code, String msg) {
        super(code, msg);
    }
}
