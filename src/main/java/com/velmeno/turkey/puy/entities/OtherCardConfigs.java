/*
 * Holds one set of card settings as eight raw byte arrays, filled by Gson from the JSON keys named
 * in the annotations or rebuilt from an Android Parcel. writeToParcel and the Parcel constructor
 * pass the arrays in one fixed order, so the two must change together. The class never reads or
 * checks the bytes themselves.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OtherCardConfigs implements Parcelable {
    @SerializedName("Aid")
    public byte[] Aid;
    @SerializedName("EntryPointKernelToUse")
    public byte[] EntryPointKernelToUse;

    @SerializedName("EntryPointAIDOptions")
    public byte[] EntryPointAIDOptions;

    @SerializedName("EntryPointCtlssTranLimit")
    public byte[] EntryPointCtlssTranLimit;

    @SerializedName("EntryPointCVMReqLimit")
    public byte[] EntryPointCVMReqLimit;

    @SerializedName("EntryPointReaderCtlssFloorLimit")
    public byte[] EntryPointReaderCtlssFloorLimit;

    @SerializedName("EntryPointTerminalTranQualifiers")
    public byte[] EntryPointTerminalTranQualifiers;

    @SerializedName("EMVTerminalFloorLimit")
    public byte[] EMVTerminalFloorLimit;

    public OtherCardConfigs() {
    }

    /**
     * Reads the arrays back in the same order writeToParcel wrote them, so a field added to only
     * one side shifts every later field. A null array round-trips as null, because Parcel writes
     * it as length -1.
     */
    protected OtherCardConfigs(Parcel in) {
        Aid = in.createByteArray();
        EntryPointKernelToUse = in.createByteArray();
        EntryPointAIDOptions = in.createByteArray();
        EntryPointCtlssTranLimit = in.createByteArray();
        EntryPointCVMReqLimit = in.createByteArray();
        EntryPointReaderCtlssFloorLimit = in.createByteArray();
        EntryPointTerminalTranQualifiers = in.createByteArray();
        EMVTerminalFloorLimit = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(Aid);
        dest.writeByteArray(EntryPointKernelToUse);
        dest.writeByteArray(EntryPointAIDOptions);
        dest.writeByteArray(EntryPointCtlssTranLimit);
        dest.writeByteArray(EntryPointCVMReqLimit);
        dest.writeByteArray(EntryPointReaderCtlssFloorLimit);
        dest.writeByteArray(EntryPointTerminalTranQualifiers);
        dest.writeByteArray(EMVTerminalFloorLimit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild single instances and arrays of this class from a Parcel, as the
     * Parcelable contract requires.
     */
    public static final Creator<OtherCardConfigs> CREATOR = new Creator<OtherCardConfigs>() {
        @Override
        public OtherCardConfigs createFromParcel(Parcel in) {
            return new OtherCardConfigs(in);
        }

        @Override
        public OtherCardConfigs[] newArray(int size) {
            return new OtherCardConfigs[size];
        }
    };
}
