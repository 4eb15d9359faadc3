/*
 * Carries scanner options across a Parcel. Three options are nullable Booleans, where null means
 * the caller left the choice unset, each written as one byte with -1 for null, 1 for true and 0
 * for false; the multi-scan flag is a plain boolean written as 1 or 0.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫描上下文
 *
 */
public class ScannerContext implements Parcelable{

    public static final Creator<ScannerContext> CREATOR = new Creator<ScannerContext>() {
        @Override
        public ScannerContext createFromParcel(Parcel in) {
            return new ScannerContext(in);
        }

        @Override
        public ScannerContext[] newArray(int size) {
            return new ScannerContext[size];
        }
    };

    /**
     * Written with writeParcelable, so it may be null and is restored with ScannerType's class
     * loader.
     */
    private ScannerType type;

    /**
     * 是否有扫码界面
     */
    private Boolean hasView = null;
    /**
     * 是否启用闪光灯
     */
    private Boolean focusLight = null;
    /**
     * 是否启用摄像头
     */
    private Boolean cameraLight = null;
    /**
     * 是否可以多次扫描
     */
    private boolean isMultiple = false;

    public ScannerContext() {
    }

    /**
     * Reads in the same order writeToParcel writes. The last two bytes are read inside try blocks,
     * so a failure there is logged and leaves cameraLight null and isMultiple false, their initial
     * values, instead of failing the whole read.
     */
    ScannerContext(Parcel in) {
        type = in.readParcelable(ScannerType.class.getClassLoader());
        byte b = in.readByte();
        // Decodes the tri-state byte: -1 gives null, 0 gives false, any other value gives true.
        hasView = b == -1 ? null : b != 0;
        b = in.readByte();
        focusLight = b == -1 ? null : b != 0;
        try {
            b = in.readByte();
            cameraLight = b == -1 ? null : b != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            b = in.readByte();
            isMultiple = b != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫码类型
     *
     * @return
     */
    @Deprecated
    public ScannerType getType() {
        return type;
    }

    /**
     * 扫码类型
     *
     * @param type
     * @return
     */
    @Deprecated
    public ScannerContext setType(ScannerType type) {
        this.type = type;
        return this;
    }

    /**
     * Returns null when the option was never set or arrived as -1 in a parcel.
     */
    public Boolean isHasView() {
        return hasView;
    }

    /**
     * 是否有扫码界面
     *
     * @param hasView
     * @return
     */
    public ScannerContext setHasView(boolean hasView) {
        this.hasView = hasView;
        return this;
    }

    public Boolean isFocusLight() {
        return focusLight;
    }

    /**
     * Unlike the other setters this one takes a Boolean, so passing null resets the option to
     * unset.
     */
    public ScannerContext setFocusLight(Boolean focusLight) {
        this.focusLight = focusLight;
        return this;
    }

    public boolean isMultiple() {
        return isMultiple;
    }

    /**
     * 是否开启连扫
     *
     * @param multiple
     * @return
     */
    public ScannerContext setMultiple(boolean multiple) {
        isMultiple = multiple;
        return this;
    }

    public Boolean isCameraLight() {
        return cameraLight;
    }

    /**
     * 是否启用摄像头
     *
     * @param cameraLight
     * @return
     */
    public ScannerContext setCameraLight(boolean cameraLight) {
        this.cameraLight = cameraLight;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(type, flags);
        // Example: hasView null writes -1, true writes 1, false writes 0; the cast keeps -1 within
        // a byte.
        dest.writeByte((byte) (hasView == null ? -1 : hasView ? 1 : 0));
        dest.writeByte((byte) (focusLight == null ? -1 : focusLight ? 1 : 0));
        dest.writeByte((byte) (cameraLight == null ? -1 : cameraLight ? 1 : 0));
        dest.writeByte((byte) (isMultiple ? 1 : 0));
    }
}
