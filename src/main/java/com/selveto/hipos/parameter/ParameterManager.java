/*
 * Fetches this app's parameter zip from a remote parameter service, saves it as parameter.zip in
 * the TOMS parameter directory, and parses it into Setting rows plus one SettingHistory record per
 * analysis. The MD5 of the last successfully analyzed file is stored under PARAMETER_FILE_MD5, and
 * comparing it with the file on disk decides whether to download, re-analyze or do nothing.
 * Downloads go through getAppParameterFile, which connects first when isConnected is false, and
 * getDownloadAppParameterFileFuture lets concurrent callers share one pending download. IParameter
 * services found through ServiceUtils receive the raw map before an update (onPreUpdate) and a
 * signal after analysis (onUpdateCompleted).
 */
package com.selveto.hipos.parameter;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.newland.modules.flyparameterparser.core.handler.ParameterFileHandler;
import com.newland.modules.flyparameterparser.core.model.ParameteFileHeaderInfo;
import com.newland.toms.client.api.TOMSClientAPIManager;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hipos.parameter.data.SettingHistory;
import com.selveto.hipos.parameter.future.AppParameterFileException;
import com.selveto.hipos.parameter.future.AppParameterFileFuture;
import com.selveto.hipos.parameter.future.ServiceConnectionFuture;
import com.selveto.hipos.parameter.interfaces.IParameter;
import com.selveto.hipos.parameter.utils.ZipFileChecker;
import com.selveto.nexo.base.utils.FileUtils;
import com.selveto.nexo.base.utils.Md5Util;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.base.utils.ServiceUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import timber.log.Timber;

public class ParameterManager {

    private static final String PACKAGENAME = "com.newland.pospp.mtms.client.n900";

    /**
     * Holder-class singleton: the JVM creates INSTANCE once, lazily and thread-safely, when
     * getInstance first touches Holder.
     */
    private static class Holder {
        private static final ParameterManager INSTANCE = new ParameterManager();
    }

    public static ParameterManager getInstance() {
        return ParameterManager.Holder.INSTANCE;
    }

    /**
     * Written by the connection callbacks and by disconnect, and read by getAppParameterFile to
     * decide whether it must connect before requesting the file.
     */
    private boolean isConnected;

    private CompletableFuture<Boolean> downloadAppParameterFileFuture;

    /**
     * Callers get the same future while a download is pending; a new download starts only when
     * there is none or the previous one is done, whether it succeeded, failed or was cancelled.
     * For example, two calls during one download share it, and a call after it finishes starts a
     * fresh one.
     */
    public synchronized CompletableFuture<Boolean> getDownloadAppParameterFileFuture() {
        if (downloadAppParameterFileFuture == null || downloadAppParameterFileFuture.isDone()) {
            downloadAppParameterFileFuture = downloadAppParameterFile();
        }

        return downloadAppParameterFileFuture;
    }


    /**
     * Only checks that the client package is installed; it does not test whether the service can
     * actually be bound.
     */
    public boolean isSupport() {
        Timber.d("[Parameter], isSupport...");
        if (!AppUtils.isAppInstalled(PACKAGENAME)) {
            Timber.d("[Parameter], %s isn`t installed.", PACKAGENAME);
            return false;
        }

        return true;
    }

    public boolean isParameterFileDownloaded() {
        File file = new File(StorageManager.getTomsParamFilesDir(), "parameter.zip");
        Timber.d("[Parameter], isParameterFileDownloaded..." + file.exists());
        return file.exists();
    }

    /**
     * True when parameter.zip is missing or its MD5 differs from the one stored after the last
     * successful analysis.
     */
    public boolean isNeedUpdateParameters() {
        Timber.d("[Parameter], isNeedUpdateParameters...");

        File file = new File(StorageManager.getTomsParamFilesDir(), "parameter.zip");
        if (!file.exists()) {
            return true;
        }

        String parameterFileMd5 = ParamsUtils.getString("PARAMETER_FILE_MD5");
        Timber.d("[Parameter], parameterFileMd5=" + parameterFileMd5);

        String localFileMd5 = Md5Util.md5(file);
        Timber.d("[Parameter], localFileMd5=" + localFileMd5);

        return !TextUtils.equals(localFileMd5, parameterFileMd5);
    }


