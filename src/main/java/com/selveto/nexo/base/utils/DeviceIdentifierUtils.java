/*
 * Holds one process-wide identifier string that starts as a random UUID each time the class loads
 * and can be replaced through setIdentifier.
 */
package com.selveto.nexo.base.utils;

/**
 * <pre>
 *     desc   : 应用的唯一标识符获取封装
 * </pre>
 */
public class DeviceIdentifierUtils {

    //设备唯一标识符, 初始化为一个随机值
    private static String identifier = UUIDUtils.uuid();

    public static String getIdentifier() {
        return identifier;
    }

    public static void setIdentifier(String identifier) {
        DeviceIdentifierUtils.identifier = identifier;
    }
}
