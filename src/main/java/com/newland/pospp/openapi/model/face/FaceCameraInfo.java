/*
 * Describes a face-recognition camera by brand string, model string and CameraType. It moves
 * through a Parcel with the two strings first and the type last.
 */
package com.newland.pospp.openapi.model.face;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceCameraInfo implements Parcelable {

    private String brands;
    private String model;
    private CameraType cameraType;

    public FaceCameraInfo(){}

    protected FaceCameraInfo(Parcel in) {
        brands = in.readString();
        model = in.readString();
        // If deserializing the camera type fails, the exception is logged and cameraType is left
        // null instead of aborting, so brands and model still arrive. Because this is the last
        // value read, no later read is shifted.
        try{
            cameraType = (CameraType) in.readSerializable();
        }catch (Exception e){
            e.printStackTrace();
            cameraType = null ;
        }
    }

    public static final Creator<FaceCameraInfo> CREATOR = new Creator<FaceCameraInfo>() {
        @Override
        public FaceCameraInfo createFromParcel(Parcel in) {
            return new FaceCameraInfo(in);
        }

        @Override
        public FaceCameraInfo[] newArray(int size) {
            return new FaceCameraInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(brands);
        parcel.writeString(model);
        // A null cameraType is written as a null Serializable and reads back as null.
        parcel.writeSerializable(cameraType);
    }

    public String getBrands() {
        return brands;
    }

    public void setBrands(String brands) {
        this.brands = brands;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
