/*
 * Carries a service's registration details across process boundaries as an Android Parcelable: its
 * id, name, class name, serial number, protocol version and a list of offered service types.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, since a
 * Parcel is read back sequentially without field names. The nested ServiceInfo parcels only its
 * two type strings. Its reflective Method is therefore set only on the side that built the object
 * and is null after unparcelling.
 */
package com.selveto.hiservices.services.register;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

public class HiServiceRegisterInfo implements Parcelable {
    public String serviceId;
    public String serviceName;
    public String className;
    public ArrayList<ServiceInfo> serviceMethodList;
    public String sn;
    public String protocolVersion;
    public boolean isLatestProtocol;
    public HiServiceRegisterInfo() {
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray lets the framework
     * allocate typed arrays.
     */
    public static final Creator<HiServiceRegisterInfo> CREATOR = new Creator<HiServiceRegisterInfo>() {
        @Override
        public HiServiceRegisterInfo createFromParcel(Parcel in) {
            return new HiServiceRegisterInfo(in);
        }

        @Override
        public HiServiceRegisterInfo[] newArray(int size) {
            return new HiServiceRegisterInfo[size];
        }
    };


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("serviceId='").append(serviceId).append('\'');
        sb.append(", serviceName='").append(serviceName).append('\'');
        sb.append(", className='").append(className).append('\'');
        // Prints the list through an array copy; sn, protocolVersion and isLatestProtocol are left
        // out of this text.
        sb.append(", serviceMethodList=").append(Arrays.toString(serviceMethodList.toArray()));
        sb.append('}');
        return sb.toString();
    }

    protected HiServiceRegisterInfo(Parcel in) {
        this.serviceId = in.readString();
        this.serviceName = in.readString();
        this.className = in.readString();
        // Pairs with writeTypedList: each element is rebuilt by ServiceInfo.CREATOR, and a list
        // written as null comes back as null.
        this.serviceMethodList = in.createTypedArrayList(ServiceInfo.CREATOR);
        this.sn = in.readString();
        this.protocolVersion = in.readString();
        // The boolean travels as one byte, 1 or 0; any non-zero byte reads back as true.
        this.isLatestProtocol = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceId);
        dest.writeString(serviceName);
        dest.writeString(className);
        // Written between className and sn, matching the read order in the constructor; moving a
        // write without moving its read shifts every later field.
        dest.writeTypedList(serviceMethodList);
        dest.writeString(sn);
        dest.writeString(protocolVersion);
        dest.writeByte((byte) (isLatestProtocol ? 1 : 0));
    }

    /**
     * Describes one offered service type; the Method is set only through the public constructor.
     */
    public static class ServiceInfo implements Parcelable{
        public ServiceInfo(String serviceType, String serviceTypeName, Method method) {
            this.serviceType = serviceType;
            this.serviceTypeName = serviceTypeName;
            this.method = method;
        }

        public String serviceType;
        public String serviceTypeName;
        public Method method;

        public static final Creator<ServiceInfo> CREATOR = new Creator<ServiceInfo>() {
            @Override
            public ServiceInfo createFromParcel(Parcel in) {
                return new ServiceInfo(in);
            }

            @Override
            public ServiceInfo[] newArray(int size) {
                return new ServiceInfo[size];
            }
        };

        /**
         * Reads only the two strings and leaves method null, since java.lang.reflect.Method is not
         * Parcelable and is never written.
         */
        protected ServiceInfo(Parcel in) {
            this.serviceType = in.readString();
            this.serviceTypeName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(serviceType);
            dest.writeString(serviceTypeName);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("{");
            sb.append("serviceType='").append(serviceType).append('\'');
            sb.append(", serviceTypeName='").append(serviceTypeName).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
