/*
 * Callback for a statistical data operation, whose error carries only a message and no code.
 */
package com.newland.toms.client.api;

public interface IStatisticalDataListener {
    void onSuccess();

    void onError(String message);
}
