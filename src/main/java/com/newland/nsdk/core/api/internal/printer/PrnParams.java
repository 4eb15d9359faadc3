/*
 * Holds two printer settings with plain getters and setters: a high-quality mode flag, false by
 * default, and its gray level, 1 by default and never range-checked.
 */
package com.newland.nsdk.core.api.internal.printer;

public class PrnParams {
    private boolean enableHighQualityMode;
    private int highQualityGray = 1;

    public int getHighQualityGray() {
        return highQualityGray;
    }

    public boolean isEnableHighQualityMode() {
        return enableHighQualityMode;
    }

    public void setEnableHighQualityMode(boolean enableHighQualityMode) {
        this.enableHighQualityMode = enableHighQualityMode;
    }

    public void setHighQualityGray(int highQualityGray) {
        this.highQualityGray = highQualityGray;
    }
}
