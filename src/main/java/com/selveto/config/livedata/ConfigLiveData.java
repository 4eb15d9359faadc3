/*
 * Turns a stream of raw config strings into one parsed value of type T. A new raw value goes
 * through parser, the pair is handed to cacheChangeListener, and the result is posted; repeated
 * values are dropped and parse failures post the default.
 */
package com.selveto.config.livedata;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

import timber.log.Timber;

/**
 * @doc 配置类型，它是特化的 LiveData：
 * 只有原始值改变时才重新解析并通知观察者。
 * 解析结果通过 cacheChangeListener 通知缓存变更。
 */
// 避免重复解析的 ConfigLiveData，T是解析后的类型
public class ConfigLiveData<T> extends MediatorLiveData<T> {
    private final T defaultValue;
    private final Function<String, T> parser;
    private final Consumer<Pair<String, T>> cacheChangeListener;
    private String lastRawValue;

    public ConfigLiveData(LiveData<String> source, T defaultValue, Function<String, T> parser, Consumer<Pair<String, T>> cacheChangeListener) {

        Timber.i("processRawValue init ");
        this.defaultValue = defaultValue;
        this.parser = parser;
        this.cacheChangeListener = cacheChangeListener;
        addSource(source, this::processRawValue);
    }

    /**
     * Package-private, so other code in this package can feed a raw value directly as well as
     * through the source.
     */
    void processRawValue(String rawValue) {
        // A first null counts as a repeat because lastRawValue starts null: the default may be
        // posted, but the listener is skipped.
        Timber.i("processRawValue raw:%s, lastRawValue:%s, %s", rawValue, lastRawValue, Objects.equals(rawValue, lastRawValue));
        // 避免重复处理相同数据
        if (Objects.equals(rawValue, lastRawValue)) {
            // 即使数据相同，确保LiveData有值
            if (rawValue == null && defaultValue != null) {
                postValue(defaultValue);
            }
            return;
        }

        // Stored before parsing, so a value that fails to parse is not retried until different
        // text arrives.
        lastRawValue = rawValue;

        try {
            T newValue;
            // Empty text becomes the default, but unlike null it still reaches the listener as
            // ("", default).
            if (rawValue == null || rawValue.isEmpty()) {
                newValue = defaultValue;
            } else {
                // 使用自定义解析函数
                newValue = parser.apply(rawValue);
            }

            // 通知缓存变更
            cacheChangeListener.accept(new Pair<>(rawValue, newValue));

            // 在主线程发布更新
            postValue(newValue);

        } catch (Exception e) {
            // Only the default is posted here; the cache listener hears nothing about the failure.
            Timber.e(e, "JSON解析失败: %s", rawValue);
            postValue(defaultValue);
        }
    }
}
