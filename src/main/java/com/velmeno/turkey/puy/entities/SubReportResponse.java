/*
 * Wraps a list of SubReportResponseData entries so it can be filled from JSON by Gson and passed
 * between Android components as a Parcelable. The parcel constructor and writeToParcel must stay
 * in step, since both handle only the one typed list.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class SubReportResponse implements Parcelable {
      public List<SubReportResponseData> getSubReportResponseData() {
            return subReportResponseData;
      }

      public SubReportResponse(List<SubReportResponseData> subReportResponseData) {
            this.subReportResponseData = subReportResponseData;
      }

      /**
       * Stays null after the no-argument constructor until Gson or the Lombok-generated setter
       * assigns it.
       */
      @Setter
      @SerializedName("subReportResponseData")
      private List<SubReportResponseData> subReportResponseData = null;

      public SubReportResponse() {}

      protected SubReportResponse(Parcel in) {
            // A null list was written as a null marker, so it comes back as null rather than as an
            // empty list.
            subReportResponseData = in.createTypedArrayList(SubReportResponseData.CREATOR);
      }

      public static final Creator<SubReportResponse> CREATOR = new Creator<SubReportResponse>() {
            @Override
            public SubReportResponse createFromParcel(Parcel in) {
                  return new SubReportResponse(in);
            }

            @Override
            public SubReportResponse[] newArray(int size) {
                  return new SubReportResponse[size];
            }
      };

      @Override
      public int describeContents() {
            return 0;
      }

      @Override
      public void writeToParcel(@NonNull Parcel parcel, int i) {
            parcel.writeTypedList(subReportResponseData);
      }
}
