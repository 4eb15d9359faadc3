/*
 * Lists the four text rotations, each paired with its angle as a string, and lets them pass
 * through a Parcel by writing and reading the constant as a Serializable.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public enum Rotation implements Parcelable {

	/**
	 * 文字不旋转
	 */
	DEGREES_0("0"),

	/**
	 * 文字旋转90度
	 */
	DEGREES_90("90"),

	/**
	 * 文字旋转180度
	 */
	DEGREES_180("180"),

	/**
	 * 文字旋转270度
	 */
	DEGREES_270("270"),
	;

	private String value;

	Rotation(String value) {
		this.value = value;
	}

	/**
	 * Maps each angle string to its constant and is filled once the constants exist; getAlign
	 * returns null for a string not in it, such as "45".
	 */
	private static final Map<String, Rotation> ENUMLIST = new HashMap<String, Rotation>();

	static {
		for (Rotation value : Rotation.values()) {
			ENUMLIST.put(value.getValue(), value);
		}
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

    public String getValue() {
        return value;
    }

    public static Rotation getAlign(String value) {
		return ENUMLIST.get(value);
	}

	public static final Creator<Rotation> CREATOR = new Creator<Rotation>() {
		
		public Rotation createFromParcel(Parcel source) {
			return (Rotation)source.readSerializable();
		}
		
		public Rotation[] newArray(int size) {
			return new Rotation[size];
		}
		
	};
}
