/*
 * Imports a custom_configuration folder from external storage. ConfigParser parses it and saves it
 * to the config database, with this class passed as the parser's callback. After a SUCCESS, the
 * folder's filestorages subfolder replaces the app's FlyParameterTemp target directory. The source
 * folder is deleted only if that copy left files behind. Any other parser status, and any
 * exception, makes load return FAILED.
 */
package com.selveto.config.source;

import android.content.Context;

import com.selveto.config.bean.ConfigUpdateStatus;
import com.selveto.config.constant.ConfigConstant;
import com.selveto.config.dao.ConfigDatabase;
import com.selveto.config.parser.ConfigParser;
import com.selveto.config.parser.ConfigParserCallback;
import com.selveto.nexo.base.utils.FileUtils;

import java.io.File;

import timber.log.Timber;

public class SDCardConfigSource implements ConfigSource, ConfigParserCallback {
    private static final String TAG = "SDCardConfigSource";
    private final ConfigParser parser;

    public SDCardConfigSource() {
        parser = new ConfigParser(ConfigDatabase.getInstance().configsDao(),this);
    }

    @Override
    public void preLoad(Context context) {

    }

    @Override
    public ConfigUpdateStatus load(Context context) {
        Timber.i("%s Loading config for module", TAG);

        try {
            // 1. 验证源目录
            File sourceDir = validateSourceDir();

            // 2. 解析并保存配置
            ConfigUpdateStatus status = parser.parseAndSave(sourceDir, null);

            if (ConfigUpdateStatus.SUCCESS.equals(status)) {
                // 3. 复制配置文件
                File targetDir = copyConfigFiles(context, sourceDir);

                // A failed copy is only logged. The result is still SUCCESS because the parser has
                // already saved the values.
                if (targetDir == null) {
                    Timber.e("%s Failed to copy config files", TAG);
                }
                return ConfigUpdateStatus.SUCCESS;
            }
        } catch (Exception e) {
            Timber.e(e, "%s Load failed: %s", TAG, e.getMessage());
        }
        return ConfigUpdateStatus.FAILED;
    }

    @Override
    public boolean hasNewVersion(int currentMinVersionCode) {
        // Reports a new version whatever currentMinVersionCode is.
        return true;
    }

    private File validateSourceDir() {
        File sourceDir = new File(ConfigConstant.PATH_SD_CARD
                + "custom_configuration" + File.separator);
        if (!sourceDir.exists()) {
            Timber.i("%s Source directory does not exist: %s",
                    TAG, sourceDir.getPath());
            return null;
        }
        if (!sourceDir.isDirectory()) {
            Timber.i("%s Source path is not a directory: %s",
                    TAG, sourceDir.getPath());
            return null;
        }
        return sourceDir;
    }

    private File copyConfigFiles(Context context, File sourceDir) {
        File targetDir = new File(context.getExternalFilesDir(null),
                "FlyParameterTemp/FlyParameter/filestorages/");

        try {
            // The target is wiped first, so no files from an earlier import remain mixed in.
            FileUtils.delete(targetDir,true);
            File sourceFile = new File(sourceDir.getAbsoluteFile() + File.separator + "filestorages");
            FileUtils.copyDir(sourceFile, targetDir);
            Timber.i("%s Config files copied to: %s", TAG, targetDir.getPath());

            // 验证复制结果
            if (targetDir.exists() && targetDir.listFiles() != null
                    && targetDir.listFiles().length > 0) {
                FileUtils.delete(sourceDir,true);
                return targetDir;
            } else {
                Timber.e("%s Copy failed - target directory empty", TAG);
            }
        } catch (Exception e) {
            Timber.e(e, "%s File copy failed: %s", TAG, e.getMessage());
        }
        // Null means the copy threw or left the target empty.
        return null;
    }
}
