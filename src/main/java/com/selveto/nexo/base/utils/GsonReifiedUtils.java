/*
 * Converts JSON strings or arbitrary objects into a target type that is read from the array type
 * of an empty varargs argument, so callers write fromJson(json) without passing a Class.
 */
package com.selveto.nexo.base.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson和反射方法结合，实现了具化类型
 */
public class GsonReifiedUtils {
    public static <T> T  fromJson(String json, final T...  reified) {
        return GsonUtils.fromJson( json,ReifiedUtils.getClassFromReifiedParameter(reified));
    }

    public static <T> T fromObject(Object obj, final T... reified) {
        if (obj == null) {
            return null;
        }

        // Non-string objects make a round trip, serialised to JSON and parsed back, which turns
        // maps or other beans into the target type.
        return obj instanceof String ? GsonUtils.fromJson(obj.toString(), ReifiedUtils.getClassFromReifiedParameter(reified)) : GsonUtils.fromJson(GsonUtils.toJson(obj), ReifiedUtils.getClassFromReifiedParameter(reified));
    }

    public static <T> List<T> arrayFromObject(Object obj, TypeToken<ArrayList<T>> typeToken) {
        return obj instanceof String ? GsonUtils.fromJson(obj.toString(), typeToken.getType()) : GsonUtils.fromJson(GsonUtils.toJson(obj), typeToken.getType());
    }
}
