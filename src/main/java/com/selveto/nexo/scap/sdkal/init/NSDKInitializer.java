package com.selveto.nexo.scap.sdkal.init;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.selveto.nexo.base.init.TimberInitializer;
import com.selveto.nexo.scap.sdkal.NSDKDeviceSDK;

import java.util.Collections;
import java.util.List;

/**
 * Startup initializer of the device SDK. The result is what NSDKDeviceSDK.init returns: false off
 * Newland hardware.
 */
public class NSDKInitializer implements Initializer<Boolean> {

    @NonNull
    @Override
    public Boolean create(@NonNull Context context) {
        return NSDKDeviceSDK.getInstance().init(context);
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // NSDKDeviceSDK logs through Timber.
        return Collections.singletonList(TimberInitializer.class);
    }
}