    /**
     * The returned future never completes exceptionally: a connection failure is mapped to false,
     * and either outcome records the state in isConnected.
     */
    public CompletableFuture<Boolean> connectAppParameterService() {
        Timber.d("[Parameter], connectAppParameterService...");

        ServiceConnectionFuture serviceConnectionFuture = new ServiceConnectionFuture();
        TOMSClientAPIManager.getInstance().connectAppParameterService(Utils.getApp(), serviceConnectionFuture);
        return serviceConnectionFuture.thenApply(aBoolean -> {
            isConnected = true;
            return true;
        }).exceptionally(throwable -> {
            isConnected = false;
            return false;
        });
    }

    public void disconnectAppParameterService() {
        TOMSClientAPIManager.getInstance().disconnectAppParameterService(Utils.getApp());
        isConnected = false;
    }

    /**
     * Exceptions thrown inside CompletableFuture stages arrive wrapped in CompletionException, so
     * one level is unwrapped first. True only for an AppParameterFileException whose message
     * starts with "1005" or "3001"; a null or empty message gives false.
     */
    public boolean isNotConfiguredThrowable(Throwable throwable) {
        Throwable cause = throwable instanceof CompletionException ? throwable.getCause() : throwable;
        if (cause instanceof AppParameterFileException) {
            String msg = cause.getMessage();
            if (TextUtils.isEmpty(msg)) {
                return false;
            }

            return msg.startsWith("1005") || msg.startsWith("3001");
        }

        return false;
    }


    /**
     * Each call sends a new request; use getDownloadAppParameterFileFuture to share a download
     * that is already pending.
     */
    public CompletableFuture<Boolean> downloadAppParameterFile() {
        return getAppParameterFile().thenApply(pfd -> {
            File file = new File(StorageManager.getTomsParamFilesDir(), "parameter.zip");
            // AutoCloseInputStream closes the ParcelFileDescriptor when the stream is closed.
            ParcelFileDescriptor.AutoCloseInputStream fis = new ParcelFileDescriptor.AutoCloseInputStream(pfd);
            boolean fileResult = FileUtils.copyFileByInputStream(fis, file);

            //下载结果通知
            TOMSClientAPIManager.getInstance().updateAppParameterResult(Utils.getApp(), fileResult);
            // The copy result is reported to the service before it is returned, on failure as well
            // as on success.
            Timber.d("[Parameter], downloadAppParameterFile result=" + fileResult);

            return fileResult;
        });
    }

    /**
     * The returned future is completed by the service through the AppParameterFileFuture callback.
     * When not connected, the request is sent after the connection attempt completes, whichever
     * boolean that attempt produced.
     */
    public CompletableFuture<ParcelFileDescriptor> getAppParameterFile() {
        AppParameterFileFuture appParameterFileFuture = new AppParameterFileFuture();
        Timber.d("[Parameter], getAppParameterFile isConnected=" + isConnected);
        if (isConnected) {
            TOMSClientAPIManager.getInstance().getAppParameterFile(Utils.getApp(), appParameterFileFuture);
        } else {
            connectAppParameterService().thenAccept(aBoolean -> {
                TOMSClientAPIManager.getInstance().getAppParameterFile(Utils.getApp(), appParameterFileFuture);
            });
        }

        return appParameterFileFuture;
    }

    public CompletableFuture<Boolean> analyzeAppParameterFile() {
        return analyzeAppParameterFile(false);
    }

