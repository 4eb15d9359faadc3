/*
 * Builds an ordered print job for a label. Each add method wraps one item (text, image, bar,
 * barcode, sound or a paper cut) in a LabelLine and appends it, so lines keep their call order. An
 * optional print config travels with the lines. The script is a Parcelable, written as the typed
 * line list followed by the config.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PrintLabelScript implements Parcelable {

    private List<LabelLine> lineList = new ArrayList<>();

    private LabelPrintConfig printConfig;

    public PrintLabelScript() {
    }

    /**
     * Must read the list first and then the config, mirroring writeToParcel.
     */
    protected PrintLabelScript(Parcel in) {
        lineList = in.createTypedArrayList(LabelLine.CREATOR);
        printConfig = in.readParcelable(LabelPrintConfig.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(lineList);
        dest.writeParcelable(printConfig, flags);
    }

    public PrintLabelScript addText(LabelText labelText) {
        lineList.add(new LabelLine(labelText));
        return this;
    }

    public PrintLabelScript addImage(LabelImage labelImage) {
        lineList.add(new LabelLine(labelImage));
        return this;
    }

    public PrintLabelScript addBar(LabelBar labelBar) {
        lineList.add(new LabelLine(labelBar));
        return this;
    }

    public PrintLabelScript addBarcode(LabelBarcode labelBarcode) {
        lineList.add(new LabelLine(labelBarcode));
        return this;
    }

    public PrintLabelScript addSound(LabelSound labelSound) {
        lineList.add(new LabelLine(labelSound));
        return this;
    }

    /**
     * The cut step carries no payload; it is marked only by the boolean LabelLine constructor.
     */
    public PrintLabelScript addCutPaper() {
        lineList.add(new LabelLine(true));
        return this;
    }

    /**
     * Returns null for an index at or beyond size(), for example index 3 in a three-line script.
     */
    public LabelLine getLine(int index) {
        if (index < size()) {
            return lineList.get(index);
        }
        return null;
    }

    public int size() {
        return lineList.size();
    }

    public static final Creator<PrintLabelScript> CREATOR = new Creator<PrintLabelScript>() {
        @Override
        public PrintLabelScript createFromParcel(Parcel in) {
            return new PrintLabelScript(in);
        }

        @Override
        public PrintLabelScript[] newArray(int size) {
            return new PrintLabelScript[size];
        }
    };

    public LabelPrintConfig getPrintConfig() {
        return printConfig;
    }

    public void setPrintConfig(LabelPrintConfig printConfig) {
        this.printConfig = printConfig;
    }

}
