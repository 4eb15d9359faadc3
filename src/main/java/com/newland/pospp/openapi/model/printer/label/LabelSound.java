/*
 * Holds the level and interval of a label prompt sound. Both ints travel through an Android
 * Parcel, level first and interval second. Setters return this for chaining.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 声音
 */
public class LabelSound implements Parcelable {
    /**
     * 提示音级别
     */
    private int soundLevel = 1;
    /**
     * 提示音间隔
     */
    private int soundInterval = 500;

    /**
     * A bare instance uses level 1 and interval 500; the Parcel constructor overwrites both.
     */
    public LabelSound() {
    }

    LabelSound( Parcel in ) {
        soundLevel = in.readInt();
        soundInterval = in.readInt();
    }

    public static final Creator<LabelSound> CREATOR = new Creator<LabelSound>() {
        @Override
        public LabelSound createFromParcel(Parcel in) {
            return new LabelSound(in);
        }

        @Override
        public LabelSound[] newArray(int size) {
            return new LabelSound[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(soundLevel);
        dest.writeInt(soundInterval);
    }

    public int getSoundLevel() {
        return soundLevel;
    }

    public LabelSound setSoundLevel( int soundLevel ) {
        this.soundLevel = soundLevel;
        return this;
    }

    public int getSoundInterval() {
        return soundInterval;
    }

    public LabelSound setSoundInterval( int soundInterval ) {
        this.soundInterval = soundInterval;
        return this;
    }
}