    /**
     * Runs on the common ForkJoinPool. Any exception during parsing or database writes yields
     * false and leaves the stored MD5 unchanged, so later checks still see the file as not yet
     * analyzed.
     */
    public CompletableFuture<Boolean> analyzeAppParameterFile(boolean needNotify) {
        return CompletableFuture.supplyAsync(() -> {
            try {
                Timber.d("[Parameter], analyzeAppParameterFile...");

                File file = new File(StorageManager.getTomsParamFilesDir(), "parameter.zip");
                ParameterFileHandler parameterFilehander = new ParameterFileHandler(Utils.getApp().getPackageName(), file);
                ParameteFileHeaderInfo header = parameterFilehander.getHeader();
                // Nested groups in the body are flattened into single key/value Settings by
                // getParametersFromMap.
                HashMap<String, Object> map = parameterFilehander.getBody(HashMap.class);
                List<Setting> list = getParametersFromMap(map);

                for (Setting setting : list) {
                    Timber.d("[Parameter], " + setting.key + "=" + setting.value);
                }

                DatabaseManager.getInstance().settingDao().insert(list.toArray(new Setting[]{}));
                // Pattern "Z" writes the zone as an RFC 822 offset such as +0800; there is no
                // colon and no milliseconds.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
                String timeLabel = sdf.format(new Date());

                SettingHistory settingHistory = new SettingHistory();

                settingHistory.app = header.getApp();
                settingHistory.templateVersion = header.getTemplateVersion();
                settingHistory.sn = header.getSn();
                settingHistory.version = header.getVersion();
                settingHistory.parameters = GsonUtils.toJson(list);
                settingHistory.updateTime = timeLabel;

                DatabaseManager.getInstance().settingHistoryDao().insert(settingHistory);

                // The MD5 is stored only after both database inserts succeed, which marks this
                // exact file as analyzed.
                String md5 = Md5Util.md5(file);
                ParamsUtils.setString("PARAMETER_FILE_MD5", md5);

                Timber.i("[Parameter], analyzeAppParameterFile updateTime:%s, version:%s", timeLabel, header.getVersion());


                // When needNotify is true, each IParameter service gets onUpdateCompleted; an
                // exception from one service skips the rest and turns the result into false.
                if (needNotify) {
                    //调用 IParameter 的onUpdateCompleted
                    ServiceUtils.loadServiceToList(IParameter.class)
                            .forEach(service -> {
                                service.onUpdateCompleted();
                            });
                }

                return true;
            } catch (Exception e) {
                Timber.e(e, "[Parameter], analyzeAppParameterFile exception: " + e.getMessage());
                return false;
            }
        });
    }

    /**
     * Recursively flattens nested HashMaps and keeps only leaf keys, so {a=1, g={b=2}} gives [a=1,
     * b=2] and drops the group name g. Identical leaf keys in different groups each produce their
     * own Setting. Values that are not HashMap instances, including other Map types, become one
     * Setting each.
     */
    private List<Setting> getParametersFromMap(HashMap<String, Object> map) {
        List<Setting> list = new ArrayList<>();

        map.forEach((key, value) -> {
            if (value instanceof HashMap) {
                list.addAll(getParametersFromMap((HashMap<String, Object>) value));
            } else {
                list.add(new Setting(key, value));
            }
        });

        return list;
    }

    /**
     * On each service update notification, downloads the file unless a shared parameter file
     * exists, then passes the raw body map to every IParameter.onPreUpdate. It does not call
     * analyzeAppParameterFile itself.
     */
    public void setAppParameterUpdateListener() {
        Timber.d("[Parameter], setAppParameterUpdateListener...");
        TOMSClientAPIManager.getInstance().addAppParameterUpdateListener(Utils.getApp(), () -> {
            Timber.d("[Parameter], addAppParameterUpdateListener onUpdate...");

            //存在共享参数则不进行参数更新
            if (ShareParameterManager.getInstance().isParameterFileExists()) {
                Timber.w("[Parameter], ignore update because the share parameter file exists!!!");
                return;
            }

            // Reuses a pending download instead of starting a second one.
            downloadAppParameterFileFuture = getDownloadAppParameterFileFuture();
            downloadAppParameterFileFuture.thenAccept(success -> {
                if (success) {
                    try {
                        File file = new File(StorageManager.getTomsParamFilesDir(), "parameter.zip");
                        ParameterFileHandler parameterFireHander = new ParameterFileHandler(Utils.getApp().getPackageName(), file);
                        HashMap<String, Object> map = parameterFireHander.getBody(HashMap.class);

                        //调用 IParameter 的onPreUpdate
                        ServiceUtils.loadServiceToList(IParameter.class)
                                .forEach(service -> {
                                    // Each service is wrapped separately so that one failing
                                    // onPreUpdate does not stop the others.
                                    try {
                                        service.onPreUpdate(map);
                                    } catch (Exception e) {
                                        Timber.e(e, "onPreUpdate exception!!!");
                                    }
                                });
                    } catch (Exception e) {
                        Timber.e(e, "[Parameter], onFileDownloaded exception: " + e.getMessage());
                    }
                }
            });
        });
    }

