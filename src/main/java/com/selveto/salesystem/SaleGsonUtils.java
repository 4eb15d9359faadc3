package com.selveto.salesystem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Turns the requests and results the demo shows in its send and receive panels into readable JSON.
 */
public class SaleGsonUtils {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
