/*
 * Two mixed-case constants that tell request messages from response messages.
 */
package com.velmeno.turkey.external.messages.dictionaries;

public class MessageType {
    public static final String REQUEST = "Request";
    public static final String RESPONSE = "Response";
}
