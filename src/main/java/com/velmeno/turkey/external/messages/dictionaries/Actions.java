/*
 * Holds one action constant whose value is a fully qualified dotted name.
 */
package com.velmeno.turkey.external.messages.dictionaries;

public class Actions {
    public static final String EXTERNAL_RESPONSE ="com.velmeno.turkey.EXTERNAL_RESPONSE";


}
