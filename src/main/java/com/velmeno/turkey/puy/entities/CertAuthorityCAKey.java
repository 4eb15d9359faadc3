/*
 * A certification-authority public key record, named for JSON by its annotations and passed
 * between processes as a Parcelable. The no-arg constructor presizes every byte array to the fixed
 * lengths declared below, so a default key holds 248+3+20+4+5+3 = 283 zero bytes. The Parcel
 * constructor instead takes whatever lengths and nulls were written. Reads mirror writeToParcel
 * field by field.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CertAuthorityCAKey implements Parcelable {
    @SerializedName("usKeyModulus")
    public byte[] usKeyModulus;

    /**
     * This value is kept apart from usKeyModulus; nothing in this class ties it to the array's
     * length, which is 248 by default.
     */
    @SerializedName("ucModLen")
    public int ucModLen;

    @SerializedName("usExponent")
    public byte[] usExponent;

    @SerializedName("usHashValue")
    public byte[] usHashValue;

    @SerializedName("usExpiredDate")
    public byte[] usExpiredDate;

    @SerializedName("usRid")
    public byte[] usRid;

    @SerializedName("ucIndex")
    public int ucIndex;

    @SerializedName("ucPkAlgorithm")
    public byte ucPkAlgorithm;

    @SerializedName("ucHashAlgorithm")
    public byte ucHashAlgorithm;

    @SerializedName("ucDisable")
    public byte ucDisable;

    @SerializedName("usResv")
    public byte[] usResv;

    public CertAuthorityCAKey() {
        // The length constants are static, so they are initialised before this constructor runs,
        // even though they are declared after it.
        usKeyModulus = new byte[CAPKEY_KEYMODLEN];
        usExponent = new byte[CAPKEY_EXPLEN];
        usHashValue = new byte[CAPKEY_HASHLEN];
        usExpiredDate = new byte[CAPKEY_EXPIRELEN];
        usRid = new byte[CAPKEY_RIDLEN];
        usResv = new byte[CAPKEY_RFU_LEN];
    }

    private final static int CAPKEY_RIDLEN = 5;     // RID length
    private final static int CAPKEY_EXPLEN = 3;         // CA public key exponent length.
    private final static int CAPKEY_EXPIRELEN = 4;  // CA public key expire date length.
    private final static int CAPKEY_HASHLEN = 20;   // CA public key hash length
    private final static int CAPKEY_KEYMODLEN = 248;// CA public key modulus length.
    private final static int CAPKEY_RFU_LEN = 3;    //Reserved for future use

    /**
     * Arrays written as null come back as null, and lengths are not checked against the constants.
     * Any added field must be read here at the same position it is written, or every field after
     * it is misread.
     */
    protected CertAuthorityCAKey(Parcel in) {
        usKeyModulus = in.createByteArray();
        ucModLen = in.readInt();
        usExponent = in.createByteArray();
        usHashValue = in.createByteArray();
        usExpiredDate = in.createByteArray();
        usRid = in.createByteArray();
        ucIndex = in.readInt();
        ucPkAlgorithm = in.readByte();
        ucHashAlgorithm = in.readByte();
        ucDisable = in.readByte();
        usResv = in.createByteArray();
    }

    public static final Creator<CertAuthorityCAKey> CREATOR = new Creator<CertAuthorityCAKey>() {
        @Override
        public CertAuthorityCAKey createFromParcel(Parcel in) {
            return new CertAuthorityCAKey(in);
        }

        @Override
        public CertAuthorityCAKey[] newArray(int size) {
            return new CertAuthorityCAKey[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format; it must match the Parcel constructor exactly,
        // including the int reads of ucModLen and ucIndex and the three single-byte fields.
        dest.writeByteArray(usKeyModulus);
        dest.writeInt(ucModLen);
        dest.writeByteArray(usExponent);
        dest.writeByteArray(usHashValue);
        dest.writeByteArray(usExpiredDate);
        dest.writeByteArray(usRid);
        dest.writeInt(ucIndex);
        dest.writeByte(ucPkAlgorithm);
        dest.writeByte(ucHashAlgorithm);
        dest.writeByte(ucDisable);
        dest.writeByteArray(usResv);
    }
}
