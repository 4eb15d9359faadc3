/*
 * Reads a JSON .CFG file from a directory and, when the callback accepts its header version,
 * writes every body entry into the configs table. Each key's repository cache entry is dropped as
 * it is written, the version is recorded in preferences, and the outcome is returned as a
 * ConfigUpdateStatus for the loader.
 */
package com.selveto.config.parser;

import static com.selveto.config.constant.ConfigConstant.SAVE_CONFIG_DB_SUCCESS;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.selveto.config.bean.ConfigBase;
import com.selveto.config.bean.ConfigHeader;
import com.selveto.config.bean.ConfigUpdateStatus;
import com.selveto.config.dao.ConfigEntity;
import com.selveto.config.dao.ConfigsDao;
import com.selveto.config.repository.ConfigRepository;
import com.selveto.nexo.base.utils.ParamsUtils;

import java.io.File;
import java.io.FileReader;
import java.util.Set;

import timber.log.Timber;

public class ConfigParser {

    private final ConfigsDao configsDao;
    private final ConfigParserCallback callback;

    public ConfigParser(ConfigsDao db, ConfigParserCallback callback) {
        this.configsDao = db;
        this.callback = callback;
    }


    /**
     * Returns null for a missing directory, one that cannot be listed or is empty, or one with no
     * name ending in upper-case .CFG; if several match, the last in list order wins.
     */
    private String findCFGPath(File sourceDirectory) {
        String cfgFilePath = null;

        // 获取源路径文件
        File configDirectory = sourceDirectory;
        if (configDirectory == null) {
            Timber.i("source directory not found");
            return null;
        }
        // 获取源路径文件的文件名
        String[] children = configDirectory.list();
        if (children == null || children.length == 0) {
            Timber.e("parseConfig children == null");
            return null;
        }
        // 遍历源路径文件的文件名,查找文件名后缀为.CFG的文件
        for (String child : children) {
            if (child.endsWith(".CFG")) {
                // The path is built from the File's string form, so it is absolute only if the
                // directory was.
                cfgFilePath = configDirectory + File.separator + child;
            }
        }

        if (cfgFilePath == null) {
            Timber.e("parseConfig cfgFilePath == null");
            return null;
        }
        return cfgFilePath;
    }

    public ConfigUpdateStatus parseAndSave(File configSourceDirectory, String versionKey) {
        ConfigUpdateStatus configUpdateStatus = ConfigUpdateStatus.NO_CHANGE;
        String cfgFilePath = findCFGPath(configSourceDirectory);

        if (cfgFilePath == null || cfgFilePath.isEmpty()) {
            Timber.e("parseConfig cfgFilePath == null");
            return ConfigUpdateStatus.NO_CHANGE;
        }
        // 解析参数并保存到数据库
        try (FileReader fr = new FileReader(cfgFilePath)) {
            // An empty file makes Gson return null, and a missing header also throws here; both
            // end in the catch and give FAILED.
            ConfigBase parameterJson = GsonUtils.fromJson(fr, ConfigBase.class);
            JsonObject flyParameterBody = parameterJson.getBody();
            ConfigHeader flyParameterHeader = parameterJson.getHeader();
            int version = flyParameterHeader.getVersion();
            // The callback alone decides, for example by comparing the version with the one stored
            // under versionKey.
            boolean hasNew = callback.hasNewVersion(version);
            // An accepted version with no body still returns NO_CHANGE.
            if (hasNew && flyParameterBody != null) {
                // Obtain all configuration entries
                Timber.d("Download parameter:%s", flyParameterBody.toString());

                // Save all parameters to the database
                Set<String> keySet = flyParameterBody.keySet();
                if (keySet == null) {
                    Timber.e("parseConfig keySet == null");
                    return ConfigUpdateStatus.NO_CHANGE;
                }
                for (String key : keySet) {
                    // Locking ConfigRepository.class makes each write and its cache drop one step
                    // for any code that locks the same class. Each element is stored as JSON text,
                    // so a string value keeps its quotes.
                    synchronized (ConfigRepository.class) {
                        configsDao.insert(new ConfigEntity(key, flyParameterBody.get(key)));
                        ConfigRepository.dropCache(key);
                    }
                }
                // Set after every key has been written; rows written before an exception stay in
                // the table, even though the result is FAILED.
                ParamsUtils.setBoolean(SAVE_CONFIG_DB_SUCCESS, true);

                // The version is recorded only when a key is given, so a caller passing null or ""
                // gets the data saved without its version.
                if (versionKey != null && !versionKey.isEmpty()) {
                    ParamsUtils.setInt(versionKey, version);
                }
                configUpdateStatus = ConfigUpdateStatus.SUCCESS;

                Timber.i("update success");
            } else {
                Timber.i("no change: %s", hasNew);
            }
        } catch (Exception e) {
            // Any exception, including I/O and malformed JSON, becomes FAILED, which lets the
            // loader try the next source.
            Timber.e("Config parsing error: %s", e.getMessage());
            configUpdateStatus = ConfigUpdateStatus.FAILED;
        }

        return configUpdateStatus;
    }
}
