/*
 * Wraps getter chains so that a NullPointerException thrown inside them, or an empty result,
 * becomes null or a default. isEmpty defines emptiness for every helper here: null, zero-length
 * arrays and char sequences, and empty collections and maps. The if-do helpers build on
 * nullSafeGet, and enumGet resolves enum names through a reified varargs array.
 */
package com.selveto.nexo.base.utils;

import com.selveto.nexo.base.utils.functions.Function0;
import com.selveto.nexo.base.utils.functions.FunctionVoid;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class NullUtils {


    /**
     * 空安全化处理调用方法，若getFunction调用抛出了空指针，直接返回null.
     */
    public static <T> T nullSafeGet(final Function0<T> getFunction) {
        try {
            final T result = getFunction.invoke();
            // An empty list or string from the getter is reported the same as a missing value.
            if (isEmpty(result)) {
                return null;
            }
            return result;

        } catch (NullPointerException nullPointerException) {
            return null;
        }
    }

    public static <T> T nullSafeGet(final Function0<T> getFunction, final T defaultValue) {
        try {
            final T result = getFunction.invoke();
            if (isEmpty(result)) {
                return defaultValue;
            }
            return result;
        } catch (NullPointerException nullPointerException) {
            return defaultValue;
        }
    }

    /**
     * Also true for an empty result, because nullSafeGet maps empty values to null.
     */
    public static boolean isNull(final Function0<?> getFunction) {
        return nullSafeGet(getFunction) == null;

    }

    /**
     * 如果非null则对get的返回结果进行定义的doFunction的操作
     */
    public static <T> void ifNotNullDo(final Function0<T> getFunction, final FunctionVoid1<T> doFunction) {
        final T get = nullSafeGet(getFunction);
        if (!isEmpty(get)) {
            doFunction.invoke(get);
        }
    }

    public static void ifNullDo(final Function0<?> getFunction, final FunctionVoid doFunction) {
        if (isEmpty(nullSafeGet(getFunction))) {
            doFunction.invoke();
        }
    }


    /**
     * Returns the constant whose exact name, case included, is string; otherwise the first reified
     * element. Called as enumGet(s), the array is empty and the fallback is null; called as
     * enumGet(s, SomeEnum.DEFAULT), an unknown name yields DEFAULT.
     */
    public static <T extends Enum<T>> T enumGet(final String string, final T... reified) {
        if (string != null) {
            try {
                return Enum.valueOf(ReifiedUtils.getClassFromReifiedParameter(reified), string);
            } catch (IllegalArgumentException illegalArgumentException) {
                //Nothing
            }
        }
        if (reified.length > 0) {
            return reified[0];
        }
        return null;
    }

    /**
     * 强制类型转换的简单实现，获取不到返回null
     */
    public static <T> T castOrNull(final Object object, final Class<T> clazz) {
        if (object == null) {
            return null;
        }
        if (clazz.isInstance(object)) {
            return (T) object;
        }
        return null;
    }

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        } else if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            return true;
        } else if (obj instanceof CharSequence && obj.toString().length() == 0) {
            return true;
        } else if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            return true;
        } else {
            return obj instanceof Map && ((Map) obj).isEmpty();
        }
    }


}
