/*
 * Controls app network access through lists of package names: a block list with lock and unlock
 * calls, a white list with a mode switch, ping rules, and global block and white lists. As shown,
 * the int-returning calls return -1, the boolean calls return false and the list queries return
 * null, with no state shared between them.
 */
package android.newland.net;

import java.util.List;

public class AppNetworkManager {
public void ctrlNetworkBlUnLock() {
}
/**
 * Lock takes a whole list at once, while the Add and Delete calls change one package at a time.
 */
public int ctrlNetworkBlLock(List<String> packages) {
return -1;
}
public List<String> ctrlNetworkBlockListQuery() {
return null;
}
public int ctrlNetworkBlockList(List<String> packages) {
return -1;
}
public int ctrlNetworkBlockListAdd(String packageName) {
return -1;
}
public int ctrlNetworkBlockListDelete(String packageName) {
return -1;
}
public boolean allowPing() {
return false;
}
public boolean disallowPing() {
return false;
}
public boolean clearPingRule() {
return false;
}
public void enableWhiteMode() {
}
public boolean isWhiteMode() {
return false;
}
public List<String> ctrlNetworkWhiteListQuery() {
return null;
}
public int ctrlNetworkWhiteListAdd(String packageName) {
return -1;
}
public int ctrlNetworkWhiteListDelete(String packageName) {
return -1;
}
public List<String> globalNetworkBlockListQuery() {
return null;
}
public int globalNetworkBlockListAdd(String packageName) {
return -1;
}
public int globalNetworkBlockListDelete(String packageName) {
return -1;
}
public List<String> globalNetworkWhiteListQuery() {
return null;
}
public int globalNetworkWhiteListAdd(String packageName) {
return -1;
}
public int globalNetworkWhiteListDelete(String packageName) {
return -1;
}
}
