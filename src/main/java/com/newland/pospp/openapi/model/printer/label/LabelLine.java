/*
 * Represents one element of a label as a tagged union. Each public constructor stores a single
 * payload and sets type to record which kind it holds, and the isX methods test that tag. Callers
 * branch on isText, isImage and the rest, then call the matching getter; the getters for the other
 * kinds return null. The whole object, including the unused null payloads, travels through an
 * Android Parcel in a fixed order.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打印的每行内容
 */
public class LabelLine implements Parcelable {

    /**
     * Tag values stored in type. The tag is written as the first int of the parcel, so renumbering
     * these constants changes what an existing parcel decodes to.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_BAR = 2;
    private static final int TYPE_BARCODE = 3;
    private static final int TYPE_SOUND = 4;
    private static final int TYPE_CUTPAPER = 5;
    /**
     * Every constructor replaces the -1, so a constructed line always carries one of the six tags.
     */
    private int type = -1;
    private LabelText text;
    private LabelImage image;
    private LabelBar bar;
    private LabelBarcode barcode;
    private LabelSound sound;
    /**
     * Meaningful only when type is TYPE_CUTPAPER; it holds the flag passed to the constructor, not
     * the tag.
     */
    private boolean cutpaper;

    public LabelLine( LabelText text ) {
        this.text = text;
        this.type = TYPE_TEXT;
    }

    public LabelLine( LabelImage image ) {
        this.image = image;
        this.type = TYPE_IMAGE;
    }

    public LabelLine( LabelBar bar ) {
        this.bar = bar;
        this.type = TYPE_BAR;
    }

    public LabelLine( LabelBarcode barcode ) {
        this.barcode = barcode;
        this.type = TYPE_BARCODE;
    }

    public LabelLine( LabelSound sound ) {
        this.sound = sound;
        this.type = TYPE_SOUND;
    }

    /**
     * 切纸
     * @param needToCut 是否需要切纸
     */
    public LabelLine( boolean needToCut ) {
        // The tag is set whatever the flag is, so new LabelLine(false) still reports isCutPaper()
        // as true while cutpaper is false.
        this.cutpaper = needToCut;
        this.type = TYPE_CUTPAPER;
    }

    protected LabelLine( Parcel in ) {
        type = in.readInt();
        // All five payload slots are read in sequence, although at most one is non-null.
        // readParcelable returns null for each slot that was written as null.
        text = in.readParcelable(LabelText.class.getClassLoader());
        image = in.readParcelable(LabelImage.class.getClassLoader());
        bar = in.readParcelable(LabelBar.class.getClassLoader());
        barcode = in.readParcelable(LabelBarcode.class.getClassLoader());
        sound = in.readParcelable(LabelSound.class.getClassLoader());
        cutpaper = in.readInt() != 0;
    }

    public static final Creator<LabelLine> CREATOR = new Creator<LabelLine>() {
        @Override
        public LabelLine createFromParcel( Parcel in ) {
            return new LabelLine(in);
        }

        @Override
        public LabelLine[] newArray( int size ) {
            return new LabelLine[ size ];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // Writes the tag first, then every payload in the order text, image, bar, barcode, sound,
        // then cutpaper as 1 or 0, mirroring the Parcel constructor.
        dest.writeInt(type);
        dest.writeParcelable(text, flags);
        dest.writeParcelable(image, flags);
        dest.writeParcelable(bar, flags);
        dest.writeParcelable(barcode, flags);
        dest.writeParcelable(sound, flags);
        dest.writeInt(cutpaper ? 1 : 0);
    }

    public boolean isText() {
        return type == TYPE_TEXT;
    }

    public boolean isImage() {
        return TYPE_IMAGE == type;
    }

    public boolean isBar() {
        return TYPE_BAR == type;
    }

    public boolean isBarcode() {
        return TYPE_BARCODE == type;
    }

    public boolean isSound() {
        return TYPE_SOUND == type;
    }

    public boolean isCutPaper() {
        return TYPE_CUTPAPER == type;
    }

    public LabelText getText() {
        return text;
    }

    /**
     * Setters replace a payload but never change type. Calling setText on an image line therefore
     * leaves isText false, and callers that branch on the tag never reach the new text.
     */
    public void setText( LabelText text ) {
        this.text = text;
    }

    public LabelImage getImage() {
        return image;
    }

    public void setImage( LabelImage image ) {
        this.image = image;
    }

    public LabelBar getBar() {
        return bar;
    }

    public void setBar( LabelBar bar ) {
        this.bar = bar;
    }

    public LabelBarcode getBarcode() {
        return barcode;
    }

    public void setBarcode( LabelBarcode barcode ) {
        this.barcode = barcode;
    }

    public LabelSound getSound() {
        return sound;
    }

    public void setSound( LabelSound sound ) {
        this.sound = sound;
    }

    public void setCutpaper( boolean cutpaper ) {
        this.cutpaper = cutpaper;
    }
}
