/*
 * Adapts the parameter-file listener into a CallbackFuture. A success callback completes it with
 * the ParcelFileDescriptor, and an error callback logs the code and message, then completes it
 * exceptionally with an AppParameterFileException carrying both.
 */
package com.selveto.hipos.parameter.future;

import android.os.ParcelFileDescriptor;

import com.newland.toms.client.api.IAppParameterFileListener;
import com.selveto.nexo.base.future.CallbackFuture;

import timber.log.Timber;

/**
 * 参数获取文件描述符
 */
public class AppParameterFileFuture extends CallbackFuture<ParcelFileDescriptor> implements IAppParameterFileListener {

    @Override
    public void onGetParameterFileSuccess(ParcelFileDescriptor pfd) {
        super.onResponse(pfd);
    }

    @Override
    public void onError(int code, String messages) {
        Timber.e("[Parameter], GetAppParameterFileFuture code=" + code + ",message=" + messages);
        super.completeExceptionally(new AppParameterFileException(code, messages));
    }
}
