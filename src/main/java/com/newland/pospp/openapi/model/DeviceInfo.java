/*
 * Bundles a terminal's identity strings, firmware versions, model name and peripheral support
 * flags into one Parcelable value. Callers fill it through setters, most of which return this so
 * they can be chained. It crosses process boundaries through writeToParcel and the protected
 * Parcel constructor, which is reached via CREATOR. The parcel layout is thirteen strings, then
 * four single-byte booleans, then a nested FaceCameraInfo, and reading must follow exactly that
 * order.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.newland.pospp.openapi.model.face.FaceCameraInfo;

/**
 * the device information
 */
public class DeviceInfo implements Parcelable {
    /**
     * the device sn
     */
    private String sn;
    /**
     * the device csn
     */
    private String csn;
    /**
     * the device tusn
     */
    private String tusn;
    /**
     * the hardware id
     */
    private String hardwareID;
    /**
     * the hardware config
     */
    private String hardwareConfig;
    /**
     * the base band version
     */
    private String baseBandVersion;
    /**
     * the se app version
     */
    private String seApp;
    /**
     * the se fw version
     */
    private String seFw;
    /**
     * the se boot version
     */
    private String seBoot;
    /**
     * the os fw version
     */
    private String osFw;
    /**
     * the system fw id
     */
    private String sysFwID;
    /**
     * the customer id
     */
    private String customerID;
    /**
     * the model name
     */
    private String model;
    /**
     * If support printer
     */
    private boolean isSupportPrint;

    /**
     * if support IC card
     */
    private boolean isSupportICCard;

    /**
     * if support RF card
     */
    private boolean isSupportRFCard;

    /**
     * if support Magcard
     */
    private boolean isSupportMagCard;

    /**
     * if support face camera and version information
     */
    private FaceCameraInfo faceCameraInfo;

    /**
     * Leaves every string and faceCameraInfo null and every support flag false until the setters
     * run.
     */
    public DeviceInfo() {
    }

    public String getSn() {
        return sn;
    }

    /**
     * Returns this so several setters can be chained on one instance.
     */
    public DeviceInfo setSn(String sn) {
        this.sn = sn;
        return this;
    }

    public String getCsn() {
        return csn;
    }

    public DeviceInfo setCsn(String csn) {
        this.csn = csn;
        return this;
    }

    public String getTusn() {
        return tusn;
    }

    public DeviceInfo setTusn(String tusn) {
        this.tusn = tusn;
        return this;
    }

    public String getHardwareID() {
        return hardwareID;
    }

    public DeviceInfo setHardwareID(String hardwareID) {
        this.hardwareID = hardwareID;
        return this;
    }

    public String getHardwareConfig() {
        return hardwareConfig;
    }

    public DeviceInfo setHardwareConfig(String hardwareConfig) {
        this.hardwareConfig = hardwareConfig;
        return this;
    }

    public String getBaseBandVersion() {
        return baseBandVersion;
    }

    public DeviceInfo setBaseBandVersion(String baseBandVersion) {
        this.baseBandVersion = baseBandVersion;
        return this;
    }

    public String getSeApp() {
        return seApp;
    }

    public DeviceInfo setSeApp(String seApp) {
        this.seApp = seApp;
        return this;
    }

    public String getSeFw() {
        return seFw;
    }

    public DeviceInfo setSeFw(String seFw) {
        this.seFw = seFw;
        return this;
    }

    public String getSeBoot() {
        return seBoot;
    }

    public DeviceInfo setSeBoot(String seBoot) {
        this.seBoot = seBoot;
        return this;
    }

    public String getOsFw() {
        return osFw;
    }

    public DeviceInfo setOsFw(String osFw) {
        this.osFw = osFw;
        return this;
    }

    public String getSysFwID() {
        return sysFwID;
    }

    public DeviceInfo setSysFwID(String sysFwID) {
        this.sysFwID = sysFwID;
        return this;
    }

    public String getCustomerID() {
        return customerID;
    }

    public DeviceInfo setCustomerID(String customerID) {
        this.customerID = customerID;
        return this;
    }

