/*
 * Runs ParamsUtils.init with the application context during androidx.startup, logs that it
 * finished and returns Timber's forest tree as its result.
 */
package com.selveto.nexo.base.init;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import com.selveto.nexo.base.utils.ParamsUtils;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class ParamsInitializer implements Initializer<Timber.Tree> {

    @Override
    public Timber.Tree create(@NonNull Context context) {
        ParamsUtils.init(context);
        Timber.i("inited: ParamsInitializer");
        return Timber.asTree();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // This dependency makes the startup library create TimberInitializer first, so a tree is
        // already planted when the log line above runs.
        return Collections.singletonList(TimberInitializer.class);
    }
}
