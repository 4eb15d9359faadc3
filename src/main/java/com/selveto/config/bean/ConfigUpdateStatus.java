/*
 * Outcomes of a configuration load: in progress, applied, failed, or unchanged.
 */
package com.selveto.config.bean;

public enum ConfigUpdateStatus {
    UPDATING,
    SUCCESS,
    FAILED,
    NO_CHANGE
}
