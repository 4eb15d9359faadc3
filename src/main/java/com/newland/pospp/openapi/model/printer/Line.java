/*
 * Represents one printer instruction, selected by the int type field: barcode, divider, image, QR
 * code, text, multi-text, paper feed, paper cut or drawer opening. Most constructors set one
 * payload together with its matching type, and the isX methods test type so callers know which
 * getter holds the data. Parcelling writes every payload slot in a fixed order, nulls included,
 * plus one shared int that carries either the feed amount or the cut amount. The Parcel
 * constructor must read in that same order.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class Line implements Parcelable {

    /**
     * Type codes stored in type. The field default of -1 matches none of them, so every isX method
     * returns false for it.
     */
    public  final static  int TYPE_BARCODE = 0 ;
    public  final static  int TYPE_DIVIDER = 1 ;
    public  final static  int TYPE_IMAGE = 2 ;
    public  final static  int TYPE_QRCODE = 3 ;
    public  final static  int TYPE_TEXT = 4 ;
    public  final static  int TYPE_FEEDLINE = 5 ;
    public  final static  int TYPE_CUTPAPER = 6 ;
    public  final static  int TYPE_TEXTS = 7 ;
    public  final static  int TYPE_DRAWER= 8 ;


    private int type = -1 ;
    private Barcode barcode ;
    private Divider divider ;
    private Image image ;
    private Qrcode qrcode ;
    private Text text ;
    /**
     * feedline and cutpaper share one int slot in the Parcel. After unparceling, cutpaper is
     * non-zero only for cut lines and feedline is zero for them.
     */
    private int feedline = 0;
    private Texts texts ;
    private int cutpaper = 0;

    /**
     * The boolean picks which count is kept: Line(3, true) gives TYPE_CUTPAPER with cutpaper 3,
     * and Line(3, false) gives TYPE_FEEDLINE with feedline 3.
     */
    public Line(int feedLineOrCutPaper, boolean isCutPaper) {
        if (isCutPaper) {
            this.cutpaper = feedLineOrCutPaper;
            this.type = TYPE_CUTPAPER;
        } else {
            this.feedline = feedLineOrCutPaper;
            this.type = TYPE_FEEDLINE;
        }
    }

    /**
     * Stores the argument directly as the type and sets no payload. Passing TYPE_DRAWER (8) is
     * what makes isOpenDrawer return true.
     */
    public Line(int oprenDrawer) {
        this.type = oprenDrawer;
    }

    public Line(Barcode barcode ){
        this.barcode = barcode ;
        this.type = TYPE_BARCODE ;
    }

    public Line(Divider divider){
        this.divider = divider ;
        this.type = TYPE_DIVIDER ;
    }

    public Line(Image image) {
        this.image = image;
        this.type = TYPE_IMAGE;
    }

    public Line(Qrcode qrcode) {
        this.qrcode = qrcode;
        this.type = TYPE_QRCODE;
    }

    public Line(Text text) {
        this.text = text;
        this.type = TYPE_TEXT;
    }

    public Line(Texts texts) {
        this.texts = texts;
        this.type = TYPE_TEXTS;
    }


    protected Line(Parcel in) {
        type = in.readInt();
        // Each Parcelable slot is read in its own try block, so an exception is logged and that
        // payload is left null instead of failing the whole Line.
        try {
            barcode = in.readParcelable(Barcode.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            barcode = null;
        }
        try {
            divider = in.readParcelable(Divider.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            divider = null;
        }
        try {
            image = in.readParcelable(Image.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            image = null;
        }
        try {
            qrcode = in.readParcelable(Qrcode.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            qrcode = null;
        }
        try {
            text = in.readParcelable(Text.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            text = null;
        }
        // This int holds the cut amount for cut lines and the feed amount for all others. For
        // TYPE_CUTPAPER it is moved into cutpaper and feedline is cleared; for example, a cut of 2
        // arrives here as 2 and ends as cutpaper=2, feedline=0.
        feedline = in.readInt();
        if (type == TYPE_CUTPAPER) {
            cutpaper = feedline;
            feedline = 0;
        }

        try {
            // texts comes last, after the shared int, so it must be read only after that int.
            texts = in.readParcelable(Texts.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            texts = null;
        }
    }


    public boolean isBarcode(){
        return TYPE_BARCODE == type;
    }

    public boolean isDivider(){
        return TYPE_DIVIDER == type ;
    }

    public boolean isImage(){
        return TYPE_IMAGE == type ;
    }

    public boolean isQrcode(){
        return TYPE_QRCODE == type ;
    }

    public boolean isText(){
        return TYPE_TEXT == type ;
    }

    public boolean isTexts(){
        return TYPE_TEXTS == type ;
    }

    public boolean isFeedline(){
        return TYPE_FEEDLINE == type;
    }

    public boolean isCutPaper(){
        return TYPE_CUTPAPER == type;
    }
    public boolean isOpenDrawer(){
        return TYPE_DRAWER == type;
    }

    public Barcode getBarcode() {
        return barcode;
    }

    public Divider getDivider() {
        return divider;
    }

    public Image getImage() {
        return image;
    }

    public Qrcode getQrcode() {
        return qrcode;
    }

    public Text getText() {
        return text;
    }

    public int getFeedline(){
        return feedline;
    }

    public int getCutpaper() {
        return cutpaper;
    }

    public Texts getTexts() {
        return texts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must mirror the Parcel constructor: type, the five payloads, the shared count,
        // then texts.
        parcel.writeInt(type);
        parcel.writeParcelable(barcode,i);
        parcel.writeParcelable(divider,i);
        parcel.writeParcelable(image,i);
        parcel.writeParcelable(qrcode,i);
        parcel.writeParcelable(text,i);
        // Writes cutpaper for cut lines and feedline for every other type, so only one count
        // survives the round trip.
        parcel.writeInt(type == TYPE_CUTPAPER ? cutpaper : feedline);
        parcel.writeParcelable(texts,i);
    }

    public static final Creator<Line> CREATOR = new Creator<Line>() {
        @Override
        public Line createFromParcel(Parcel in) {
            return new Line(in);
        }

        @Override
        public Line[] newArray(int size) {
            return new Line[size];
        }
    };
}
