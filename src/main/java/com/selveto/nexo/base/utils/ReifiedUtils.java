/*
 * Recovers classes for generic types in two ways: from the component type of the varargs array the
 * compiler creates for the inferred T, or from the actual type arguments of a class's generic
 * superclass. The superclass lookups go one level further up when the direct superclass is not
 * parameterised. The construct helpers instantiate the found class through its public no-argument
 * constructor.
 */
package com.selveto.nexo.base.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class ReifiedUtils {

    /**
     * 通过具化类型参数getClassFromReifiedParameter 获取到泛型的类。理论上所有可变参数位置都支持具化类型
     */
    public static <T> Class<T> getClassFromReifiedParameter(T... reified) {
        // The compiler creates a zero-length array of the inferred T, so no argument is needed;
        // the result is only as specific as the type inferred at the call site.
        return (Class<T>) reified.getClass().getComponentType();
    }

    /**
     * 创建实例
     */
    public static <T> T createNewInstanceFromReifiedParameter(T... reified) {
        Class<T> clazz = getClassFromReifiedParameter(reified);
        //反射创建新实例
        try {
            // Returns null instead of throwing when there is no public no-argument constructor or
            // construction fails.
            return clazz.getConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 通过index索引，获取index位置的泛型类
     *
     * @param clazz
     * @param index
     * @param <T>
     * @return
     */
    public static <T> Class<T> getGenericClassByIndex(Class<?> clazz, int index) {
        Type type = clazz.getGenericSuperclass();
        ParameterizedType parameterizedType;
        if (type instanceof ParameterizedType) {
            parameterizedType = (ParameterizedType) type;
        } else {
            // Example: for C extends B, where B extends A<X, Y>, C's direct superclass is not
            // parameterised, so X and Y are used. With a second unparameterised level, this cast
            // throws ClassCastException.
            parameterizedType = (ParameterizedType) clazz.getSuperclass().getGenericSuperclass();
        }

        Type[] types = Objects.requireNonNull(parameterizedType).getActualTypeArguments();
        if (types.length <= index) return null;

        // Parameterised arguments such as List<String> are not Class objects and give null;
        // getGenericTypeByIndex returns them instead.
        if (types[index] instanceof Class<?>) {
            return (Class<T>) types[index];
        }

        return null;
    }

    public static Type getGenericTypeByIndex(Class<?> clazz, int index) {
        Type type = clazz.getGenericSuperclass();
        ParameterizedType parameterizedType;
        if (type instanceof ParameterizedType) {
            parameterizedType = (ParameterizedType) type;
        } else {
            parameterizedType = (ParameterizedType) clazz.getSuperclass().getGenericSuperclass();
        }

        Type[] types = Objects.requireNonNull(parameterizedType).getActualTypeArguments();
        if (types.length <= index) return null;

        if (types[index] instanceof Type) {
            return types[index];
        }

        return null;
    }

    public static <T> T constructObjectByGenericClassByIndex(Class<?> clazz, int index) {
        Class<T> objectClass = getGenericClassByIndex(clazz, index);
        try {
            // objectClass is null for an out-of-range index or a non-class argument; the resulting
            // NullPointerException is caught below and null is returned.
            return objectClass.getConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
