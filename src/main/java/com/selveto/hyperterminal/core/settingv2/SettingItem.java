/*
 * Parcelable settings-list entry; the enum id is written as its ordinal and the title as a
 * resource id.
 */
package com.selveto.hyperterminal.core.settingv2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the settings list: which page it opens and its title (a string resource id).
 */
public class SettingItem implements Parcelable {
    public final SettingItemId id;
    public final int titleRes;

    public SettingItem(SettingItemId id, int titleRes) {
        this.id = id;
        this.titleRes = titleRes;
    }

    protected SettingItem(Parcel in) {
        // Fields must be read in the order writeToParcel writes them; an ordinal outside
        // SettingItemId's range throws.
        id = SettingItemId.values()[in.readInt()];
        titleRes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is stored, so reordering the enum constants changes which page a
        // parcelled item maps to.
        dest.writeInt(id.ordinal());
        dest.writeInt(titleRes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SettingItem> CREATOR = new Creator<SettingItem>() {
        @Override
        public SettingItem createFromParcel(Parcel in) {
            return new SettingItem(in);
        }

        @Override
        public SettingItem[] newArray(int size) {
            return new SettingItem[size];
        }
    };
}
