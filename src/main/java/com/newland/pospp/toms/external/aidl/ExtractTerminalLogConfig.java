/*
 * Holds the settings for a terminal log extraction request and carries them across processes as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the six fields in the same
 * order, because Parcel data carries no field names. CREATOR is the entry point Android uses to
 * rebuild an instance on the receiving side.
 */
package com.newland.pospp.toms.external.aidl;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtractTerminalLogConfig implements Parcelable {

    private String appPackageName;

    private String title;

    private String description;

    /**
     * The start and end bound the log range, and no ordering check is made between them here.
     */
    private long logStartTimestamp;

    private long logEndTimestamp;

    private boolean uploadTerminalStateSnapshot;

    public ExtractTerminalLogConfig() {

    }

    /**
     * Reads the fields in writeToParcel order, so adding a field means changing both methods at
     * the same position.
     */
    protected ExtractTerminalLogConfig(Parcel in) {
        appPackageName = in.readString();
        title = in.readString();
        description = in.readString();
        logStartTimestamp = in.readLong();
        logEndTimestamp = in.readLong();
        // The flag travels as one byte: any nonzero value reads back as true, and writeToParcel
        // only ever writes 1 or 0.
        uploadTerminalStateSnapshot = in.readByte() != 0;
    }

    public static final Creator<ExtractTerminalLogConfig> CREATOR = new Creator<ExtractTerminalLogConfig>() {
        @Override
        public ExtractTerminalLogConfig createFromParcel(Parcel in) {
            return new ExtractTerminalLogConfig(in);
        }

        @Override
        public ExtractTerminalLogConfig[] newArray(int size) {
            return new ExtractTerminalLogConfig[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appPackageName);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeLong(logStartTimestamp);
        dest.writeLong(logEndTimestamp);
        dest.writeByte((byte) (uploadTerminalStateSnapshot ? 1 : 0));
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getLogStartTimestamp() {
        return logStartTimestamp;
    }

    public void setLogStartTimestamp(long logStartTimestamp) {
        this.logStartTimestamp = logStartTimestamp;
    }

    public long getLogEndTimestamp() {
        return logEndTimestamp;
    }

    public void setLogEndTimestamp(long logEndTimestamp) {
        this.logEndTimestamp = logEndTimestamp;
    }

    public boolean isUploadTerminalStateSnapshot() {
        return uploadTerminalStateSnapshot;
    }

    public void setUploadTerminalStateSnapshot(boolean uploadTerminalStateSnapshot) {
        this.uploadTerminalStateSnapshot = uploadTerminalStateSnapshot;
    }
}
