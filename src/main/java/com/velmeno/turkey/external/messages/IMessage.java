package com.velmeno.turkey.external.messages;

import com.google.gson.annotations.SerializedName;
import com.velmeno.turkey.external.messages.fields.Header;

/**
 * Base of every external request and response message: the header that says what the message is
 * (type and category) and who sends it to whom. Each message tags it in its constructors.
 */
public abstract class IMessage {
    @SerializedName("header")
    public Header header = new Header();
}
