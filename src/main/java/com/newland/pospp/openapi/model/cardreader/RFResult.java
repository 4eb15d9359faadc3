/*
 * Holds the result of reading a contactless card: the ATQA bytes, the serial-number bytes and an
 * RFCardType. It can be passed through a Parcel. The fields are set once, by the public
 * constructor or by CREATOR, and there are no setters.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public class RFResult implements Parcelable {
    private byte[] atqa;
    private byte[] cardSerialNo;
    private RFCardType cardType;

    /**
     * Stores the arrays as given, without copying them, so later changes to the caller's arrays
     * show through the getters.
     */
    public RFResult(byte[] atqa, byte[] cardSerialNo, RFCardType cardType) {
        this.atqa = atqa;
        this.cardSerialNo = cardSerialNo;
        this.cardType = cardType;
    }

    private RFResult(Parcel in) {
        atqa = in.createByteArray();
        cardSerialNo = in.createByteArray();
        // The card type travels as a Serializable, matching writeSerializable. The cast depends on
        // this being the third value in the Parcel.
        cardType = (RFCardType) in.readSerializable();
    }

    public static final Creator<RFResult> CREATOR = new Creator<RFResult>() {
        @Override
        public RFResult createFromParcel(Parcel in) {
            return new RFResult(in);
        }

        @Override
        public RFResult[] newArray(int size) {
            return new RFResult[size];
        }
    };

    public byte[] getAtqa() {
        return atqa;
    }

    public byte[] getCardSerialNo() {
        return cardSerialNo;
    }

    public RFCardType getCardType() {
        return cardType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order atqa, cardSerialNo, cardType must match the reads in the private Parcel
        // constructor.
        dest.writeByteArray(atqa);
        dest.writeByteArray(cardSerialNo);
        dest.writeSerializable(cardType);
    }
}
