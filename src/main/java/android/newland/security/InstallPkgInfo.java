/*
 * Models install-package settings built from a Context: a mode and signer MD5 list per package,
 * and a third-party enabled flag. As shown, the constructor always throws RuntimeException, so no
 * instance can be made here.
 */
package android.newland.security;

import android.content.Context;

import java.util.List;

public class InstallPkgInfo {
public InstallPkgInfo(Context context) {
throw new RuntimeException("Stub!");
}
public boolean delete() {
return false;
}
public String getInstallPkgInfo() {
return null;
}
public List<String> getPackages() {
return null;
}
public boolean setMode(String pkg, int mode, List<String> signerMd5s) {
return false;
}
public boolean getThirdEnabled() {
return false;
}
public boolean setThirdEnabled(String pkg, boolean enabled) {
return false;
}
private void updateConfig(String streamcControlFilePath) {
}
}
