package com.selveto.nexo.base.map;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A thread-safe map whose entries live for one minute after their put; an expired entry reads as
 * absent and is dropped when read.
 */
public class ExpiryMap<K, V> {
    private static final long DEFAULT_EXPIRY_MILLIS = 60 * 1000;

    private final Map<K, Entry<V>> entries = new ConcurrentHashMap<>();

    /**
     * Stores the value (replacing any earlier one) for the next minute.
     */
    public void put(K key, V value) {
        entries.put(key, new Entry<>(value, System.currentTimeMillis() + DEFAULT_EXPIRY_MILLIS));
    }

    public V get(Object key) {
        Entry<V> entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        if (entry.isExpired()) {
            entries.remove(key, entry);
            return null;
        }
        return entry.value;
    }

    private static class Entry<V> {
        final V value;
        final long expiresAt;

        Entry(V value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }

        boolean isExpired() {
            return System.currentTimeMillis() >= expiresAt;
        }
    }
}
