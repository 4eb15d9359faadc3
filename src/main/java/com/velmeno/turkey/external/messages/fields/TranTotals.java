/*
 * Holds transaction totals split by online or offline and by positive or negative direction, each
 * as a count and an amount, plus a currency string. Gson maps it through the @SerializedName keys,
 * Lombok adds the accessors and no-arg constructor, and the fields are also public. For Parcel
 * transport, writeToParcel and the Parcel constructor share one field order.
 */
package com.velmeno.turkey.external.messages.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class TranTotals implements Parcelable {

  @SerializedName("PositiveOnlineTranCount")
  public short PositiveOnlineTranCount;

  @SerializedName("PositiveOnlineTotalAmount")
  public long PositiveOnlineTotalAmount;

  @SerializedName("NegativeOnlineTranCount")
  public short NegativeOnlineTranCount;

  @SerializedName("NegativeOnlineTotalAmount")
  public long NegativeOnlineTotalAmount;

  @SerializedName("PositiveOfflineTranCount")
  public short PositiveOfflineTranCount;

  @SerializedName("PositiveOfflineTotalAmount")
  public long PositiveOfflineTotalAmount;

  @SerializedName("NegativeOfflineTranCount")
  public short NegativeOfflineTranCount;

  /**
   * This JSON key ends in TranAmount rather than TotalAmount, so payloads must use the key exactly
   * as written here.
   */
  @SerializedName("NegativeOfflineTranAmount")
  public long NegativeOfflineTranAmount;

  @SerializedName("currency")
  public String currency = "";

  protected TranTotals(Parcel in) {
    // Counts travel as ints and are narrowed back to short. Because they were widened from short
    // on write, the round trip is exact: for example, 300 is written as int 300 and casts back to
    // 300.
    PositiveOnlineTranCount = (short) in.readInt();
    PositiveOnlineTotalAmount = in.readLong();
    NegativeOnlineTranCount = (short) in.readInt();
    NegativeOnlineTotalAmount = in.readLong();
    PositiveOfflineTranCount = (short) in.readInt();
    PositiveOfflineTotalAmount = in.readLong();
    NegativeOfflineTranCount = (short) in.readInt();
    NegativeOfflineTranAmount = in.readLong();
    currency = in.readString();
  }

  public static final Creator<TranTotals> CREATOR = new Creator<TranTotals>() {
    @Override
    public TranTotals createFromParcel(Parcel in) {
      return new TranTotals(in);
    }

    @Override
    public TranTotals[] newArray(int size) {
      return new TranTotals[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order must match the Parcel constructor: an int and then a long for each of the four
    // groups, followed by currency.
    dest.writeInt(PositiveOnlineTranCount);
    dest.writeLong(PositiveOnlineTotalAmount);
    dest.writeInt(NegativeOnlineTranCount);
    dest.writeLong(NegativeOnlineTotalAmount);
    dest.writeInt(PositiveOfflineTranCount);
    dest.writeLong(PositiveOfflineTotalAmount);
    dest.writeInt(NegativeOfflineTranCount);
    dest.writeLong(NegativeOfflineTranAmount);
    dest.writeString(currency);
  }
}
