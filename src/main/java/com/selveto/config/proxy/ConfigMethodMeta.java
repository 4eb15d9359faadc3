/*
 * Captures, once per proxy method, the config key and the generic return type. The key comes from
 * the ConfigGet annotation, or from the method name when the annotation is missing or its key is
 * empty. It also records whether the return type is a parameterized List or LiveData, and keeps
 * that type's single type argument.
 */
package com.selveto.config.proxy;

import androidx.lifecycle.LiveData;

import com.selveto.config.ConfigGet;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class ConfigMethodMeta {
    private final String key;
    private final Type returnType;
    private final boolean isListType;
    private final boolean isLiveDataType;
    /**
     * elementType stays null unless the return type is a parameterized List. actualType likewise
     * stays null unless it is a parameterized LiveData.
     */
    private Type elementType; // Valid for list types
    private Type actualType;   // Valid for LiveData types

    public ConfigMethodMeta(Method method) {
        ConfigGet annotation = method.getAnnotation(ConfigGet.class);
        // For example, a method timeout() annotated @ConfigGet(key = "") reads the key "timeout".
        this.key = (annotation != null && !annotation.key().isEmpty())
                ? annotation.key()
                : method.getName();

        this.returnType = method.getGenericReturnType();
        this.isListType = isListType(returnType);
        this.isLiveDataType = isLiveDataType(returnType);

        if (isListType && returnType instanceof ParameterizedType) {
            ParameterizedType listType = (ParameterizedType) returnType;
            // For List<String>, the element type is String.
            this.elementType = listType.getActualTypeArguments()[0];
        }

        if (isLiveDataType && returnType instanceof ParameterizedType) {
            ParameterizedType liveDataType = (ParameterizedType) returnType;
            this.actualType = liveDataType.getActualTypeArguments()[0];
        }
    }

    private boolean isListType(Type type) {
        return type instanceof ParameterizedType &&
                ((ParameterizedType) type).getRawType() == List.class;
    }

    private boolean isLiveDataType(Type type) {
        return type instanceof ParameterizedType &&
                ((ParameterizedType) type).getRawType() == LiveData.class;
    }

    public String getKey() {
        return key;
    }

    public Type getReturnType() {
        return returnType;
    }

    public boolean isListType() {
        return isListType;
    }

    public boolean isLiveDataType() {
        return isLiveDataType;
    }

    public Type getElementType() {
        return elementType;
    }

    public Type getActualType() {
        return actualType;
    }
}
