/*
 * An App Startup initializer that opens the parameter database for every package. In the
 * com.selveto.hyperterminal package it also syncs the shared parameter file. If that file exists
 * it is parsed only when an update is needed; otherwise the parameter update listener is set and
 * an update check is started.
 */
package com.selveto.hipos.parameter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.nexo.base.init.ParamsInitializer;
import com.selveto.nexo.base.init.TimberInitializer;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class ParameterInitializer implements Initializer<Object> {
    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        Timber.d("ParameterInitializer !!!!!");
        DatabaseManager.getInstance().init(context);
        // Other packages stop after database init, so only this package handles shared or remote
        // parameter files.
        if ("com.selveto.hyperterminal".equals(context.getPackageName())) {
            ShareParameterManager.getInstance().syncShareParameterFile();
            if(ShareParameterManager.getInstance().isParameterFileExists()){
                Timber.w("[Parameter], the share parameter file exists!!!");
                if(ShareParameterManager.getInstance().isNeedUpdateParameters()){
                    ShareParameterManager.getInstance().analyzeShareParameterFile();
                }
            }else{
                // The listener is set before the update check starts.
                ParameterManager.getInstance().setAppParameterUpdateListener();
                ParameterManager.getInstance().checkAppParameterFileUpdate();
            }
        }
        Timber.i("ParameterInitializer inited: " + context.getPackageName());
        return new Object();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // App Startup runs these first, so Timber logging and the params store are ready before
        // create runs.
        return Arrays.asList(TimberInitializer.class, ParamsInitializer.class);
    }
}
