/*
 * Null-safe emptiness checks for any Collection. isNotEmpty is the exact negation of isEmpty, so
 * neither throws and a null collection counts as empty.
 */
package com.newland.modules.flyparameterparser.core.util;

import java.util.Collection;

/**
 * 集合工具类.
 */
public class CollectionUtils {

    /**
     * null 或无元素时为 true.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
