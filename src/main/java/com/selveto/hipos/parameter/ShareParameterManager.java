/*
 * Copies a parameter zip from a shared folder into app storage, parses it, and turns it into
 * stored settings and listener callbacks. syncShareParameterFile and saveShareParameterFile copy
 * the shared zip into the share subfolder from StorageManager. saveShareParameterFile also caches
 * the package name and gives each IParameter service a flattened preview through onPreUpdateV2.
 * analyzeShareParameterFile then writes the flattened settings and a history row through
 * DatabaseManager, and caches the file's MD5 under SHARE_PARAMETER_FILE_MD5, which
 * isNeedUpdateParameters and saveShareParameterFile compare against. Both async methods run on
 * CompletableFuture's default pool and report caught exceptions as a result code string.
 */
package com.selveto.hipos.parameter;

import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.newland.modules.flyparameterparser.core.handler.ParameterFileHandler;
import com.newland.modules.flyparameterparser.core.model.ParameteFileHeaderInfo;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hipos.parameter.data.SettingHistory;
import com.selveto.hipos.parameter.interfaces.IParameter;
import com.selveto.nexo.base.utils.FileUtils;
import com.selveto.nexo.base.utils.Md5Util;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.base.utils.ServiceUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import timber.log.Timber;

public class ShareParameterManager {
    /**
     * Section names whose nested maps getParametersFromMap descends into; a nested map under any
     * other key is dropped together with its contents.
     */
    private List<String> KEYS = Arrays.asList("Usage", "Kiosk", "Connection", "Preferences", "Services", "Whitelist", "Unattended", "Advertisement");

    /**
     * Lazy holder: the JVM creates INSTANCE on first access to Holder, so getInstance needs no
     * locking.
     */
    private static class Holder {
        private static final ShareParameterManager INSTANCE = new ShareParameterManager();
    }

    public static ShareParameterManager getInstance() {
        return ShareParameterManager.Holder.INSTANCE;
    }

    /**
     * 同步分享参数文件
     */
    public boolean syncShareParameterFile() {
        // Returns true only when a copy was made and succeeded; false means the shared zip is
        // missing, identical to the internal copy, or could not be copied.
        File shareParameterFile = new File("/data/share/hipos/parameter/parameter.zip");
        if (!shareParameterFile.exists()) {
            return false;
        }
        File innerParameterFile = new File(StorageManager.getShareParamFilesDir(), "parameter.zip");
        if (!innerParameterFile.exists()) {
            // 复制到内部存储目录
            boolean result = FileUtils.copyFile(shareParameterFile, innerParameterFile);
            Timber.d("[Parameter], copy parameter file from %s, result=%s", shareParameterFile.getAbsolutePath(),result);
            return result;
        } else {
            // Compares against the internal copy itself, not the cached MD5, so a changed shared
            // file is copied even if it has not been analyzed yet.
            String shareParameterFileMd5 = Md5Util.md5(shareParameterFile);
            String innerParameterFileMd5 = Md5Util.md5(innerParameterFile);
            if (!TextUtils.equals(shareParameterFileMd5, innerParameterFileMd5)) {
                // 复制到内部存储目录
                boolean result = FileUtils.copyFile(shareParameterFile, innerParameterFile);
                Timber.d("[Parameter], copy newer parameter file from %s, result=%s", shareParameterFile.getAbsolutePath(),result);
                return result;
            }
        }
        return false;
    }

    /**
     * 是否存在参数文件
     */
    public boolean isParameterFileExists() {
        File parameterFile = new File(StorageManager.getShareParamFilesDir(), "parameter.zip");
        Timber.d("[Parameter], isShareParameterFileExists..." + parameterFile.exists());
        return parameterFile.exists();
    }

    /**
     * 是否需要更新参数
     */
    public boolean isNeedUpdateParameters() {
        Timber.d("[Parameter], isNeedUpdateParameters...");

        File parameterFile = new File(StorageManager.getShareParamFilesDir(), "parameter.zip");
        if (!parameterFile.exists()) {
            Timber.d("[Parameter], parameterFile not exist");
            return false;
        }

        String shareParameterFileMd5 = Md5Util.md5(parameterFile);
        Timber.d("[Parameter], shareParameterFileMd5=" + shareParameterFileMd5);

        // 获取缓存的参数文件md5
        String cacheParameterFileMd5 = ParamsUtils.getString("SHARE_PARAMETER_FILE_MD5");
        Timber.d("[Parameter], cacheParameterFileMd5=" + cacheParameterFileMd5);

        // The cached MD5 is written only by analyzeShareParameterFile after its database writes,
        // so this stays true after a new file is copied until analysis finishes; with nothing
        // cached yet it is true for any non-null file hash.
        return !TextUtils.equals(shareParameterFileMd5, cacheParameterFileMd5);
    }

