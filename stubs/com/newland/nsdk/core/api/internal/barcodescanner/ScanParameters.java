/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.internal.barcodescanner;

import android.view.SurfaceView;

/**
 * 扫描参数
 */
public class ScanParameters {
    private SurfaceView surfaceView;
    private int focusMode;
    private boolean soundSwitcher;
    private int timeout;
    private ScannerType scannerType;

    /**
     * 预览界面
     */
    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public int getFocusMode() {
        return focusMode;
    }

    /**
     * 扫描头对焦模式
     */
    public void setFocusMode(int focusMode) {
        this.focusMode = focusMode;
    }

    public boolean isSoundSwitcher() {
        return soundSwitcher;
    }

    /**
     * 扫描成功声音是否打开
     */
    public void setSoundSwitcher(boolean soundSwitcher) {
        this.soundSwitcher = soundSwitcher;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * 扫描超时，单位：毫秒
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * 扫描头
     */
    public void setScannerType(ScannerType scannerType) {
        this.scannerType = scannerType;
    }
}
