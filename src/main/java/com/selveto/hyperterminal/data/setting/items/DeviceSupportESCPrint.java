/*
 * A boolean setting that defaults to true. Its single instance is built when the class loads, and
 * that build starts observing the stored value under the key "DeviceSupportESCPrint".
 */
package com.selveto.hyperterminal.data.setting.items;

import com.selveto.hyperterminal.data.setting.items.base.BaseBooleanSettingItem;

public class DeviceSupportESCPrint extends BaseBooleanSettingItem.DefaultTrue {
    private static final DeviceSupportESCPrint instance = new DeviceSupportESCPrint();

    private DeviceSupportESCPrint() {
    }

    public static DeviceSupportESCPrint getInstance() {
        return instance;
    }
}
