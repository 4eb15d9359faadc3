package com.newland.toms.client.api;

/**
 * Told when a new parameter file is available; the file itself is fetched with
 * getAppParameterFile.
 */
public interface IAppParameterUpdateListener {
    public void onUpdate();
}
