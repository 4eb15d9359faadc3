/*
 * Integer setting items parse the stored text with Integer.parseInt. Empty text, or text that
 * fails to parse such as "12.5", yields the default, which is null unless a subclass overrides it.
 */
package com.selveto.hyperterminal.data.setting.items.base;

import com.blankj.utilcode.util.StringUtils;

public abstract class BaseIntSettingItem extends BaseObservableSettingItem<Integer> {
    @Override
    protected Integer fromValue(String value) {
        if (StringUtils.isEmpty(value)) {
            return getDefaultValue();
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return getDefaultValue();
        }
    }
}
