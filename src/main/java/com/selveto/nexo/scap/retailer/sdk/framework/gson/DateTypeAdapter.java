/*
 * Gson adapter that writes a Date as the value text of an ISODateTime built from it. It reads the
 * text back through ISODateTime's string constructor and returns that object's date field. JSON
 * null maps to null in both directions.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;

import java.io.IOException;
import java.util.Date;

/***
 * Date类型的GSON转换器: the date travels as ISODateTime text, so it keeps milliseconds and zone.
 */

public class DateTypeAdapter extends TypeAdapter<Date> {
    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) out.nullValue();
        else out.value(new ISODateTime(value).value);
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else return new ISODateTime(in.nextString()).date;
    }
}
