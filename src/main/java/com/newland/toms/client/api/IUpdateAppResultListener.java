package com.newland.toms.client.api;

/**
 * App update result: updated, or an error code only.
 */
public interface IUpdateAppResultListener {
    public void onUpdated();

    public void onError(int code);
}
