/*
 * Describes an image on a label by its offset, size and source path. It passes these through an
 * Android Parcel as four ints followed by the path string. Setters return this for chaining.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片
 */
public class LabelImage implements Parcelable {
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
    private int width = 0;
    /**
     * 打印内容的高度
     */
    private int height = 0;
    /**
     * 图片源路径
     */
    private String path;

    /**
     * Width and height default to 0 and path to null, so a bare instance has no size or source
     * until they are set.
     */
    public LabelImage() {
    }

    /**
     * Reads in the order writeToParcel writes: offsetX, offsetY, width, height, path. A null path
     * written by writeString reads back as null.
     */
    LabelImage(Parcel in) {
        offsetX = in.readInt();
        offsetY = in.readInt();
        width = in.readInt();
        height = in.readInt();
        path = in.readString();
    }

    public static final Creator<LabelImage> CREATOR = new Creator<LabelImage>() {
        @Override
        public LabelImage createFromParcel(Parcel in) {
            return new LabelImage(in);
        }

        @Override
        public LabelImage[] newArray(int size) {
            return new LabelImage[size];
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
        dest.writeString(path);
    }

    public int getOffsetX() {
        return offsetX;
    }

    public LabelImage setOffsetX( int offsetX ) {
        this.offsetX = offsetX;
        return this;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public LabelImage setOffsetY( int offsetY ) {
        this.offsetY = offsetY;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public LabelImage setWidth( int width ) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public LabelImage setHeight( int height ) {
        this.height = height;
        return this;
    }

    public String getPath() {
        return path;
    }

    public LabelImage setPath( String path ) {
        this.path = path;
        return this;
    }
}
