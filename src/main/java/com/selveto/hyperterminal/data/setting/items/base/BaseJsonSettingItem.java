package com.selveto.hyperterminal.data.setting.items.base;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selveto.nexo.base.utils.ReifiedUtils;

/**
 * Setting stored as JSON. An empty stored value yields the default instead of being parsed.
 */
public abstract class BaseJsonSettingItem<T> extends BaseObservableSettingItem<T> {
    @Override
    protected T fromValue(String value) {
        return fromValue(value, (T) null);
    }

    @SafeVarargs
    private final T fromValue(String value, T... reified) {
        if (StringUtils.isEmpty(value)) {
            return getDefaultValue();
        }
        return (T) GsonUtils.fromJson(value, ReifiedUtils.getClassFromReifiedParameter(reified));
    }
}
