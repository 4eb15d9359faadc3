package com.newland.toms.client.api;

import android.os.ParcelFileDescriptor;

/**
 * Parameter file result: the file's descriptor on success, or an error code with a message.
 */
public interface IAppParameterFileListener {
    public void onGetParameterFileSuccess(ParcelFileDescriptor fd);

    public void onError(int code, String message);
}
