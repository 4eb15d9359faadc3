/*
 * Builds an ordered print job: each add method wraps its element in a Line, appends it to a list
 * and returns the same script so calls chain, and the lines keep the order they were added in. A
 * script also carries an optional default configuration beside the lines. Both cross process
 * boundaries through Parcel, where the constructor must read the list and then the config in the
 * same order writeToParcel writes them.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.newland.pospp.openapi.model.printer.Barcode;
import com.newland.pospp.openapi.model.printer.Divider;
import com.newland.pospp.openapi.model.printer.Image;
import com.newland.pospp.openapi.model.printer.Line;
import com.newland.pospp.openapi.model.printer.PrinterConfig;
import com.newland.pospp.openapi.model.printer.Qrcode;
import com.newland.pospp.openapi.model.printer.Text;
import com.newland.pospp.openapi.model.printer.Texts;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印脚本
 */
public class PrinterScript implements Parcelable {

    public static final Creator<PrinterScript> CREATOR = new Creator<PrinterScript>() {
        @Override
        public PrinterScript createFromParcel(Parcel in) {
            return new PrinterScript(in);
        }

        @Override
        public PrinterScript[] newArray(int size) {
            return new PrinterScript[size];
        }
    };

    /**
     * Starts empty rather than null, so size and the add methods work on a newly built script.
     */
    private List<Line> lineList = new ArrayList<>();

    /**
     * 默认配置
     */
    private PrinterConfig defaultConfig;

    public PrinterScript() {
    }

    protected PrinterScript(Parcel in) {
        // Reads in the order writeToParcel writes: typed list first, then the config; swapping
        // either side alone misreads the parcel.
        lineList = in.createTypedArrayList(Line.CREATOR);
        defaultConfig = in.readParcelable(PrinterConfig.class.getClassLoader());
    }

    /**
     * 添加图片
     *
     * @param image
     * @return
     */
    public PrinterScript addImage(Image image) {
        lineList.add(new Line(image));
        return this;
    }

    /**
     * 添加文本
     *
     * @param text
     * @return
     */
    public PrinterScript addText(Text text) {
        lineList.add(new Line(text));
        return this;
    }

    /**
     * 添加多文本行
     *
     * @param texts
     * @return
     */
    public PrinterScript addTexts(Texts texts) {
        lineList.add(new Line(texts));
        return this;
    }

    /**
     * 添加文本 - 快捷方式
     * <p>适用于 文本内容且使用默认文本配置的情况，若需要自定义文本配置,请使用 {@link #addText(Text)}</p>
     *
     * @param text 文本文字
     * @return
     */
    public PrinterScript addText(String text) {
        // Builds a Text with only its text set, so every other setting keeps whatever value a new
        // Text has.
        Text obj = new Text();
        obj.setTxt(text);
        lineList.add(new Line(obj));
        return this;
    }

    /**
     * 添加条码
     *
     * @param barcode
     * @return
     */
    public PrinterScript addBarcode(Barcode barcode) {
        lineList.add(new Line(barcode));
        return this;
    }

    /**
     * 添加二维码
     *
     * @param qrcode
     * @return
     */
    public PrinterScript addQrcode(Qrcode qrcode) {
        lineList.add(new Line(qrcode));
        return this;
    }

    /**
     * 添加分隔线
     *
     * @param divider
     * @return
     */
    public PrinterScript addDivider(Divider divider) {
        lineList.add(new Line(divider));
        return this;
    }

    /**
     * 添加分隔线
     *
     * @return
     */
    public PrinterScript addDivider() {
        lineList.add(new Line(new Divider()));
        return this;
    }

    /**
     * 走纸 - 空行
     *
     * @param line
     * @return
     */
    public PrinterScript addFeedLine(int line) {
        // Same Line constructor as addCutPaper; the boolean false is the only difference between a
        // feed entry and a cut entry.
        lineList.add(new Line(line, false));
        return this;
    }

    /**
     * 切纸 - 空行
     *
     * @param line
     * @return
     */
    public PrinterScript addCutPaper(int line) {
        lineList.add(new Line(line, true));
        return this;
    }

    /**
     * 驱动打印机弹钱箱
     *
     * @return
     */
    public PrinterScript addOpenDrawer() {
        // Unlike feed and cut, uses the single-int Line constructor with the fixed value 8.
        lineList.add(new Line(8));
        return this;
    }

    /**
     * Returns null for any position at or past the end, e.g. size 3 and position 3; a negative
     * position still reaches ArrayList.get and throws IndexOutOfBoundsException.
     */
    public Line getLine(int position) {
        int size = size();
        if (position < size) {
            return lineList.get(position);
        } else {
            return null;
        }
    }

    public int size() {
        return lineList.size();
    }

    public PrinterConfig getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * May be left null; writeParcelable and readParcelable carry a null config through the parcel.
     */
    public PrinterScript setDefaultConfig(PrinterConfig defaultConfig) {
        this.defaultConfig = defaultConfig;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(lineList);
        dest.writeParcelable(defaultConfig, flags);
    }
}
