/*
 * Maps a touchscreen element to its version, touch point count and resolution. Only the count is
 * parsed as a number, and the other two stay as the text found in the XML.
 */
package com.selveto.hyperterminal.terminal.terminalinfo.parser.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("touchscreen")
public class TouchScreenInfo {
    @XStreamAlias("version")
    private String touchscreenVersion;//触摸屏版本
    @XStreamAlias("count")
    private Integer touchscreenCount;//触摸屏触摸点数量
    /**
     * Stored as a single string rather than as separate numbers, so any splitting into width and
     * height is left to the caller.
     */
    @XStreamAlias("resolution")
    private String touchscreenResolution;//触摸屏分辨率

    public Integer getTouchscreenCount() {
        return touchscreenCount;
    }

    public void setTouchscreenCount(Integer touchscreenCount) {
        this.touchscreenCount = touchscreenCount;
    }

    public String getTouchscreenResolution() {
        return touchscreenResolution;
    }

    public void setTouchscreenResolution(String touchscreenResolution) {
        this.touchscreenResolution = touchscreenResolution;
    }

    public String getTouchscreenVersion() {
        return touchscreenVersion;
    }

    public void setTouchscreenVersion(String touchscreenVersion) {
        this.touchscreenVersion = touchscreenVersion;
    }
}
