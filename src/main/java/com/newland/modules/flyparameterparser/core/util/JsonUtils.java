/*
 * Turns JSON object text into plain Java collections by recursion. toMap walks each key of a
 * JSONObject, and toValue maps nested objects to HashMap, arrays to ArrayList and the
 * JSONObject.NULL marker to null. Strings, numbers and booleans are left as org.json returned
 * them.
 */
package com.newland.modules.flyparameterparser.core.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 工具类.
 */
public class JsonUtils {

    /**
     * 将 JSON 对象文本转为 Map（嵌套对象为 Map，数组为 List，JSON null 为 null，数字保留其类型）.
     */
    public static <T> T jsonToObject(String json, Class<T> clazz) throws JSONException {
        // Text that is not a JSON object throws JSONException. A clazz that is not Map or another
        // supertype of HashMap fails clazz.cast with ClassCastException.
        return clazz.cast(toMap(new JSONObject(json)));
    }

    private static Map<String, Object> toMap(JSONObject jsonObject) throws JSONException {
        // HashMap does not keep the key order of the JSON text.
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(jsonObject.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
