/*
 * Holds one sub-report entry, made of a list of TranTotals, an eodPrint string and a
 * PaymentAppInfo, mapped from JSON by Gson and moved between components as a Parcelable.
 * writeToParcel writes the three fields in the same order that the Parcel constructor reads them.
 * Adding or reordering a field means changing both methods together, or every later field is read
 * from the wrong position.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.velmeno.turkey.external.messages.fields.TranTotals;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class SubReportResponseData implements Parcelable {
      @Setter
      @SerializedName("tranTotals")
      private List<TranTotals> tranTotals;

      @Setter
      @SerializedName("eodPrint")
      private String eodPrint;

      @Setter
      @SerializedName("paymentAppInfo")
      private PaymentAppInfo paymentAppInfo;


      public SubReportResponseData(List<TranTotals> tranTotals, String eodPrint, PaymentAppInfo paymentAppInfo) {
            this.tranTotals = tranTotals;
            this.eodPrint = eodPrint;
            this.paymentAppInfo= paymentAppInfo;
      }

      /**
       * Fills every field with an empty value, so the getters return non-null until a setter or
       * Gson overwrites them. Gson uses this constructor, so fields absent from the JSON keep
       * these defaults.
       */
      public SubReportResponseData() {
            this.tranTotals = new ArrayList<>();
            this.eodPrint = "";
            this.paymentAppInfo= new PaymentAppInfo();
      }

      protected SubReportResponseData(Parcel in) {
            tranTotals = in.createTypedArrayList(TranTotals.CREATOR);
            eodPrint = in.readString();
            // Passing this class's own loader lets the parcel locate PaymentAppInfo's creator when
            // it unpacks the nested object.
            paymentAppInfo = in.readParcelable(PaymentAppInfo.class.getClassLoader());
      }

      public static final Creator<SubReportResponseData> CREATOR = new Creator<SubReportResponseData>() {
            @Override
            public SubReportResponseData createFromParcel(Parcel in) {
                  return new SubReportResponseData(in);
            }

            @Override
            public SubReportResponseData[] newArray(int size) {
                  return new SubReportResponseData[size];
            }
      };

      public List<TranTotals> getTranTotals() {
            return tranTotals;
      }

      public String getEodPrint() {
            return eodPrint;
      }

      public PaymentAppInfo getPaymentAppInfo() {
            return paymentAppInfo;
      }

      @Override
      public int describeContents() {
            return 0;
      }

      @Override
      public void writeToParcel(@NonNull Parcel parcel, int i) {
            parcel.writeTypedList(tranTotals);
            parcel.writeString(eodPrint);
            // The flags argument is passed on so the nested object is written under the same
            // conditions as this one.
            parcel.writeParcelable(paymentAppInfo,i);
      }
}