    /**
     * 保存参数文件
     *
     * @param packageName           包名
     * @param shareParameterZipPath 参数文件路径
     */
    public CompletableFuture<String> saveShareParameterFile(String packageName, String shareParameterZipPath) {
        // Runs on the common ForkJoinPool, since supplyAsync gets no executor; an exception from
        // the copy, the parser or the cast of Usage also ends in PARAMETER_FILE_PARSING_FAIL.
        return CompletableFuture.supplyAsync(() -> {
            try {
                Timber.d("[Parameter], analyzeShareParameterFile...");

                // A null or empty path falls back to the fixed shared zip location.
                File shareParameterFile = new File(TextUtils.isEmpty(shareParameterZipPath) ?
                        "/data/share/hipos/parameter/parameter.zip" : shareParameterZipPath);

                if (!shareParameterFile.exists()) {
                    return "PARAMETER_FILE_NOT_FOUND";
                }
                // The path comes with a broadcast any app can send, so only a file kept inside the
                // shared parameter folder is taken.
                String shareParameterDir = new File(ParameterConstant.SHARE_PARAMETER_FILE_PATH_DEFULT).getParentFile().getCanonicalPath() + File.separator;
                if (!shareParameterFile.getCanonicalPath().startsWith(shareParameterDir)) {
                    return "PARAMETER_FILE_NOT_FOUND";
                }

                String shareParameterFileMd5 = Md5Util.md5(shareParameterFile);

                // 比较参数文件md5值
                String cacheParameterFileMd5 = ParamsUtils.getString("SHARE_PARAMETER_FILE_MD5");
                // An unchanged file returns SUCCESS without copying or notifying listeners,
                // because this MD5 is only cached once the file has been analyzed.
                if (TextUtils.equals(shareParameterFileMd5, cacheParameterFileMd5)) {
                    Timber.d("[Parameter], the share parameter file is same...");
                    return "SUCCESS";
                }

                File parameterFile = new File(StorageManager.getShareParamFilesDir(), "parameter.zip");

                // 复制到内部存储目录
                boolean result = FileUtils.copyFile(shareParameterFile, parameterFile);
                if (!result) {
                    return "PARAMETER_FILE_SAVE_FAIL";
                }

                // 缓存包名
                String appPackageName = TextUtils.isEmpty(packageName) ? Utils.getApp().getPackageName() : packageName;
                ParamsUtils.setString("SHARE_PARAMETER_PACKAGE_NAME", appPackageName);

                ParameterFileHandler parameterFileHandler = new ParameterFileHandler(appPackageName, parameterFile, true);

                // 解析body
                HashMap<String, Object> parameter = parameterFileHandler.getBody(HashMap.class);
                // Entries of the Usage section are copied up to the top level, overwriting any
                // top-level key of the same name, while the Usage map itself stays in place:
                // {Usage:{A:1}, B:2} becomes {Usage:{A:1}, B:2, A:1}.
                HashMap<String, Object> usage = (HashMap) parameter.get("Usage");
                NullUtils.ifNotNullDo(() -> usage, hashMap -> {
                    hashMap.forEach((key, value) -> {
                        parameter.put(key, value);
                    });
                });

                // 发送onPreUpdateV2通知
                ServiceUtils.loadServiceToList(IParameter.class).forEach(iParameter -> {
                    try {
                        iParameter.onPreUpdateV2(parameter);
                    } catch (Exception e) {
                        Timber.e(e, "onPreUpdateV2 exception!!!");
                    }
                });


                return "SUCCESS";
            } catch (Exception e) {
                Timber.e(e, "[Parameter], preAnalyzeShareParameterFile exception: " + e.getMessage());
                return "PARAMETER_FILE_PARSING_FAIL";
            }
        });
    }

    /**
     * 解析分享参数文件
     */
    public CompletableFuture<String> analyzeShareParameterFile() {
        // Reuses the package name cached by saveShareParameterFile and the internal copy it made,
        // so it is meant to follow that call; a missing cached name falls back to this app's
        // package in the two-argument method.
        String packageName = ParamsUtils.getString("SHARE_PARAMETER_PACKAGE_NAME");
        File parameterFile = new File(StorageManager.getShareParamFilesDir(), "parameter.zip");
        return analyzeShareParameterFile(packageName, parameterFile.getAbsolutePath());
    }

