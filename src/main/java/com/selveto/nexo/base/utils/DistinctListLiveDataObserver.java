/*
 * Wraps a list observer and forwards a list only when it differs from the last one forwarded,
 * comparing size first and then elements pairwise with equals.
 */
package com.selveto.nexo.base.utils;

import androidx.lifecycle.Observer;

import java.util.List;

public class DistinctListLiveDataObserver<T> implements Observer<List<T>>  {
    /**
     * Starts as null, so a first null list is swallowed, while a first non-null list, even an
     * empty one, is forwarded.
     */
    private List<T> lastValue = null;

    private Observer<List<T>> observer;

    public DistinctListLiveDataObserver(Observer<List<T>> observer) {
        this.observer = observer;
    }

    @Override
    public final void onChanged(List<T> newValue) {
        //内容一致，即是相等，不方便用最终 equals或者isChanged 来重写实现
        if (!isChanged(lastValue, newValue)) {
            return;
        }

        //更新新值
        lastValue = newValue;
        observer.onChanged(newValue);
    }

    /**
     * Example: [a,b] followed by a new list [a,b] is not forwarded; [a,b] followed by [b,a] is,
     * because order counts.
     */
    protected boolean isChanged(List<T> oldValue, List<T> newValue) {
        if (oldValue != null && newValue == null) {
            return true;
        }
        if (newValue != null && oldValue == null) {
            return true;
        }
        if (newValue == null && oldValue == null) {
            return false;
        }
        if (oldValue.size() != newValue.size()) {
            return true;
        }
        for (int i = 0; i < oldValue.size(); i++) {
            if (!oldValue.get(i).equals(newValue.get(i))) {
                return true;
            }
        }
        return false;
    }
}
