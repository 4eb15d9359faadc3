/*
 * Lazily builds a single Dock on the first getDock call and returns that same instance afterwards,
 * so the Context passed first is the one the Dock is built with and later contexts are ignored.
 */
package com.newland.nsdk.dock;

import android.content.Context;

/**
 * 外设管理类(单例模式)
 */
public class DockManager {

    private volatile static Dock dock;

    /**
     * 获取Dock实例
     * 
     * @param context
     *            环境变量
     * @return 外设管理实例对象
     */
    public synchronized static Dock getDock(Context context) {
        if (dock == null) {
            synchronized (DockManager.class) {
                if (dock == null) {
                    dock = new Dock(context);
                }
            }
        }
        return dock;
    }
}
