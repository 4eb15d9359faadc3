/*
 * Setting items whose stored text is decoded from JSON into T with Gson, using the type argument
 * the subclass declares. Empty text yields the default.
 */
package com.selveto.hyperterminal.data.setting.items.base;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selveto.nexo.base.utils.ReifiedUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public abstract class BaseJsonSettingItem<T> extends BaseObservableSettingItem<T> {
    @Override
    protected T fromValue(String value) {
        // The single null vararg only supplies an array for ReifiedUtils when the class chain
        // gives no concrete type.
        return fromValue(value, (T) null);
    }

    @SafeVarargs
    private final T fromValue(String value, T... reified) {
        if (StringUtils.isEmpty(value)) {
            return getDefaultValue();
        }
        return (T) GsonUtils.fromJson(value, getValueType(reified));
    }

    /**
     * Walks up from the runtime class to the superclass written as BaseJsonSettingItem<X>. For Foo
     * extends BaseJsonSettingItem<List<String>>, it returns List<String> with its element type
     * intact.
     */
    private Type getValueType(T[] reified) {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType && ((ParameterizedType) s).getRawType() == BaseJsonSettingItem.class) {
                Type arg = ((ParameterizedType) s).getActualTypeArguments()[0];
                if (!(arg instanceof TypeVariable)) {
                    return arg;
                }
                // A type variable, as in a generic intermediate subclass, can't be resolved here,
                // so the search stops.
                break;
            }
        }
        return ReifiedUtils.getClassFromReifiedParameter(reified);
    }
}
