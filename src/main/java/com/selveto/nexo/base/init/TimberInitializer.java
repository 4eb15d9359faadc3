/*
 * Plants a Timber DebugTree during androidx.startup so later Timber calls produce output, and
 * returns Timber's forest tree as its result.
 */
package com.selveto.nexo.base.init;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class TimberInitializer implements Initializer<Timber.Tree> {

    @Override
    public Timber.Tree create(@NonNull Context context) {
        Timber.plant(new Timber.DebugTree());
        Timber.i("inited: TimberInitializer");
        return Timber.asTree();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // Having no dependencies lets this run first, and ParamsInitializer lists it as its own
        // dependency.
        return Collections.emptyList();
    }
}
