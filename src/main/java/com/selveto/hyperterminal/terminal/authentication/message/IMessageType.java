/*
 * String constants naming the message kinds that requests and responses pass to their base
 * constructors.
 */
package com.selveto.hyperterminal.terminal.authentication.message;

public interface IMessageType {
    String EXCHANGE = "exchange";
    String REQUEST_AUTH = "request_auth";
    String APPROVE_AUTH = "approve_auth";
    String CANCEL_AUTH = "cancel_auth";
}
