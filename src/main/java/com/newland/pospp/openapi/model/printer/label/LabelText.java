/*
 * Holds the settings for one text item on a label (start offsets, font, rotation, horizontal and
 * vertical magnification, and the string) and flattens them to and from an Android Parcel so the
 * item can cross process boundaries. Setters return the same instance so calls can be chained.
 * Unset fields keep their defaults: offsets 0, rotation DEGREES_0, magnification 1, and font and
 * text null.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

public class LabelText implements Parcelable {
    /**
     * 绘制文字 -- 起点X坐标。
     */
    private int offsetX = 0;
    /**
     * 绘制文字 -- 起点Y坐标。
     */
    private int offsetY = 0;
    /**
     * 字体样式
     */
    private Font font;
    /**
     * 文字旋转角度。
     */
    private Rotation rotation = Rotation.DEGREES_0;
    /**
     * 横向放大倍率
     */
    private int mulX = 1;
    /**
     * 纵向放大倍率
     */
    private int mulY = 1;
    /**
     * 文本内容
     */
    private String txt;

    public LabelText() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * without the other shifts every later value. A null font or rotation written by
     * writeParcelable comes back as null.
     */
    LabelText(Parcel in) {
        this.offsetX = in.readInt();
        this.offsetY = in.readInt();
        this.font = in.readParcelable(Font.class.getClassLoader());
        this.rotation = in.readParcelable(Rotation.class.getClassLoader());
        this.mulX = in.readInt();
        this.mulY = in.readInt();
        this.txt = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
        dest.writeParcelable(font, flags);
        dest.writeParcelable(rotation, flags);
        dest.writeInt(mulX);
        dest.writeInt(mulY);
        dest.writeString(txt);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; it relies on
     * the package-private constructor above.
     */
    public static final Creator<LabelText> CREATOR = new Creator<LabelText>() {
        @Override
        public LabelText createFromParcel(Parcel in) {
            return new LabelText(in);
        }

        @Override
        public LabelText[] newArray(int size) {
            return new LabelText[size];
        }
    };

    public String getTxt() {
        return txt;
    }

    /**
     * Returning this lets a text item be built in one chained expression before it is handed to
     * PrintLabelScript.addText.
     */
    public LabelText setTxt(String txt) {
        this.txt = txt;
        return this;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public LabelText setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public LabelText setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public LabelText setRotation(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    public int getMulX() {
        return mulX;
    }

    public LabelText setMulX(int mulX) {
        this.mulX = mulX;
        return this;
    }

    public int getMulY() {
        return mulY;
    }

    public LabelText setMulY(int mulY) {
        this.mulY = mulY;
        return this;
    }

    public Font getFont() {
        return font;
    }

    public LabelText setFont(Font font) {
        this.font = font;
        return this;
    }
}
