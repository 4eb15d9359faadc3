/*
 * Fetches a configuration archive from the TOMS parameter service, unzips it into an app-specific
 * temp folder and passes the extracted folder to ConfigParser, which saves it under the
 * "toms_remote_configuration_version" key. There are two paths. load blocks in syncConfig until
 * the fetch callback reports or the timeout ends, and returns the status. preLoad binds the
 * service and registers a listener that handles pushed updates and posts their status to the
 * shared LiveData. Both paths share the isUpdating flag, the cached connection flag and the temp
 * directory, whose use parseLock serializes.
 */
package com.selveto.config.source;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import androidx.lifecycle.MutableLiveData;

import com.newland.toms.client.api.IAppParameterFileListener;
import com.newland.toms.client.api.IServiceConnectListener;
import com.newland.toms.client.api.TOMSClientAPIManager;
import com.selveto.config.bean.ConfigUpdateStatus;
import com.selveto.config.dao.ConfigDatabase;
import com.selveto.config.parser.ConfigParser;
import com.selveto.config.parser.ConfigParserCallback;
import com.selveto.nexo.base.utils.FileUtils;
import com.selveto.nexo.base.utils.ParamsUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * TOMS configuration source implementation
 */
public class TomsConfigSource implements ConfigSource, ConfigParserCallback {
    private static final String TAG = "TomsConfigSource";
    /**
     * Both timeouts are counts of TIME_UNIT, so the bind wait is 5 seconds and the fetch wait is 8
     * seconds.
     */
    private static final long CONNECT_TIMEOUT = 5;
    private static final long FETCH_TIMEOUT = 8;
    private static final TimeUnit TIME_UNIT = TimeUnit.SECONDS;

    private final ConfigParser configParser;
    private final MutableLiveData<ConfigUpdateStatus> configLiveData;
    /**
     * Set true before each fetch and cleared in both fetch callbacks; only the listener path
     * checks it and skips a push while it is set.
     */
    private final AtomicBoolean isUpdating = new AtomicBoolean(false);
    /**
     * Guards the shared temp directory, so the sync path and the listener path never clear and
     * refill it at the same time.
     */
    private final Object parseLock = new Object();
    /**
     * Written in the onConnected callback and read by ensureServiceConnected; volatile so the
     * write is visible across threads.
     */
    private volatile boolean hasConnectedParameter = false;

    public TomsConfigSource(MutableLiveData<ConfigUpdateStatus> configLiveData) {
        this.configLiveData = configLiveData;
        // The parser gets this instance as its ConfigParserCallback, so parse results can call
        // back into this source.
        this.configParser = new ConfigParser(
                ConfigDatabase.getInstance().configsDao(),
                this
        );
    }

    @Override
    public void preLoad(Context context) {
        try {
            if (bindService(context)) {
                startConfigListener(context);
            }
        } catch (Exception e) {
            Timber.e("Preload interrupted: %s", e.getMessage());
        }
    }

    @Override
    public ConfigUpdateStatus load(Context context) {
        try {
            return syncConfig(context);
        } catch (Exception e) {
            Timber.e("Load failed: %s", e.getMessage());
            return ConfigUpdateStatus.FAILED;
        }
    }



