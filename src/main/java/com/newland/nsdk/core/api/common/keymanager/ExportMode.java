package com.newland.nsdk.core.api.common.keymanager;

/**
 * Key export mode
 */
public enum ExportMode {
    /**
     * The only export mode. KeyGenerateMethod has a constant of the same name.
     */
    ANSI_X9143
}
