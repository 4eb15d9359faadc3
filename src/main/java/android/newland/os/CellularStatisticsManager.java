/*
 * Gives a Context-based getInstance plus queries for cellular statistics by mode and event logs by
 * direction and count. As shown, getInstance returns null.
 */
package android.newland.os;

import android.content.Context;

public class CellularStatisticsManager {
public static CellularStatisticsManager getInstance(Context context) {
return null;
}
public String getCellularStatisticsInfo(int mode) {
return null;
}
public String getEventLog(int direction, int count) {
return null;
}
public void init() {
}
}
