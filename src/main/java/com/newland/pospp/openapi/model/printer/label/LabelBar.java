/*
 * Describes a rectangular bar on a label by its offset from the origin and its size. It carries
 * its four ints through an Android Parcel in the order offsetX, offsetY, width, height. Setters
 * return this, so a bar can be built in one chained expression.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 矩形条
 */
public class LabelBar implements Parcelable {
    /**
     * 打印内容的×轴偏移量，相对于原点的偏移
     */
    private int offsetX = 0;
    /**
     * 打印内容的Y轴偏移量，相对于原点的偏移
     */
    private int offsetY = 0;
    /**
     * 打印内容的宽度
     */
    private int width = 480;
    /**
     * 打印内容的高度
     */
    private int height = 1;

    /**
     * Left at the field defaults, a bar is 480 wide and 1 high at the origin. These initializers
     * also run before the Parcel constructor, which then overwrites all four values.
     */
    public LabelBar() {

    }

    /**
     * Reads in the same order that writeToParcel writes; changing one side alone would shift every
     * later value.
     */
    LabelBar(Parcel in) {
        offsetX = in.readInt();
        offsetY = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<LabelBar> CREATOR = new Creator<LabelBar>() {
        @Override
        public LabelBar createFromParcel(Parcel in) {
            return new LabelBar(in);
        }

        @Override
        public LabelBar[] newArray(int size) {
            return new LabelBar[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public int getOffsetX() {
        return offsetX;
    }

    public LabelBar setOffsetX( int offsetX ) {
        this.offsetX = offsetX;
        return this;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public LabelBar setOffsetY( int offsetY ) {
        this.offsetY = offsetY;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public LabelBar setWidth( int width ) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public LabelBar setHeight( int height ) {
        this.height = height;
        return this;
    }
}
