/*
 * Imports the bundled config.json asset into the config database once. A persisted
 * SAVE_CONFIG_DB_SUCCESS flag makes later loads return NO_CHANGE. Otherwise the asset is parsed
 * into a ConfigBase, and each body entry whose key has no row yet is inserted. The configResource
 * asset folder is then copied under external files, and the flag is set before reporting SUCCESS.
 * A missing body or any exception returns NO_CHANGE without setting the flag, so the next load
 * tries again.
 */
package com.selveto.config.source;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.selveto.config.bean.ConfigBase;
import com.selveto.config.bean.ConfigUpdateStatus;
import com.selveto.config.dao.ConfigDatabase;
import com.selveto.config.dao.ConfigEntity;
import com.selveto.config.dao.ConfigsDao;
import com.selveto.nexo.base.utils.FileUtils;
import com.selveto.nexo.base.utils.ParamsUtils;

import java.io.File;
import java.io.InputStreamReader;
import java.util.Set;

import timber.log.Timber;

public class AssertSource implements ConfigSource {

    private final ConfigsDao configsDao;

    public AssertSource() {
        configsDao = ConfigDatabase.getInstance().configsDao();
    }

    @Override
    public void preLoad(Context context) {

    }

    @Override
    public ConfigUpdateStatus load(Context context) {
        Timber.i("config load AssertSource start");

        boolean isSaveSuccess = ParamsUtils.getBoolean("SAVE_CONFIG_DB_SUCCESS");
        if (isSaveSuccess) {
            return ConfigUpdateStatus.NO_CHANGE;
        }
        try (InputStreamReader inputStreamReader = new InputStreamReader(context.getAssets().open("config.json"))) {
            ConfigBase configBase = GsonUtils.fromJson(inputStreamReader, ConfigBase.class);

            JsonObject parameterBody = configBase.getBody();

            if (parameterBody != null) {
                Timber.i("Download parameter:%s", parameterBody.toString());
                Set<String> keys = parameterBody.keySet();
                for (String key : keys) {
                    // Existing rows are kept, so values already written for a key are not replaced
                    // by the asset's values.
                    if (configsDao.getConfigByKey(key) == null) {
                        configsDao.insert(new ConfigEntity(key, parameterBody.get(key)));
                    }
                }
                File targetDir = new File(context.getExternalFilesDir(null), "FlyParameterTemp/FlyParameter/filestorages/");
                Timber.i("targetDir path :%s", targetDir.getAbsolutePath());

                // The copy's result is only logged, not checked.
                Timber.i("copy config resource :%s", FileUtils.copyFileFromAssets(context, "configResource", targetDir.getAbsolutePath()));

                // The flag is set only once the body was read and its keys inserted.
                ParamsUtils.setBoolean("SAVE_CONFIG_DB_SUCCESS", true);
                return ConfigUpdateStatus.SUCCESS;
            }

        } catch (Exception e) {
            // Failures are logged at info level and fall through to NO_CHANGE.
            Timber.i("import AssertSource config failed! %s", e);
        }
        return ConfigUpdateStatus.NO_CHANGE;
    }

}
