/*
 * Gson adapter that stores an ISODateTime as its plain string value in JSON.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;

import java.io.IOException;

/***
 * ISODateTime类型的GSON转换器
 */

public class ISODateTimeTypeAdapter extends TypeAdapter<ISODateTime> {
    @Override
    public void write(JsonWriter out, ISODateTime value) throws IOException {
        // A null object and an object with a null value both become JSON null, so they cannot be
        // told apart after a round trip.
        if (value == null || value.value == null) out.nullValue();
        else out.value(value.value);
    }

    @Override
    public ISODateTime read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // nextNull consumes the null token so the reader moves on to the next value.
            in.nextNull();
            return null;
        } else return new ISODateTime(in.nextString());
    }
}
