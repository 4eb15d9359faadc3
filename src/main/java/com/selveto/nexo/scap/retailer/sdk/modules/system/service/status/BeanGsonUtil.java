package com.selveto.nexo.scap.retailer.sdk.modules.system.service.status;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.retailer.sdk.framework.gson.BinaryTypeAdapter;
import com.selveto.nexo.scap.retailer.sdk.framework.gson.DateTypeAdapter;
import com.selveto.nexo.scap.retailer.sdk.framework.gson.ISODateTimeTypeAdapter;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * JSON of the SDK's beans and exchange payloads, with the same adapters (ISODateTime, Date, byte[])
 * that the HyperTerminal and HiService initializers give GsonUtils, so both sides read each other.
 */
public class BeanGsonUtil {
    private static final Gson gson = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(ISODateTime.class, new ISODateTimeTypeAdapter())
            .registerTypeAdapter(Date.class, new DateTypeAdapter())
            .registerTypeAdapter(byte[].class, new BinaryTypeAdapter())
            .create();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
