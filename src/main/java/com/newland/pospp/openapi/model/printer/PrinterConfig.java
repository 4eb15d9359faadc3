/*
 * Holds the formatting and behaviour options for a print job and carries them across an Android
 * Parcel. The public constructor and the Parcel constructor start from the same defaults. Because
 * a Parcel has no field names, writeToParcel and the Parcel constructor must walk the fields in
 * one fixed order. Every field after yspace is read in its own try block, where a failed read is
 * printed and skipped. Most setters return this for chaining, but the ones for printEmptyValue,
 * fontPath, error voice and error dialog return void.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class PrinterConfig implements Parcelable {
    private Align align;
    /**
     * Boxed Boolean, like the other option flags and yspace, so a value may also be null; these
     * fields are written with writeSerializable, which carries a null through the parcel as null.
     */
    private Boolean underline, bold;
    private FontSize enFontSize, chFontSize;
    /**
     * Neither constructor assigns yspace, so it starts as null; paperSize likewise starts as null.
     */
    private Integer yspace;
    /**
     * Primitive flag, sent through the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean printEmptyValue;
    private String fontPath;
    private Boolean isPlayErrorVoice, isShowErrorDialog, isReprint;
    private PaperSize paperSize;
    private BlueToothCacheConnectStrategy blueToothCacheConnectStrategy;

    /**
     * Defaults: left aligned, neither bold nor underlined, normal English and Chinese font sizes,
     * empty values printed, no font path, error voice, error dialog and reprint all on, and the
     * DEFAULT Bluetooth strategy.
     */
    public PrinterConfig() {
        align = Align.LEFT;
        bold = underline = false;
        enFontSize = FontSize.NORMAL;
        chFontSize = FontSize.NORMAL;
        printEmptyValue = true;
        fontPath = null;
        isPlayErrorVoice = isShowErrorDialog = isReprint = true;
        blueToothCacheConnectStrategy = BlueToothCacheConnectStrategy.DEFAULT;
    }

    PrinterConfig(Parcel in) {
        // defaults stay in place when an older parcel lacks the trailing fields
        align = Align.LEFT;
        bold = underline = false;
        enFontSize = FontSize.NORMAL;
        chFontSize = FontSize.NORMAL;
        printEmptyValue = true;
        fontPath = null;
        isPlayErrorVoice = isShowErrorDialog = isReprint = true;
        blueToothCacheConnectStrategy = BlueToothCacheConnectStrategy.DEFAULT;
        // From here the reads must mirror writeToParcel exactly. The first six reads are not
        // guarded, so an exception from any of them propagates out of createFromParcel.
        align = in.readParcelable(Align.class.getClassLoader());
        underline = (Boolean) in.readSerializable();
        bold = (Boolean) in.readSerializable();
        enFontSize = in.readParcelable(FontSize.class.getClassLoader());
        chFontSize = in.readParcelable(FontSize.class.getClassLoader());
        yspace = (Integer) in.readSerializable();
        // Each later field has its own try block, so one failed read does not stop the attempt on
        // the next field; the exception is only printed.
        try {
            // Any nonzero byte reads as true, which matches the 1 or 0 byte that writeToParcel
            // writes.
            printEmptyValue = in.readByte() != 0;
        } catch (Exception e) {
            //向后兼容
            e.printStackTrace();
        }

        try {
            fontPath = in.readString();
        } catch (Exception e) {
            //向后兼容
            e.printStackTrace();
        }

        try {
            isPlayErrorVoice = (Boolean) in.readSerializable();
        } catch (Exception e) {
            //向后兼容
            e.printStackTrace();
        }

        try {
            isShowErrorDialog = (Boolean) in.readSerializable();
        } catch (Exception e) {
            //向后兼容
            e.printStackTrace();
        }

        try {
            isReprint = (Boolean) in.readSerializable();
        } catch (Exception e) {
            //向后兼容
            e.printStackTrace();
        }

        try {
            // paperSize has no default, so if this read fails it stays null.
            paperSize = in.readParcelable(PaperSize.class.getClassLoader());
        } catch (Exception e) {
            //向后兼容
            e.printStackTrace();
        }

        try {
            blueToothCacheConnectStrategy = in.readParcelable(BlueToothCacheConnectStrategy.class.getClassLoader());
        } catch (Exception e) {
            //向后兼容
            e.printStackTrace();
        }

    }

    /**
     * Android calls this to rebuild instances on the receiving side; it delegates to the
     * package-private Parcel constructor.
     */
    public static final Creator<PrinterConfig> CREATOR = new Creator<PrinterConfig>() {
        @Override
        public PrinterConfig createFromParcel(Parcel in) {
            return new PrinterConfig(in);
        }

        @Override
        public PrinterConfig[] newArray(int size) {
            return new PrinterConfig[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: align, underline, bold, both font sizes, yspace,
        // printEmptyValue, fontPath, the three error and reprint flags, paperSize, then the
        // strategy. A new field has to be appended at the end and read at the same position in the
        // Parcel constructor.
        dest.writeParcelable(align, flags);
        dest.writeSerializable(underline);
        dest.writeSerializable(bold);
        dest.writeParcelable(enFontSize, flags);
        dest.writeParcelable(chFontSize, flags);
        dest.writeSerializable(yspace);
        dest.writeByte((byte) (printEmptyValue ? 1 : 0));
        dest.writeString(fontPath);
        dest.writeSerializable(isPlayErrorVoice);
        dest.writeSerializable(isShowErrorDialog);
        dest.writeSerializable(isReprint);
        dest.writeParcelable(paperSize, flags);
        dest.writeParcelable(blueToothCacheConnectStrategy, flags);
    }

    public Align getAlign() {
        return align;
    }

    public PrinterConfig setAlign( Align align ) {
        this.align = align;
        return this;
    }

    public Boolean isUnderline() {
        return underline;
    }

    public PrinterConfig setUnderline( Boolean underline ) {
        this.underline = underline;
        return this;
    }

    public FontSize getEnFontSize() {
        return enFontSize;
    }

    public PrinterConfig setEnFontSize( FontSize enFontSize ) {
        this.enFontSize = enFontSize;
        return this;
    }

    public FontSize getChFontSize() {
        return chFontSize;
    }

    public PrinterConfig setChFontSize( FontSize chFontSize ) {
        this.chFontSize = chFontSize;
        return this;
    }

    public Boolean isBold() {
        return bold;
    }

    public PrinterConfig setBold( Boolean bold ) {
        this.bold = bold;
        return this;
    }

    public Integer getYspace() {
        return yspace;
    }

    public PrinterConfig setYspace( Integer yspace ) {
        this.yspace = yspace;
        return this;
    }

    public boolean isPrintEmptyValue() {
        return printEmptyValue;
    }

    /**
     * Returns void, unlike most setters here, so it cannot be used in a chained call.
     */
    public void setPrintEmptyValue( boolean printEmptyValue ) {
        this.printEmptyValue = printEmptyValue;
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath( String fontPath ) {
        this.fontPath = fontPath;
    }

    public Boolean getPlayErrorVoice() {
        return isPlayErrorVoice;
    }

    public void setPlayErrorVoice( Boolean playErrorVoice ) {
        isPlayErrorVoice = playErrorVoice;
    }

    public Boolean getShowErrorDialog() {
        return isShowErrorDialog;
    }

    public void setShowErrorDialog( Boolean showErrorDialog ) {
        isShowErrorDialog = showErrorDialog;
    }

    public Boolean getReprint() {
        return isReprint;
    }

    public PrinterConfig setReprint( Boolean reprint ) {
        isReprint = reprint;
        return this;
    }

    public PaperSize getPaperSize() {
        return paperSize;
    }

    public PrinterConfig setPaperSize( PaperSize paperSize ) {
        this.paperSize = paperSize;
        return this;
    }

    public BlueToothCacheConnectStrategy getBlueToothCacheConnectStrategy() {
        return blueToothCacheConnectStrategy;
    }

    public PrinterConfig setBlueToothCacheConnectStrategy(BlueToothCacheConnectStrategy blueToothCacheConnectStrategy) {
        this.blueToothCacheConnectStrategy = blueToothCacheConnectStrategy;
        return this;
    }

    @Override
    public String toString() {
        return "PrinterConfig{" +
                "align=" + align +
                ", underline=" + underline +
                ", bold=" + bold +
                ", enFontSize=" + enFontSize +
                ", chFontSize=" + chFontSize +
                ", yspace=" + yspace +
                ", printEmptyValue=" + printEmptyValue +
                ", fontPath='" + fontPath + '\'' +
                ", isPlayErrorVoice=" + isPlayErrorVoice +
                ", isShowErrorDialog=" + isShowErrorDialog +
                ", isReprint=" + isReprint +
                ", paperSize=" + paperSize +
                '}';
    }
}
