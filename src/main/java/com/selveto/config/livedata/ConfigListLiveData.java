/*
 * Turns a stream of raw config strings into parsed lists. Each new raw value is parsed once,
 * passed with its result to cacheChangeListener, then posted to observers; repeated values are not
 * parsed again, and failures post the default.
 */
package com.selveto.config.livedata;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

import timber.log.Timber;

/**
 * @doc 列表配置类型，它是特化的 LiveData：
 * 只有原始值改变时才重新解析并通知观察者。
 * 解析结果通过 cacheChangeListener 通知缓存变更。
 */
// 避免重复解析的列表 LiveData
public class ConfigListLiveData<T> extends MediatorLiveData<List<T>> {
    private final List<T> defaultValue;
    private final Function<String, List<T>> parser;
    private final Consumer<Pair<String, List<T>>> cacheChangeListener;
    private String lastRawValue;

    public ConfigListLiveData(LiveData<String> source,
                              List<T> defaultValue,
                              Function<String, List<T>> parser,
                              Consumer<Pair<String, List<T>>> cacheChangeListener) {
        Timber.i("processRawValue init ");

        this.defaultValue = defaultValue;
        this.parser = parser;
        this.cacheChangeListener = cacheChangeListener;
        addSource(source, this::processRawValue);
    }

    private void processRawValue(String rawValue) {

        // lastRawValue starts null, so a first null from the source counts as a repeat: the
        // default is posted if non-null, and the listener is never called.
        Timber.i("processRawValue raw:%s, lastRawValue:%s, %s", rawValue, lastRawValue, Objects.equals(rawValue, lastRawValue));
        // 避免重复处理相同数据
        if (Objects.equals(rawValue, lastRawValue)) {
            // 即使数据相同，确保LiveData有值
            if (rawValue == null && defaultValue != null) {
                postValue(defaultValue);
            }
            return;
        }

        // Set before parsing, so text whose parse throws is not retried when it arrives again.
        lastRawValue = rawValue;

        try {
            List<T> newValue;

            // An empty string is treated like null, but it passes the repeat check the first time,
            // so the listener receives the pair ("", default).
            if (rawValue == null || rawValue.isEmpty()) {
                newValue = defaultValue;
            } else {
                newValue = parser.apply(rawValue);
            }

            // The listener runs at once on the dispatching thread; postValue reaches observers
            // later on the main thread.
            cacheChangeListener.accept(new Pair<>(rawValue, newValue));
            postValue(newValue);

        } catch (Exception e) {
            // On a parse failure the listener is not called, and observers get the default.
            Timber.e(e, "列表解析失败: %s", rawValue);
            postValue(defaultValue);
        }
    }
}
