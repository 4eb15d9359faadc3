/*
 * A string setting item. It returns the stored text unchanged, and the default (null unless
 * overridden) for null or empty text. A key can be passed instead of the class name.
 */
package com.selveto.hyperterminal.data.setting.items.base;

import com.blankj.utilcode.util.StringUtils;

public abstract class BaseStringSettingItem extends BaseObservableSettingItem<String> {
    public BaseStringSettingItem() {
        super();
    }

    public BaseStringSettingItem(String key) {
        super(key);
    }

    @Override
    protected String getDefaultValue() {
        return null;
    }

    @Override
    protected String fromValue(String value) {
        return StringUtils.isEmpty(value) ? getDefaultValue() : value;
    }
}
