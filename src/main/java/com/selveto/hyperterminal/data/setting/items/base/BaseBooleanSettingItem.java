/*
 * Boolean setting items read the stored text as true or false, ignoring case. Empty or
 * unrecognised text yields the default that DefaultTrue or DefaultFalse supplies.
 */
package com.selveto.hyperterminal.data.setting.items.base;

import com.blankj.utilcode.util.StringUtils;

public abstract class BaseBooleanSettingItem extends BaseObservableSettingItem<Boolean> {
    public abstract static class DefaultTrue extends BaseBooleanSettingItem {
        @Override
        protected Boolean getDefaultValue() {
            return true;
        }
    }

    public abstract static class DefaultFalse extends BaseBooleanSettingItem {
        @Override
        protected Boolean getDefaultValue() {
            return false;
        }
    }

    @Override
    protected Boolean fromValue(String value) {
        if (StringUtils.isEmpty(value)) {
            return getDefaultValue();
        }
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        // Any other text, such as "1" or "yes", gives the default instead of an error.
        return getDefaultValue();
    }

    /**
     * Flips the cached value and writes the result back. Nothing happens while the cached value is
     * null.
     */
    public void reverseValue() {
        Boolean value = this.get();
        if (value != null) {
            this.set(!value);
        }
    }
}