    /**
     * synchronized makes concurrent load calls run one at a time, but the listener path does not
     * take this lock, which is why parsing also holds parseLock. A failed connection gives
     * NO_CHANGE, not FAILED.
     */
    private synchronized ConfigUpdateStatus syncConfig(Context context) throws InterruptedException, TimeoutException, IOException {
        if (!ensureServiceConnected(context)) {
            Timber.e("config Service connection failed");
            return ConfigUpdateStatus.NO_CHANGE;
        }

        SyncResult<ConfigUpdateStatus> result = new SyncResult<>();
        // Raised before the fetch starts so that a pushed update arriving meanwhile is skipped by
        // the listener.
        isUpdating.set(true);

        fetchConfigFile(context, new ConfigFetchCallback() {
            @Override
            public void onSuccess(ParcelFileDescriptor pfd) {
                try {
                    ConfigUpdateStatus status = parseConfig(context, pfd);
                    result.setData(status);
                } finally {
                    // In finally so the flag is cleared even if parsing throws.
                    isUpdating.set(false);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                result.setError(new Exception("Error " + errorCode + ": " + message));
                isUpdating.set(false);
            }
        });

        // Waits up to FETCH_TIMEOUT seconds for one of the callbacks above; a TimeoutException
        // goes up to load, which returns FAILED.
        return result.get(FETCH_TIMEOUT, TIME_UNIT);
    }


    private void startConfigListener(Context context) {
        Timber.i("Starting config update listener");
        // The application context is registered, and the result is posted to configLiveData
        // because no caller is waiting for it.
        TOMSClientAPIManager.getInstance().addAppParameterUpdateListener(context.getApplicationContext(), () -> {
            if (isUpdating.get()) {
                Timber.i("Update already in progress, skipping");
                return;
            }

            Timber.i("Config update detected");
            isUpdating.set(true);

            fetchConfigFile(context, new ConfigFetchCallback() {
                @Override
                public void onSuccess(ParcelFileDescriptor pfd) {
                    try {
                        ConfigUpdateStatus status = parseConfig(context, pfd);
                        // postValue may be called from any thread and delivers the status to
                        // observers on the main thread.
                        configLiveData.postValue(status);
                        Timber.i("Config update processed: finish");
                    } finally {
                        isUpdating.set(false);
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    Timber.e("Config update failed: %d - %s", errorCode, message);
                    isUpdating.set(false);
                }
            });
        });
    }


    /**
     * Lets each caller decide what happens to the fetched descriptor or error, without depending
     * on the TOMS listener type.
     */
    private interface ConfigFetchCallback {
        void onSuccess(ParcelFileDescriptor pfd);
        void onError(int errorCode, String message);
    }

    /**
     * Returns at once; the callback runs later, when the TOMS listener reports success or an error
     * code.
     */
    private void fetchConfigFile(Context context, ConfigFetchCallback callback) {
        Timber.i("Fetching config file");
        TOMSClientAPIManager.getInstance().getAppParameterFile(context, new IAppParameterFileListener() {
            @Override
            public void onGetParameterFileSuccess(ParcelFileDescriptor pfd) {
                Timber.i("%s Config fetch success", TAG);
                callback.onSuccess(pfd);
            }

            @Override
            public void onError(int errorCode, String message) {
                Timber.e("%s Config fetch failed: %d - %s", TAG, errorCode, message);
                callback.onError(errorCode, message);
            }
        });
    }

    /**
     * hasConnectedParameter is only ever set to true, so after one successful connect this never
     * binds again.
     */
    private boolean ensureServiceConnected(Context context) throws InterruptedException, TimeoutException {
        if (hasConnectedParameter) return true;
        return bindService(context);
    }

    /**
     * Blocks up to CONNECT_TIMEOUT seconds; true comes only from onConnected, and a failure is
     * passed to result as an exception.
     */
    private boolean bindService(Context context) throws InterruptedException, TimeoutException {
        Timber.i("Binding to TOMS service");
        SyncResult<Boolean> result = new SyncResult<>();

        TOMSClientAPIManager.getInstance().connectAppParameterService(
                context.getApplicationContext(),
                new IServiceConnectListener() {
                    @Override
                    public void onConnected() {
                        hasConnectedParameter = true;
                        result.setData(true);
                        Timber.i("TOMS service connected");
                    }

                    @Override
                    public void onFailed(String error) {
                        result.setError(new Exception("Connection failed: " + error));
                        Timber.e("TOMS service connection failed: %s", error);
                    }
                }
        );

        return result.get(CONNECT_TIMEOUT, TIME_UNIT);
    }

    /**
     * Under parseLock it clears the temp dir, writes the stream to FlyParameter.zip, unzips it
     * into FlyParameter and parses that folder. It returns NO_CHANGE if the dir can't be made,
     * FAILED if unzipping fails or any exception is raised, and otherwise the parser's status.
     */
    private ConfigUpdateStatus parseConfig(Context context, ParcelFileDescriptor pfd) {
        Timber.i("Parsing config for module");

        synchronized (parseLock) {
        // The auto-close stream closes the descriptor when the try exits, on every return path.
        try (ParcelFileDescriptor.AutoCloseInputStream inputStream = new ParcelFileDescriptor.AutoCloseInputStream(pfd)) {
            File tempDir = prepareTempDirectory(context);
            if (tempDir == null) {
                Timber.e("tempDir == null");
                return ConfigUpdateStatus.NO_CHANGE;
            }
            // Process file
            File zipFile = createZipFile(tempDir, inputStream);
            // The extraction target lies inside the temp dir, so the next prepareTempDirectory
            // call deletes it too.
            String desPath = tempDir + File.separator + "FlyParameter";

            Timber.i("temp path:%s, desPath:%s, zipPath: %s", tempDir.getAbsolutePath(),desPath,zipFile.getAbsolutePath());

            if (!FileUtils.upZip(zipFile.getAbsolutePath(), desPath)) {
                Timber.e("upZip failed");
                return ConfigUpdateStatus.FAILED;
            }
            // This version key is the same one hasNewVersion reads, so a saved version feeds the
            // next comparison.
            return configParser.parseAndSave(new File(desPath),"toms_remote_configuration_version");
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("Config parsing error: %s", e.getMessage());
            return ConfigUpdateStatus.FAILED;
        }
        }

    }

    private File prepareTempDirectory(Context context) {
        // Deleting first keeps files from an earlier archive out of this extraction; null means
        // the folder is missing and mkdirs failed.
        File tempDir = new File(context.getExternalFilesDir(null), "FlyParameterTemp");
        FileUtils.delete(tempDir, true);

        if (!tempDir.exists() && !tempDir.mkdirs()) {
            Timber.e("Failed to create temp directory");
            return null;
        }
        Timber.i("Temp directory: %s", tempDir.getAbsolutePath());
        return tempDir;
    }

    private File createZipFile(File tempDir, InputStream is) {
        File zipFile = new File(tempDir, "FlyParameter.zip");
        // The stream is copied in full before the size is logged.
        FileUtils.createFile(zipFile.getPath());
        FileUtils.copyFileByInputStream(is, zipFile);
        Timber.i("Config ZIP created: %s (%d bytes)", zipFile.getName(), zipFile.length());
        return zipFile;
    }

    @Override
    public boolean hasNewVersion(int remoteVersion) {
        // Compare the remote version with the cached one
        long cachedVersion = ParamsUtils.getInt("toms_remote_configuration_version", 0);
        Timber.i("TOMS version check - Cached: %d, New: %d", cachedVersion, remoteVersion);
        return remoteVersion != cachedVersion;
    }
}
