/*
 * Gson adapter that writes a byte array as one standard Base64 string and reads it back. JSON null
 * maps to a null array in both directions, and text that is not valid Base64 makes read throw
 * IllegalArgumentException.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Base64;

/***
 * byte[]类型的GSON转换器: the bytes travel as Base64 text, as in the XML messages.
 */

public class BinaryTypeAdapter extends TypeAdapter<byte[]> {
    @Override
    public void write(JsonWriter out, byte[] value) throws IOException {
        if (value == null) out.nullValue();
        else out.value(Base64.getEncoder().encodeToString(value));
    }

    @Override
    public byte[] read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else return Base64.getDecoder().decode(in.nextString());
    }
}