    public String getModel() {
        return model;
    }

    /**
     * Unlike most setters here it returns void, so a setter chain cannot continue through
     * setModel.
     */
    public void setModel(String model) {
        this.model = model;
    }

    public boolean isSupportPrint() {
        return isSupportPrint;
    }

    public DeviceInfo setSupportPrint(boolean supportPrint) {
        isSupportPrint = supportPrint;
        return this;
    }

    public boolean isSupportICCard() {
        return isSupportICCard;
    }

    public DeviceInfo setSupportICCard(boolean supportICCard) {
        isSupportICCard = supportICCard;
        return this;
    }

    public boolean isSupportRFCard() {
        return isSupportRFCard;
    }

    public DeviceInfo setSupportRFCard(boolean supportRFCard) {
        isSupportRFCard = supportRFCard;
        return this;
    }

    public boolean isSupportMagCard() {
        return isSupportMagCard;
    }

    public DeviceInfo setSupportMagCard(boolean supportMagCard) {
        isSupportMagCard = supportMagCard;
        return this;
    }

    public FaceCameraInfo getFaceCameraInfo() {
        return faceCameraInfo;
    }

    /**
     * Also returns void, so it ends a chain. A null value is parcelled as a null parcelable and
     * reads back as null.
     */
    public void setFaceCameraInfo(FaceCameraInfo faceCameraInfo) {
        this.faceCameraInfo = faceCameraInfo;
    }

    /**
     * Rebuilds the object in writeToParcel's order: the thirteen strings first, then four flag
     * bytes, then the nested camera info. The constructor is protected, so outside code obtains
     * instances through CREATOR.
     */
    protected DeviceInfo(Parcel in) {
        sn = in.readString();
        csn = in.readString();
        tusn = in.readString();
        hardwareID = in.readString();
        hardwareConfig = in.readString();
        baseBandVersion = in.readString();
        seApp = in.readString();
        seFw = in.readString();
        seBoot = in.readString();
        osFw = in.readString();
        sysFwID = in.readString();
        customerID = in.readString();
        model = in.readString();
        // If reading the flag bytes throws, the trace is printed and the remaining flags stay
        // false instead of failing the whole unparcel. Any flag read before the failure keeps its
        // value.
        try {
            // Any non-zero byte counts as true; writeToParcel only ever writes 0x01 or 0x00.
            isSupportPrint = in.readByte() != 0x00;
            isSupportICCard = in.readByte() != 0x00;
            isSupportRFCard = in.readByte() != 0x00;
            isSupportMagCard = in.readByte() != 0x00;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // Reads the nested object with FaceCameraInfo's class loader. A failure leaves
        // faceCameraInfo null and the rest of the object intact.
        try {
            faceCameraInfo = in.readParcelable(FaceCameraInfo.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets Parcel.readParcelable and similar calls build DeviceInfo instances and typed arrays.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    /**
     * Reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes defines the wire format that the Parcel constructor reads.
     * Reordering any write shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sn);
        dest.writeString(csn);
        dest.writeString(tusn);
        dest.writeString(hardwareID);
        dest.writeString(hardwareConfig);
        dest.writeString(baseBandVersion);
        dest.writeString(seApp);
        dest.writeString(seFw);
        dest.writeString(seBoot);
        dest.writeString(osFw);
        dest.writeString(sysFwID);
        dest.writeString(customerID);
        dest.writeString(model);
        // Booleans travel as one byte each, 0x01 for true and 0x00 for false.
        dest.writeByte((byte) (isSupportPrint ? 0x01 : 0x00));
        dest.writeByte((byte) (isSupportICCard ? 0x01 : 0x00));
        dest.writeByte((byte) (isSupportRFCard ? 0x01 : 0x00));
        dest.writeByte((byte) (isSupportMagCard ? 0x01 : 0x00));
        // A failing nested write is printed and swallowed, so the strings and flags already
        // written still go out.
        try {
            dest.writeParcelable(faceCameraInfo, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
