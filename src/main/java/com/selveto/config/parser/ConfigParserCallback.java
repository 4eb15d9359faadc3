/*
 * Lets the caller decide whether a parsed file version should be saved.
 */
package com.selveto.config.parser;

public interface ConfigParserCallback {
    boolean hasNewVersion(int version);
}
