package com.newland.nsdk.core.api.internal.devicemanager;

/**
 * Device anti-dismantling status enum class
 */
public enum AntiRemovalStatus {
    /**
     * Declaration order fixes each constant's ordinal(), so reordering these changes those values.
     */
    DISARMED,
    LOCKED,
    ARMED
}
