/*
 * Carries a command name plus typed key-value parameters across a Binder boundary as a Parcelable.
 * Callers build one with the String constructor and chain the put methods. writeToParcel flattens
 * the command and the five maps in a fixed order. CREATOR rebuilds the request through the private
 * Parcel constructor, which reads them back in that same order. Each value type has its own map,
 * so one key can hold a separate value in each type.
 */
package com.selveto.hyperterminal.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class SettingRequest implements Parcelable {
    private String command;
    /**
     * There is one map per value type, and each put replaces an earlier value stored under the
     * same key in that map.
     */
    private Map<String, String> stringParams = new HashMap<>();
    private Map<String, Integer> intParams = new HashMap<>();
    private Map<String, Boolean> booleanParams = new HashMap<>();
    private Map<String, Float> floatParams = new HashMap<>();
    private Map<String, Long> longParams = new HashMap<>();

    /**
     * Reads must follow exactly the order writeToParcel writes; otherwise values land in the wrong
     * typed map. The field initializers have already created the maps, so readMap fills them in
     * place.
     */
    private SettingRequest(Parcel in) {
        this.command = in.readString();
        in.readMap(stringParams, String.class.getClassLoader());
        in.readMap(intParams, Integer.class.getClassLoader());
        in.readMap(booleanParams, Boolean.class.getClassLoader());
        in.readMap(floatParams, Float.class.getClassLoader());
        in.readMap(longParams, Long.class.getClassLoader());
    }

    public SettingRequest(String command) {
        this.command = command;
    }

    /**
     * Each put returns this, so calls chain, e.g. new SettingRequest(cmd).putInt("a",
     * 1).putBoolean("b", true).
     */
    public SettingRequest putString(String key, String value) {
        stringParams.put(key, value);
        return this;
    }

    public SettingRequest putInt(String key, int value) {
        intParams.put(key, value);
        return this;
    }

    public SettingRequest putBoolean(String key, boolean value) {
        booleanParams.put(key, value);
        return this;
    }

    public SettingRequest putFloat(String key, float value) {
        floatParams.put(key, value);
        return this;
    }

    public SettingRequest putLong(String key, long value) {
        longParams.put(key, value);
        return this;
    }

    public String getCommand() {
        return command;
    }


    public String getString(String key) {
        return stringParams.get(key);
    }
    /**
     * A boxed value is returned, so a missing key gives null rather than 0, and unboxing it
     * straight into an int throws NullPointerException.
     */
    public Integer getInt(String key) {
        return intParams.get(key);
    }

    public Boolean getBoolean(String key) {
        return booleanParams.get(key);
    }

    public Float getFloat(String key) {
        return floatParams.get(key);
    }

    public Long getLong(String key) {
        return longParams.get(key);
    }


    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(command);
        dest.writeMap(stringParams);
        dest.writeMap(intParams);
        dest.writeMap(booleanParams);
        dest.writeMap(floatParams);
        dest.writeMap(longParams);
    }

    /**
     * The Android Parcelable contract requires a public static CREATOR field so the receiving side
     * can rebuild requests; it delegates to the private Parcel constructor.
     */
    public static final Creator<SettingRequest> CREATOR = new Creator<SettingRequest>() {
        @Override
        public SettingRequest createFromParcel(Parcel in) {
            return new SettingRequest(in);
        }
        @Override
        public SettingRequest[] newArray(int size) {
            return new SettingRequest[size];
        }
    };
}