    /**
     * 解析分享参数文件
     *
     * @param packageName           包名
     * @param shareParameterZipPath 参数文件路径（绝对路径）
     */
    public CompletableFuture<String> analyzeShareParameterFile(String packageName, String shareParameterZipPath) {
        // Unlike saveShareParameterFile, this checks neither the folder nor the cached MD5, so the
        // same file is parsed and stored again on every call, adding another history row each
        // time.
        return CompletableFuture.supplyAsync(() -> {
            try {
                Timber.d("[Parameter], analyzeShareParameterFile...");

                File parameterFile;
                if (!TextUtils.isEmpty(shareParameterZipPath)) {
                    parameterFile = new File(shareParameterZipPath);
                } else {
                    parameterFile = new File(StorageManager.getShareParamFilesDir(), "parameter.zip");
                }

                if (!parameterFile.exists()) {
                    return "PARAMETER_FILE_NOT_FOUND";
                }

                String appPackageName = TextUtils.isEmpty(packageName) ? Utils.getApp().getPackageName() : packageName;

                ParameterFileHandler parameterFileHandler = new ParameterFileHandler(appPackageName, parameterFile, true);

                // 解析header
                ParameteFileHeaderInfo headerInfo = parameterFileHandler.getHeader();

                // 解析body
                HashMap<String, Object> parameter = parameterFileHandler.getBody(HashMap.class);
                // Flattening happens before any write, so a parse failure leaves the database
                // untouched.
                List<Setting> parameters = getParametersFromMap(parameter);

                parameters.forEach(setting -> {
                    Timber.d("[Parameter], " + setting.key + "=" + setting.value);
                });
                // T_SETTING is keyed by KEY and the insert uses REPLACE, so file values overwrite
                // stored ones while keys absent from the file keep their old rows; if one key
                // appears in two sections, the one later in the list wins, and HashMap order
                // decides which that is.
                DatabaseManager.getInstance().settingDao().insert(parameters.stream().toArray(Setting[]::new));


                // 时间戳
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
                String updateTime = simpleDateFormat.format(new Date());

                SettingHistory settingHistory = new SettingHistory();
                settingHistory.app = headerInfo.getApp();
                settingHistory.templateVersion = headerInfo.getTemplateVersion();
                settingHistory.sn = headerInfo.getSn();
                settingHistory.version = headerInfo.getVersion();
                // The history keeps the flattened list as JSON, not the nested map, so the section
                // names are not stored.
                settingHistory.parameters = GsonUtils.toJson(parameters);
                settingHistory.updateTime = updateTime;

                DatabaseManager.getInstance().settingHistoryDao().insert(settingHistory);


                // 保存参数文件md5值
                String fileMd5 = Md5Util.md5(parameterFile);
                ParamsUtils.setString("SHARE_PARAMETER_FILE_MD5", fileMd5);

                Timber.i("[Parameter], analyzeAppParameterFile updateTime: " + updateTime);

                // 判断是否第一次开机
                boolean isFirstStartup = ServiceUtils.loadServiceToList(IParameter.class)
                        .stream().anyMatch(iParameter -> iParameter.isFirstStartup());
                if (!isFirstStartup) {
                    // 发送参数更新完成通知回调
                    ServiceUtils.loadServiceToList(IParameter.class).forEach(iParameter -> {
                        iParameter.onUpdateCompleted();
                    });
                }
                return "SUCCESS";
            } catch (Exception e) {
                Timber.e(e, "[Parameter], analyzeAppParameterFile exception: " + e.getMessage());
                return "PARAMETER_FILE_PARSING_FAIL";
            }
        });
    }

    /**
     * hashmap转list
     */
    private List<Setting> getParametersFromMap(HashMap<String, Object> parametersMap) {
        List<Setting> settingList = new java.util.ArrayList<>();
        parametersMap.forEach((key, value) -> {
            if (value instanceof HashMap) {
                if (KEYS.contains(key)) {
                    settingList.addAll(getParametersFromMap((HashMap<String, Object>) value));
                }
            } else {
                settingList.add(new Setting(key, value));
            }
        });
        return settingList;
    }

    /**
     * Sends the result code as an implicit broadcast; FLAG_INCLUDE_STOPPED_PACKAGES lets receivers
     * in apps still in the stopped state get it too.
     */
    public static void sendParameterUpdateResultBroadcast(String resultCode) {
        Timber.d("[Parameter], resultCode=" + resultCode);
        Intent intent = new Intent("com.selveto.hyperterminal.ACTION_PARAMETER_UPDATE_RESULT");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("resultCode", resultCode);
        Utils.getApp().sendBroadcast(intent);
    }
}
