package com.newland.nsdk.core.api.internal.devicemanager;

/**
 * Light mode enum class
 */
public enum LightMode {
    /**
     * Declaration order fixes ordinal(): ON is 0 and BLINK is 1.
     */
    ON, BLINK
}
