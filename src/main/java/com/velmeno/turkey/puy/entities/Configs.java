/*
 * Bundles four lists of configuration records for JSON and Parcel transfer: CA keys, MasterCard
 * configs, other card configs and contact configs. The no-arg constructor starts each list empty.
 * The Parcel path rebuilds each list with its element type's CREATOR, in the same order
 * writeToParcel wrote them.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Configs implements Parcelable {
    @SerializedName("certAuthorityCAKeyList")
    public List<CertAuthorityCAKey> certAuthorityCAKeyList;

    @SerializedName("masterCardConfigList")
    public List<MasterCardConfig> masterCardConfigList;

    @SerializedName("otherCardConfigsList")
    public List<OtherCardConfigs> otherCardConfigsList;

    @SerializedName("contactConfigList")
    public List<ContactConfig> contactConfigList;

    /**
     * Gson uses a no-arg constructor when one exists, so a list absent from the JSON stays empty
     * rather than null; a list explicitly set to null still overrides it.
     */
    public Configs() {
        certAuthorityCAKeyList = new ArrayList<>();
        masterCardConfigList = new ArrayList<>();
        otherCardConfigsList = new ArrayList<>();
        contactConfigList = new ArrayList<>();
    }

    protected Configs(Parcel in) {
        // Each read must use the CREATOR of the type written at that position; a list written as
        // null is read back as null.
        certAuthorityCAKeyList = in.createTypedArrayList(CertAuthorityCAKey.CREATOR);
        masterCardConfigList = in.createTypedArrayList(MasterCardConfig.CREATOR);
        otherCardConfigsList = in.createTypedArrayList(OtherCardConfigs.CREATOR);
        contactConfigList = in.createTypedArrayList(ContactConfig.CREATOR);
    }

    public static final Creator<Configs> CREATOR = new Creator<Configs>() {
        @Override
        public Configs createFromParcel(Parcel in) {
            return new Configs(in);
        }

        @Override
        public Configs[] newArray(int size) {
            return new Configs[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(certAuthorityCAKeyList);
        dest.writeTypedList(masterCardConfigList);
        dest.writeTypedList(otherCardConfigsList);
        dest.writeTypedList(contactConfigList);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
