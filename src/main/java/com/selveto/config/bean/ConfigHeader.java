package com.selveto.config.bean;

/**
 * The "header" object of a configuration file.
 */
public class ConfigHeader {
    private int version;

    public int getVersion() {
        return version;
    }
}
