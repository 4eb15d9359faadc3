package com.newland.pospp.mtms.client.n900;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Stand-in for the terminal-management app's own configuration (the app is not available here).
 * Settings are JVM system properties:
 * toms.dataDir        folder of the management app's files (default: filesDir/toms)
 * toms.parameterDir   folder of parameter files, one per app: PACKAGE.zip (default: dataDir/parameters)
 * toms.updateDir      folder of app updates, one per app: PACKAGE.apk (default: dataDir/updates)
 * toms.mssUrl         base URL of the receipt/key server (default: http://localhost:8090)
 * toms.appStoreUrl    base URL of the app store server (default: http://localhost:8090)
 * toms.oid            the customer organisation id (default: empty)
 */
class StandInSettings {

    static File dataDir(Context context) {
        return dir(System.getProperty("toms.dataDir"), new File(context.getFilesDir(), "toms"));
    }

    static File parameterDir(Context context) {
        return dir(System.getProperty("toms.parameterDir"), new File(dataDir(context), "parameters"));
    }

    static File updateDir(Context context) {
        return dir(System.getProperty("toms.updateDir"), new File(dataDir(context), "updates"));
    }

    static String url(String key) {
        return System.getProperty(key, "http://localhost:8090");
    }

    static String oid() {
        return System.getProperty("toms.oid", "");
    }

    /**
     * Appends one line to a file under the data folder, creating the folders it needs.
     */
    static void appendLine(Context context, String path, String line) throws IOException {
        File file = new File(dataDir(context), path);
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line + "\n");
        }
    }

    private static File dir(String setting, File fallback) {
        File dir = setting == null || setting.isEmpty() ? fallback : new File(setting);
        dir.mkdirs();
        return dir;
    }
}
