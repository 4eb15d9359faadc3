package com.selveto.nexo.base.utils;

import java.util.UUID;

public class UUIDUtils {

    /**
     * A random (version 4) UUID as 32 lower-case hex digits without dashes.
     */
    public static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
