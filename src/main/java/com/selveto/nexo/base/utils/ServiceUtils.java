/*
 * Loads every implementation of a service interface registered for java.util.ServiceLoader, using
 * this class's own class loader.
 */
package com.selveto.nexo.base.utils;

import java.util.List;
import java.util.ServiceLoader;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public class ServiceUtils {


    public static <T> List<T> loadServiceToList(Class<T> serviceClazz) {
        ClassLoader classLoader = ServiceUtils.class.getClassLoader();
        ServiceLoader<T> serviceLoader = ServiceLoader.load(serviceClazz, classLoader);
        // Draining the lazy iterator instantiates every provider during this call, in iterator
        // order.
        return StreamSupport.stream(Spliterators.spliteratorUnknownSize(serviceLoader.iterator(), Spliterator.ORDERED), false).collect(Collectors.toList());
    }

}
