package com.newland.toms.client.api;

/**
 * Result code of registering for update notices: 0 when added.
 */
public interface IAddUpdateAppNotificationListener {
    public void onResult(int code);
}
