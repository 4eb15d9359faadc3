/*
 * Persists the WiFi Direct auto-reconnection list and a group-owner flag in ParamsUtils key-value
 * storage, and keeps an in-memory copy of that list. The constructor reads the stored JSON once.
 * After that, the add, remove and clear methods change the in-memory list and rewrite the whole
 * list as JSON under the same key. The group-owner flag is never cached; each call reads or writes
 * storage directly. A single shared instance is built lazily through a holder class.
 */
package com.selveto.hyperterminal.transport.wifip2p.config;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.selveto.nexo.base.utils.ParamsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * WiFi Direct Config Manager
 *
 */
public class WiFiDirectConfigManager {

    /**
     * Storage key under which the whole auto-reconnection list is kept as one JSON array string.
     */
    private static final String WIFI_DIRECT_CONFIG = "WIFI_DIRECT_CONFIG";

    /**
     * Storage key for the group-owner flag; when the key is absent, reads give false.
     */
    private static final String WIFI_DIRECT_GROUP_OWNER = "WIFI_DIRECT_GROUP_OWNER";

    /**
     * In-memory source of truth after construction; storage only sees it when a mutating method
     * rewrites it.
     */
    private List<WiFiDirectConfig> autoReconnectionWiFiDirectConfigList;

    public WiFiDirectConfigManager() {
        autoReconnectionWiFiDirectConfigList = new ArrayList<>();

        final String wifiDirectConfig = ParamsUtils.getString(WIFI_DIRECT_CONFIG);
        // A missing or empty stored string leaves the list empty instead of being parsed.
        if (!TextUtils.isEmpty(wifiDirectConfig)) {
            // The TypeToken carries the generic element type, so Gson builds WiFiDirectConfig
            // objects rather than generic maps.
            List<WiFiDirectConfig> wifiDirectConfigs = GsonUtils.fromJson(wifiDirectConfig, new TypeToken<List<WiFiDirectConfig>>(){}.getType());
            autoReconnectionWiFiDirectConfigList.addAll(wifiDirectConfigs);
        }
    }

    /**
     * 是否为Group Owner
     * @return 是否为Group Owner
     */
    public boolean isWifiDirectGroupOwner() {
        return ParamsUtils.getBoolean(WIFI_DIRECT_GROUP_OWNER, false);
    }

    public void setWifiDirectGroupOwner() {
        ParamsUtils.setBoolean(WIFI_DIRECT_GROUP_OWNER, true);
    }

    public void removeWifiDirectGroupOwner() {
        // Deletes the key instead of storing false; later reads then fall back to the default
        // false.
        ParamsUtils.remove(WIFI_DIRECT_GROUP_OWNER);
    }

    /**
     * 获取自动重连的WiFi Direc列表
     * @return 自动重连的WiFi Direc列表
     */
    public List<WiFiDirectConfig> getWiFiDirectConfigList() {
        // Returns the live list, not a copy; changes made through it are not saved until add,
        // remove or clear runs.
        return autoReconnectionWiFiDirectConfigList;
    }

    /**
     * 添加自动重连的WiFi Direc
     * @param wifiDirectConfig
     */
    public void addWiFiDirectConfig(WiFiDirectConfig wifiDirectConfig) {
        // Duplicates are found through WiFiDirectConfig.equals, so an equal config is kept only
        // once.
        if (!autoReconnectionWiFiDirectConfigList.contains(wifiDirectConfig)) {
            autoReconnectionWiFiDirectConfigList.add(wifiDirectConfig);
        }

        // The full list is rewritten even when nothing was added.
        ParamsUtils.setString(WIFI_DIRECT_CONFIG, GsonUtils.toJson(autoReconnectionWiFiDirectConfigList));
    }

    /**
     * 移除自动重连的WiFi Direc
     * @param wifiDirectConfig
     */
    public void removeWiFiDirectConfig(WiFiDirectConfig wifiDirectConfig) {
        if (autoReconnectionWiFiDirectConfigList.contains(wifiDirectConfig)) {
            autoReconnectionWiFiDirectConfigList.remove(wifiDirectConfig);
        }

        // Saved even when the config was not present, so storage always mirrors the current list.
        ParamsUtils.setString(WIFI_DIRECT_CONFIG, GsonUtils.toJson(autoReconnectionWiFiDirectConfigList));
    }

    /**
     * 清除所有自动重连的WiFi Direct列表
     */
    public void clearWiFiDirectConfig() {
        autoReconnectionWiFiDirectConfigList.clear();

        ParamsUtils.setString(WIFI_DIRECT_CONFIG, GsonUtils.toJson(autoReconnectionWiFiDirectConfigList));
    }


    /**
     * The JVM initialises Holder on the first getInstance call only, so the instance, and its
     * storage read, are created once and lazily.
     */
    private static class Holder {
        private static final WiFiDirectConfigManager INSTANCE = new WiFiDirectConfigManager();
    }

    public static WiFiDirectConfigManager getInstance() {
        return Holder.INSTANCE;
    }
}
