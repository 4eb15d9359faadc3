/*
 * A stateless precondition helper; notNull returns normally for any non-null value, including
 * empty strings or collections.
 */
package com.newland.modules.flyparameterparser.core.util;

/**
 * 参数断言工具类.
 */
public class Assert {

    /**
     * 对象为 null 时抛出 IllegalArgumentException，消息为 message.
     */
    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
