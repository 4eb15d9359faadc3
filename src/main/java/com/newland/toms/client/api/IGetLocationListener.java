/*
 * Callback for a location request, receiving a LocationInfo on success or an error code and
 * message.
 */
package com.newland.toms.client.api;

public interface IGetLocationListener {
    public void onSuccess(LocationInfo locationInfo);

    public void onError(int code, String message);
}
