/*
 * Identifies one printer by name, id and type, with an optional remark, a default-printer flag and
 * a lookup strategy, and carries them through an Android Parcel. The parcel order is name, id,
 * type, remark, isDefault, then queryPrinterStrategy. The last three fields are read in separate
 * try blocks, and any exception from those reads is only printed.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class PrinterIdentify implements Parcelable {
    /**
     * 打印机名称
     */
    private String name;
    /**
     * 打印机id
     */
    private String id;
    /**
     * 打印类型
     */
    private PrinterType type;

    /**
     * 备注
     */
    private String remark;

    /**
     * 是否是默认打印机
     */
    private boolean isDefault = false;

    /**
     * Field initializers run before either constructor body. If a guarded read in the Parcel
     * constructor fails, isDefault therefore stays false and the strategy stays DEFAULT.
     */
    private QueryPrinterStrategy queryPrinterStrategy = QueryPrinterStrategy.DEFAULT;

    public PrinterIdentify() {
    }

    PrinterIdentify(Parcel in) {
        // name, id and type are not guarded, so an exception while reading them propagates out of
        // createFromParcel.
        name = in.readString();
        id = in.readString();
        type = in.readParcelable(PrinterType.class.getClassLoader());
        try {
            remark = in.readString();
        } catch (Exception e) {
            //向后兼容
            e.printStackTrace();
        }
        try {
            // Any nonzero byte means true; writeToParcel writes 1 or 0.
            isDefault = in.readByte() != 0;
        } catch (Exception e) {
            //向后兼容
            e.printStackTrace();
        }

        try {
            queryPrinterStrategy = in.readParcelable(QueryPrinterStrategy.class.getClassLoader());
        } catch (Exception e) {
            //向后兼容
            e.printStackTrace();
        }

    }

    public static final Creator<PrinterIdentify> CREATOR = new Creator<PrinterIdentify>() {
        @Override
        public PrinterIdentify createFromParcel(Parcel in) {
            return new PrinterIdentify(in);
        }

        @Override
        public PrinterIdentify[] newArray(int size) {
            return new PrinterIdentify[size];
        }
    };

    public String getName() {
        return name;
    }

    public PrinterIdentify setName( String name ) {
        this.name = name;
        return this;
    }

    public String getId() {
        return id;
    }

    public PrinterIdentify setId( String id ) {
        this.id = id;
        return this;
    }

    public PrinterType getType() {
        return type;
    }

    public PrinterIdentify setType( PrinterType type ) {
        this.type = type;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public PrinterIdentify setRemark( String remark ) {
        this.remark = remark;
        return this;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public PrinterIdentify setDefault( boolean aDefault ) {
        isDefault = aDefault;
        return this;
    }

    public QueryPrinterStrategy getQueryPrinterStrategy() {
        return queryPrinterStrategy;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setQueryPrinterStrategy(QueryPrinterStrategy queryPrinterStrategy) {
        this.queryPrinterStrategy = queryPrinterStrategy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must keep the same order in which the Parcel constructor reads the fields; changing one
        // side alone shifts every later value.
        dest.writeString(name);
        dest.writeString(id);
        dest.writeParcelable(type, flags);
        dest.writeString(remark);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeParcelable(queryPrinterStrategy, flags);
    }

}
