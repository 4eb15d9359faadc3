/*
 * Forwards a value to the wrapped observer only when Objects.equals says it differs from the last
 * forwarded one.
 */
package com.selveto.nexo.base.utils;

import androidx.lifecycle.Observer;

import java.util.Objects;

/**
 * <pre>
 *     desc   : 不重复数据流刷新监听
 * </pre>
 */
public class DistinctLiveDataObserver<T> implements Observer<T> {

    private T lastValue = null;
    /**
     * Forces the first call through even for a null value, which would otherwise equal the initial
     * null lastValue.
     */
    private boolean isInitialized = false;

    private Observer<T> observer;

    public DistinctLiveDataObserver(Observer<T> observer) {
        this.observer = observer;
    }

    @Override
    public final void onChanged(T newValue) {
        //内容一致，即是相等，不方便用最终 equals或者isChanged 来重写实现
        if (isChanged(lastValue, newValue) || !isInitialized) {

            isInitialized = true;
            //更新新值
            lastValue = newValue;
            observer.onChanged(newValue);

        }
    }

    protected boolean isChanged(T oldValue, T newValue) {
        return !Objects.equals(oldValue, newValue);
    }
}
