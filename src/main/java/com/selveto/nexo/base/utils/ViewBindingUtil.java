package com.selveto.nexo.base.utils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the view binding a class declares as a type argument of its generic superclass (for
 * example FooActivity extends BaseActivity&lt;ActivityFooBinding&gt;) through the binding's static
 * inflate method. The superclasses are searched upwards, and the first type argument that is a
 * ViewBinding class is used.
 */
public class ViewBindingUtil {

    /**
     * Inflates with no parent (inflate(LayoutInflater)).
     */
    public static <T extends ViewBinding> T create(Class<?> clazz, LayoutInflater inflater) {
        Class<?> bindingClass = findBindingClass(clazz);
        return invokeInflate(bindingClass, new Class<?>[]{LayoutInflater.class}, inflater);
    }

    /**
     * Inflates with the parent's layout parameters, not attached to it
     * (inflate(LayoutInflater, ViewGroup, false)).
     */
    public static <T extends ViewBinding> T create(Class<?> clazz, LayoutInflater inflater, ViewGroup parent) {
        Class<?> bindingClass = findBindingClass(clazz);
        return invokeInflate(bindingClass, new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                inflater, parent, false);
    }

    private static Class<?> findBindingClass(Class<?> clazz) {
        for (Class<?> current = clazz; current != null && current != Object.class; current = current.getSuperclass()) {
            Type superType = current.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " declares no ViewBinding type argument");
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewBinding> T invokeInflate(Class<?> bindingClass, Class<?>[] parameterTypes, Object... args) {
        try {
            Method inflate = bindingClass.getMethod("inflate", parameterTypes);
            return (T) inflate.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot inflate " + bindingClass.getName(), e);
        }
    }
}
