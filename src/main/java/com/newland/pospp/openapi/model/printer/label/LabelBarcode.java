/*
 * Describes a barcode placed on a label: its offset, symbology type, height, whether the data is
 * printed readable below it, rotation, narrow and wide bar widths, and the string to encode. It is
 * parcelled field by field in declaration order. The boolean travels as an int, and the type and
 * rotation travel as nested Parcelables. Unlike the other label parts, its setters return void and
 * cannot be chained.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

import com.newland.pospp.openapi.model.printer.BarcodeType;

/**
 * 条码
 */
public class LabelBarcode implements Parcelable {
    /**
     * 打印内容的×轴偏移量，相对于原点的偏移
     */
    private int offsetX = 0;
    /**
     * 打印内容的Y轴偏移量，相对于原点的偏移
     */
    private int offsetY = 0;
    /**
     * 条形码类型
     */
    private BarcodeType type;
    /**
     * 条形码高度
     */
    private int height = 100;
    /**
     * 条形码下方数据打印，是否打印条形码数据
     */
    private boolean readable = true;
    /**
     * 条形码旋转角度
     */
    private Rotation rotation = Rotation.DEGREES_0;
    /**
     * 窄条宽度
     */
    private int narrow = 1;
    /**
     * 宽条宽度
     */
    private int wide = 1;
    /**
     * 待打印字符串
     */
    private String barcode;

    /**
     * Defaults are offsets 0, height 100, readable true, rotation DEGREES_0, and narrow and wide
     * both 1; type and barcode start as null.
     */
    public LabelBarcode() {

    }

    LabelBarcode(Parcel in) {
        offsetX = in.readInt();
        offsetY = in.readInt();
        // Reads with BarcodeType's class loader; a null type written by writeParcelable reads back
        // as null.
        type = in.readParcelable(BarcodeType.class.getClassLoader());
        height = in.readInt();
        // Any nonzero int reads as true; writeToParcel writes 1 or 0.
        readable = in.readInt() != 0;
        rotation = in.readParcelable(Rotation.class.getClassLoader());
        narrow = in.readInt();
        wide = in.readInt();
        barcode = in.readString();
    }

    public static final Creator<LabelBarcode> CREATOR = new Creator<LabelBarcode>() {
        @Override
        public LabelBarcode createFromParcel(Parcel in) {
            return new LabelBarcode(in);
        }

        @Override
        public LabelBarcode[] newArray(int size) {
            return new LabelBarcode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the parcel layout and must match the Parcel constructor read
        // for read.
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
        dest.writeParcelable(type, flags);
        dest.writeInt(height);
        dest.writeInt(readable ? 1 : 0);
        dest.writeParcelable(rotation, flags);
        dest.writeInt(narrow);
        dest.writeInt(wide);
        dest.writeString(barcode);
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public BarcodeType getType() {
        return type;
    }

    public void setType(BarcodeType type) {
        this.type = type;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isReadable() {
        return readable;
    }

    public void setReadable(boolean readable) {
        this.readable = readable;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }

    public int getNarrow() {
        return narrow;
    }

    public void setNarrow(int narrow) {
        this.narrow = narrow;
    }

    public int getWide() {
        return wide;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
