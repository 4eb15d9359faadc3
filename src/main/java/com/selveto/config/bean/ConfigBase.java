package com.selveto.config.bean;

import com.google.gson.JsonObject;

/**
 * A configuration file (.CFG or assets config.json): {"header": {"version": 1}, "body": {...}}.
 * Each member of body is one config key.
 */
public class ConfigBase {
    private ConfigHeader header;
    private JsonObject body;

    public ConfigHeader getHeader() {
        return header;
    }

    public JsonObject getBody() {
        return body;
    }
}
