/*
 * A setting item that keeps an in-memory copy of its value. A LiveData observation of the stored
 * value, started on the UI thread, keeps that copy current and pushes each change to registered
 * callbacks. Until the first emission arrives, get returns the default. status becomes
 * initializing when observation starts, and initialized once a value is emitted, set or read
 * directly. observe invokes a new callback at once only when status is initialized; otherwise the
 * callback waits for the next emission.
 */
package com.selveto.hyperterminal.data.setting.items.base;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.DistinctLiveDataObserver;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import timber.log.Timber;

public abstract class BaseObservableSettingItem<T> extends BaseSettingItem<T> {
    public final static int STATUS_UNINITIALIZED = 0;
    public final static int STATUS_INITIALIZING = 1;
    public final static int STATUS_INITIALIZED = 2;

    private LiveData<String> liveData;
    /**
     * Callbacks keyed by host. The one-argument observe uses a fresh Object as the key, so that
     * callback can only be removed through removeObserver(FunctionVoid1).
     */
    private final ConcurrentHashMap<Object, FunctionVoid1<T>> observerMapping;
    private T data;
    private int status;

    {
        // Instance initializers run before the constructor bodies, so the map and default exist
        // when startObserve runs. getDefaultValue is called during construction, before subclass
        // fields are set, so overrides must not depend on those fields.
        observerMapping = new ConcurrentHashMap<>();
        data = getDefaultValue();
        status = STATUS_UNINITIALIZED;
    }

    /** setting 中的 key 以类来区分 */
    BaseObservableSettingItem() {
        startObserve(getKey());
    }

    BaseObservableSettingItem(String key) {
        startObserve(key);
    }

    private synchronized void startObserve(String key) {
        Timber.i("start observe: %s", key);
        status = STATUS_INITIALIZING;
        // observeForever must be called on the main thread. Because of that, liveData is assigned
        // only later, when this task runs.
        ThreadManager.executeOnUI(() -> {
            liveData = DatabaseManager.getInstance().settingDao().observeValue(key);
            liveData.observeForever(new DistinctLiveDataObserver<>(data -> {
                // 当前无本地配置值，且存在默认值，则设置默认值
                if (data == null && getDefaultValue() != null) {
                    Timber.i("set default value[%s]: %s", key, getDefaultValue());
                    set(getDefaultValue());
                    return;
                }
                BaseObservableSettingItem.this.data = fromValue(data);
                status = STATUS_INITIALIZED;
                // Callbacks run on the main thread, each with the freshly parsed value.
                observerMapping.values().forEach(observer -> observer.invoke(BaseObservableSettingItem.this.data));
            }));
        });
    }

    public void observe(FunctionVoid1<T> observer) {
        observerMapping.put(new Object(), observer);
        if (status == STATUS_UNINITIALIZED) {
            startObserve(getKey());
        } else if (status == STATUS_INITIALIZED) {
            observer.invoke(data);
        }
    }

    /**
     * The observer is stored under host.
     */
    public void observe(Object host, FunctionVoid1<T> observer) {
        observerMapping.put(host, observer);
        if (status == STATUS_UNINITIALIZED) {
            startObserve(getKey());
        } else if (status == STATUS_INITIALIZED) {
            observer.invoke(data);
        }
    }

    /**
     * Registers the callback and removes it by identity when the lifecycle reaches onDestroy.
     */
    public void observe(Lifecycle lifecycle, FunctionVoid1<T> observer) {
        observe(observer);
        lifecycle.addObserver(
                new DefaultLifecycleObserver() {
                    @Override
                    public void onDestroy(LifecycleOwner owner) {
                        removeObserver(observer);
                    }
                }
        );
    }

    public void removeObserver(Object host) {
        observerMapping.remove(host);
    }

    public void removeObserver(FunctionVoid1<T> observer) {
        // The matching keys are collected into a list before removal, so the map isn't changed
        // while the stream reads it. The match is by reference, so an equivalent but distinct
        // lambda is not removed.
        observerMapping.entrySet().stream()
                .filter(entry -> entry.getValue() == observer)
                .map(Map.Entry::getKey)
                .collect(Collectors.toList())
                .forEach(observerMapping::remove);
    }

    @Override
    public T get() {
        return data;
    }

    /**
     * The cache changes at once, while the database write runs later on a worker thread. So get
     * returns the new value before it is stored.
     */
    @Override
    public void set(T data) {
        super.set(data);
        this.data = data;
        status = STATUS_INITIALIZED;
    }

    /**
     * Reads the database on the calling thread and refreshes the cache without notifying
     * callbacks.
     */
    public T getWithoutCache() {
        data = super.get();
        status = STATUS_INITIALIZED;
        return data;
    }
}
