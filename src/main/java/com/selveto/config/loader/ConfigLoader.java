/*
 * Tries the configuration sources one after another until one applies a new configuration, and
 * posts the result to the shared status LiveData. preLoad must run on every source before
 * loadConfig is called.
 */
package com.selveto.config.loader;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.selveto.config.bean.ConfigUpdateStatus;
import com.selveto.config.source.AssertSource;
import com.selveto.config.source.ConfigSource;
import com.selveto.config.source.SDCardConfigSource;
import com.selveto.config.source.TomsConfigSource;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ConfigLoader {
    private final List<ConfigSource> sources = new ArrayList<>();
    private final MutableLiveData<ConfigUpdateStatus> configLiveData;

    public ConfigLoader(MutableLiveData<ConfigUpdateStatus> configLiveData) {
        this.configLiveData = configLiveData;
        // List order is priority: SD card, then remote, then bundled assets.
        sources.add(new SDCardConfigSource());//本地source
        // The remote source also receives the status LiveData.
        sources.add(new TomsConfigSource(configLiveData));//远端source
        sources.add(new AssertSource());//本地source
    }


    public void init(Context context) {
        for (ConfigSource s : sources) {
            s.preLoad(context);  // 调用preLoad方法
        }
    }

    public void loadConfig(Context context) {
        ConfigUpdateStatus status = ConfigUpdateStatus.UPDATING;
        for (ConfigSource s : sources) {
            status = s.load(context);
            // A null, NO_CHANGE or FAILED status moves on to the next source.
            if (status != null && status.equals(ConfigUpdateStatus.SUCCESS)) {
                Timber.i("loadConfig finish");
                configLiveData.postValue(status);
                return;
            }
        }

        // Reached only when no source succeeded; posts the status of the asset source, which is
        // last, even when that status is null.
        configLiveData.postValue(status);
    }
}