    /**
     * Startup check that is skipped entirely when any IParameter service reports first startup.
     * Stage one returns true ("download") when the file is missing, is not a valid zip, or matches
     * the stored MD5; it returns false when the local file differs from the analyzed one. Stage
     * three analyzes only if the file on disk then differs from the stored MD5. For example, with
     * stored X and file X, a download of Y gives Y≠X, so Y is analyzed; with a local file Z≠X, no
     * download happens and Z is analyzed.
     */
    public void checkAppParameterFileUpdate() {
        boolean isFirstStartup = ServiceUtils.loadServiceToList(IParameter.class)
                .stream().anyMatch(service -> {
                    return service.isFirstStartup();
                });

        Timber.d("[Parameter], isFirstStartup=" + isFirstStartup);

        if (isFirstStartup) {
            return;
        }

        CompletableFuture.supplyAsync(() -> {
                    File oldParameterFile = new File(StorageManager.getTomsParamFilesDir(), "parameter.zip");
                    if (!oldParameterFile.exists()) {
                        Timber.d("[Parameter], the parameter file is not exists...");
                        return true;//通过该属性驱动后续流程
                    }

                    if (!ZipFileChecker.isZipFileValid(oldParameterFile)) {
                        Timber.w("[Parameter], the parameter file is corrupted!!!");
                        return true;//通过该属性驱动后续流程
                    }

                    //对比md5
                    String oldParameterFileMD5 = Md5Util.md5(oldParameterFile);
                    String cacheParameterFileMD5 = ParamsUtils.getString("PARAMETER_FILE_MD5");
                    boolean sameParameterFile = TextUtils.equals(oldParameterFileMD5, cacheParameterFileMD5);
                    if (sameParameterFile) {
                        Timber.d("[Parameter], the parameter file is same...");
                        return true;
                    } else {
                        // The local file differs from the analyzed one: skip downloading and analyze it
                        return false;
                    }
                }).thenApplyAsync(readyToDownload -> {
                    Timber.d("[Parameter], downloadAgain=" + readyToDownload);

                    if (readyToDownload) {
                        // join blocks a pool thread until the shared download finishes; if that
                        // download fails, join rethrows and the final stage does not run.
                        return getDownloadAppParameterFileFuture().join();
                    } else {
                        return true;
                    }
                }).thenAccept(downloadSuccess -> {
                    if (downloadSuccess) {
                        String cacheParameterFileMD5 = ParamsUtils.getString("PARAMETER_FILE_MD5");
                        File newParameterFile = new File(StorageManager.getTomsParamFilesDir(), "parameter.zip");
                        String newParameterFileMD5 = Md5Util.md5(newParameterFile);
                        boolean sameParameterFile = TextUtils.equals(newParameterFileMD5, cacheParameterFileMD5);
                        if (sameParameterFile) {
                            Timber.d("[Parameter], This launch no parameterFile update...");
                            return;
                        }

                        // Notifies IParameter services once the analysis succeeds; the returned
                        // future is not awaited.
                        analyzeAppParameterFile(true);
                    }
                });
    }
}
