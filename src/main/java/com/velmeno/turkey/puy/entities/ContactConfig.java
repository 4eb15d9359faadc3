/*
 * Holds one set of contact transaction settings as eighteen raw byte arrays, named for JSON by
 * their annotations. It is copied between processes field by field in a fixed order, and the
 * Parcel constructor reads the arrays in exactly the sequence writeToParcel emits them. Unlike
 * CertAuthorityCAKey, nothing presizes the arrays, so a default instance holds eighteen nulls. No
 * array has its length or content checked anywhere here.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContactConfig implements Parcelable {

    @SerializedName("AIDTerminal")
    public byte[] AIDTerminal;

    @SerializedName("TerminalType")
    public byte[] TerminalType;

    @SerializedName("TermCap")
    public byte[] TermCap;

    @SerializedName("AdditionalTermCap")
    public byte[] AdditionalTermCap;

    @SerializedName("TermCountryCode")
    public byte[] TermCountryCode;

    @SerializedName("TranCurrencyCode")
    public byte[] TranCurrencyCode;

    @SerializedName("TranCurrencyExp")
    public byte[] TranCurrencyExp;

    @SerializedName("ThresholdValForBiasedRandomSelection")
    public byte[] ThresholdValForBiasedRandomSelection;

    @SerializedName("DDOL")
    public byte[] DDOL;

    @SerializedName("TDOL")
    public byte[] TDOL;

    @SerializedName("TargetPercentage")
    public byte[] TargetPercentage;

    @SerializedName("MaxPercentage")
    public byte[] MaxPercentage;

    @SerializedName("TACDef")
    public byte[] TACDef;

    @SerializedName("TACDen")
    public byte[] TACDen;

    @SerializedName("TACOnline")
    public byte[] TACOnline;

    @SerializedName("AppVersionNum")
    public byte[] AppVersionNum;

    @SerializedName("EMVFloorLimit")
    public byte[] EMVFloorLimit;

    @SerializedName("AppSelectionIndicator")
    public byte[] AppSelectionIndicator;

    /**
     * Every array is left null; code that indexes a field of a freshly built instance, or of one
     * deserialized from JSON that lacks that key, gets a NullPointerException.
     */
    public ContactConfig() {
    }

    /**
     * The eighteen reads mirror the eighteen writes one for one. Inserting, removing or reordering
     * a field on only one side shifts every later field, for example TDOL would then be read into
     * DDOL.
     */
    protected ContactConfig(Parcel in) {
        AIDTerminal = in.createByteArray();
        TerminalType = in.createByteArray();
        TermCap = in.createByteArray();
        AdditionalTermCap = in.createByteArray();
        TermCountryCode = in.createByteArray();
        TranCurrencyCode = in.createByteArray();
        TranCurrencyExp = in.createByteArray();
        ThresholdValForBiasedRandomSelection = in.createByteArray();
        DDOL = in.createByteArray();
        TDOL = in.createByteArray();
        TargetPercentage = in.createByteArray();
        MaxPercentage = in.createByteArray();
        TACDef = in.createByteArray();
        TACDen = in.createByteArray();
        TACOnline = in.createByteArray();
        AppVersionNum = in.createByteArray();
        EMVFloorLimit = in.createByteArray();
        AppSelectionIndicator = in.createByteArray();
    }

    public static final Creator<ContactConfig> CREATOR = new Creator<ContactConfig>() {
        @Override
        public ContactConfig createFromParcel(Parcel in) {
            return new ContactConfig(in);
        }

        @Override
        public ContactConfig[] newArray(int size) {
            return new ContactConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null array is written as a length marker of -1, and createByteArray turns that back
        // into null, so a default instance round-trips with all its fields still null.
        dest.writeByteArray(AIDTerminal);
        dest.writeByteArray(TerminalType);
        dest.writeByteArray(TermCap);
        dest.writeByteArray(AdditionalTermCap);
        dest.writeByteArray(TermCountryCode);
        dest.writeByteArray(TranCurrencyCode);
        dest.writeByteArray(TranCurrencyExp);
        dest.writeByteArray(ThresholdValForBiasedRandomSelection);
        dest.writeByteArray(DDOL);
        dest.writeByteArray(TDOL);
        dest.writeByteArray(TargetPercentage);
        dest.writeByteArray(MaxPercentage);
        dest.writeByteArray(TACDef);
        dest.writeByteArray(TACDen);
        dest.writeByteArray(TACOnline);
        dest.writeByteArray(AppVersionNum);
        dest.writeByteArray(EMVFloorLimit);
        dest.writeByteArray(AppSelectionIndicator);
    }
}
