/*
 * The value crosses the Parcel as its toPlainString text, with null staying null, and is rebuilt
 * as a BigDecimal. Reading must keep the writing order: tag, value, time.
 */
package com.newland.pospp.mtms.client.kernel.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * Stand-in for the terminal-management app's statistics parcelable (the management app is not
 * available here): one tagged value for a day (yyyyMMdd), as the receipt SDK sends it over AIDL.
 */
public class StatisticalData implements Parcelable {
    private String tag;
    private BigDecimal value;
    private String time;

    public StatisticalData(String tag, BigDecimal value, String time) {
        this.tag = tag;
        this.value = value;
        this.time = time;
    }

    protected StatisticalData(Parcel in) {
        tag = in.readString();
        String v = in.readString();
        value = v == null ? null : new BigDecimal(v);
        time = in.readString();
    }

    public static final Creator<StatisticalData> CREATOR = new Creator<StatisticalData>() {
        @Override
        public StatisticalData createFromParcel(Parcel in) {
            return new StatisticalData(in);
        }

        @Override
        public StatisticalData[] newArray(int size) {
            return new StatisticalData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(value == null ? null : value.toPlainString());
        dest.writeString(time);
    }

    public String getTag() {
        return tag;
    }

    public BigDecimal getValue() {
        return value;
    }

    public String getTime() {
        return time;
    }
}
