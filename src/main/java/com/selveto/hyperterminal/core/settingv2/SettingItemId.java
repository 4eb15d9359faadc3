/*
 * Names six setting entries; each constant's ordinal follows declaration order.
 */
package com.selveto.hyperterminal.core.settingv2;

public enum SettingItemId {
    CONNECTION,
    SERVICE,
    DEVICE,
    SHARING,
    PREF,
    HISTORY,
}
