/*
 * Groups static calls for file signature checks, package download and deletion, and lookups of
 * config, signer and version by tag or package. Each method either throws RuntimeException, as the
 * constructor does, or returns a fixed value, -104 or null.
 */
package android.newland.security;

import android.content.Context;

import java.util.Set;

public class SecurityFileManager {
public static final String APPAUTH_LIBRARY = "appAuth";

public SecurityFileManager() {
throw new RuntimeException("Stub!");
}

public static boolean VerifyFileSignature(String filePath, String signature) {
throw new RuntimeException("Stub!");
}

/**
 * Returns -104 for any context, path and sign flag.
 */
public static int downloadAppVerifyLib(Context context, String filePath, boolean sign) {
return -104;
}

public static int downloadPackage(String filePath, boolean needSign) {
throw new RuntimeException("Stub!");
}

public static Set<String> getAllPackages() {
throw new RuntimeException("Stub!");
}

public static String[] getAppVerifyLibInfo() {
return null;
}

public static String getConfigByTag(String tag) {
return null;
}

public static String[] getPkgVersions(String packageName) {
throw new RuntimeException("Stub!");
}

public static String getSignerByTag(String tag) {
return null;
}

/**
 * As the only synchronized method, concurrent calls serialize on the SecurityFileManager class
 * lock.
 */
public static synchronized boolean deletePkg(String packageName) {
throw new RuntimeException("Stub!");
}
}
