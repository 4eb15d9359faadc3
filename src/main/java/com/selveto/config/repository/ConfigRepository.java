/*
 * Stores config values as JSON strings in the database, keyed by name, and uses Gson to convert
 * them to and from typed values. A static configCache, shared by every instance, maps a cache key
 * to a CacheEntry. The cache key is the config key, or the config key plus the SHA-256 hex of the
 * default value's JSON. The plain getters return a cached parsed value once an entry holds raw
 * JSON; otherwise they read the database under the class lock and cache the result. The LiveData
 * getters keep one LiveData per cache key, and each LiveData writes the raw and parsed values it
 * receives back into its entry. Writes serialize the value, insert it, and drop every cache entry
 * for that key.
 */
package com.selveto.config.repository;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selveto.config.dao.ConfigDatabase;
import com.selveto.config.dao.ConfigEntity;
import com.selveto.config.dao.ConfigsDao;
import com.selveto.config.livedata.ConfigListLiveData;
import com.selveto.config.livedata.ConfigLiveData;
import com.selveto.nexo.base.thread.ThreadManager;

import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public class ConfigRepository {

    private final ConfigsDao configDao;
    private final Gson gson = new Gson();
    /**
     * Static, so every repository instance shares it. A key is either the bare config key (null
     * default) or the config key followed by 64 hex characters.
     */
    private static final Map<String, CacheEntry<?>> configCache = new ConcurrentHashMap<>();

    // Cache entry combining raw and parsed values
    public static class CacheEntry<T> {
        /**
         * A null rawValue means no stored JSON has reached this entry yet. The plain getters treat
         * such an entry as a miss.
         */
        public String rawValue;
        public T parsedValue;
        public LiveData<T> liveData;
        public T defaultValue;

        CacheEntry(String raw, T parsed, ConfigLiveData<T> liveData,T defaultValue) {
            this.rawValue = raw;
            this.parsedValue = parsed;
            this.liveData = liveData;
            this.defaultValue = defaultValue;
        }
    }

    public ConfigRepository() {
        ConfigDatabase db = ConfigDatabase.getInstance();
        this.configDao = db.configsDao();
    }

    public void updateConfig(String key, Object value) {
        ThreadManager.execute(() -> {
            String json = gson.toJson(value);
            // The insert and the cache drop run under the same class lock that the plain getters
            // hold while they read the database and fill the cache. A getter therefore either
            // caches the new row, or caches the old row before this drop removes it.
            synchronized (ConfigRepository.class) {
                configDao.insert(new ConfigEntity(key, json));
                dropCache(key);
            }
        });

    }

    /** Drops the cache entries of a config key that was just written, whatever their default value. */
    public static void dropCache(String key) {
        // Removes the bare key and every key that is this key plus a 64-character suffix. For
        // "volume", that removes "volume" and "volume" followed by any default's hash.
        configCache.keySet().removeIf(cacheKey -> cacheKey.equals(key)
                || cacheKey.length() == key.length() + 64 && cacheKey.startsWith(key));
    }

    public <T> String generateId(T defaultValue)throws Exception {
        String content = gson.toJson(defaultValue);
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // SHA-256 gives 32 bytes. At two hex characters per byte that makes the 64-character
        // suffix that dropCache matches.
        byte[] hash = md.digest(content.getBytes("UTF-8"));
        StringBuilder hexId = new StringBuilder();
        for (byte b : hash) {
            hexId.append(String.format("%02x", b));
        }
        return hexId.toString();
    }

    /**
     * Different defaults for the same config key get separate entries, so each entry keeps its own
     * default. If hashing throws, the bare key is used.
     */
    private <T> String getCacheKey(String key, T defaultValue) {
        // 快速失败：无默认值时直接返回
        if (defaultValue == null) {
            return key;
        }
        // 生成缓存键
        try {
            String defaultValueId = generateId(defaultValue);
            // 否则返回组合键
             return key + defaultValueId;
        }catch (Exception e){
            return key;
        }
    }

    public <T> T getConfigAsObject(String key, Type type, T defaultValue) {

        String cacheKey = getCacheKey(key,defaultValue);
        // Check cache first
        CacheEntry<?> entry = configCache.get(cacheKey);
        // A cached value that came from a stored row is returned without reading the database; a
        // write of the key drops it first.
        if (entry != null && entry.rawValue != null) {
            return (T) entry.parsedValue;
        }

        synchronized (ConfigRepository.class) {
        // Fetch from DB
        String json = configDao.getConfigByKey(key);
        // When the row is missing or empty, nothing is cached, so the next call queries the
        // database again.
        if (json != null && !json.isEmpty()) {
            T value = gson.fromJson(json, type);
            configCache.put(cacheKey, new CacheEntry<T>(json, value,null,defaultValue));
            return value;
        }
        }

        // The caller's default is returned as is; it is never stored.
        return defaultValue;
    }

    public <T> LiveData<T> getConfigAsLiveData(String key, Type type, T defaultValue) {

        String cacheKey = getCacheKey(key, defaultValue);

        // Check existing cache
        CacheEntry<T> entry = (CacheEntry<T>) configCache.get(cacheKey);

        // Initialize if missing
        if (entry == null) {
            Timber.i("getConfigAsLiveData entry == null");
            // This placeholder entry has no raw value, so the plain getters keep reading the
            // database for this cache key until the callback below fills it.
            entry = new CacheEntry<>(null, defaultValue,null,defaultValue);
            configCache.put(cacheKey, entry);
        }

        // Create LiveData if missing
        if (entry.liveData == null) {
            Timber.i("getConfigAsLiveData liveData == null");
            CacheEntry<T> finalEntry = entry;
            // The last lambda stores each (raw JSON, parsed value) pair into the entry. After
            // that, getConfigAsObject with the same cache key returns the parsed value without
            // reading the database.
            entry.liveData = new ConfigLiveData<>(
                    configDao.observeConfigByKey(key),
                    defaultValue,
                    (String json) -> {
                                // A null JSON string is parsed to the caller's default instead.
                                if (json != null) {
                                    return gson.fromJson(json, type);
                                }
                        return defaultValue;
                                },
                    cachePair -> {
                        finalEntry.rawValue = cachePair.first;
                        finalEntry.parsedValue = cachePair.second;
                    }
            );

        }
        Timber.i("getConfigAsLiveData re-use cache");

        return entry.liveData;
    }


    @SuppressWarnings("unchecked")
    public <T> List<T> getConfigAsList(String key, Type elementType, List<T> defaultValue) {

        String cacheKey = getCacheKey(key, defaultValue);

        // Check cache first
        CacheEntry<?> entry = configCache.get(cacheKey);
        if (entry != null && entry.rawValue != null) {
            return (List<T>) entry.parsedValue;
        }

        synchronized (ConfigRepository.class) {
        // Fetch from database
        String json = configDao.getConfigByKey(key);
        if (json != null && !json.isEmpty()) {
            // Builds the type List<elementType>, so Gson parses each element as elementType.
            Type listType = TypeToken.getParameterized(List.class, elementType).getType();
            List<T> values = gson.fromJson(json, listType);
            configCache.put(cacheKey, new CacheEntry<>(json, values, null,defaultValue));
            return values;
        }
        }

        return defaultValue;
    }

    public <T> LiveData<List<T>> getConfigAsLiveDataList(String key,
                                                         Type elementType,
                                                         List<T> defaultValue) {
        // This locks configCache rather than the class, so it orders only callers of this method,
        // not updateConfig or the plain reads.
        synchronized (configCache) {

            String cacheKey = getCacheKey(key, defaultValue);
            CacheEntry<List<T>> entry = (CacheEntry<List<T>>) configCache.get(cacheKey);

            // Initialize cache entry
            if (entry == null) {
                entry = new CacheEntry<>(null, defaultValue, null,defaultValue);
                configCache.put(cacheKey, entry);
            }

            // Create LiveData instance
            if (entry.liveData == null) {
                Type listType = TypeToken.getParameterized(List.class, elementType).getType();
                CacheEntry<List<T>> finalEntry = entry;

                entry.liveData = new ConfigListLiveData<>(
                        configDao.observeConfigByKey(key),
                        defaultValue,
                        (String json) -> {
                            if (json != null) {
                                return gson.fromJson(json, listType);
                            }
                            return defaultValue;
                        },
                        cachePair -> {
                            finalEntry.rawValue = cachePair.first;
                            finalEntry.parsedValue = cachePair.second;
                        }
                );
            }

            return entry.liveData;
        }
    }

}
