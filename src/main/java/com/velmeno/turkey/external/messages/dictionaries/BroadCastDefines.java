/*
 * Holds one key constant whose string value equals its own name.
 */
package com.velmeno.turkey.external.messages.dictionaries;

public class BroadCastDefines {
public static final String MESSAGE_OBJECT ="MESSAGE_OBJECT";

}
