/*
 * Holds a contactless card configuration as raw byte arrays, one per setting, read from JSON by
 * Gson under the serialized names and moved between Android components through a Parcel. Each
 * array is written and read back as a length-prefixed byte array in one fixed order, so the Parcel
 * constructor and writeToParcel must list the fields identically. The fields are public and
 * assigned directly; nothing here checks their lengths or contents.
 */
package com.velmeno.turkey.puy.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MasterCardConfig implements Parcelable {
	/**
	 * Each JSON key must match its SerializedName exactly, including case; a key absent from the
	 * JSON leaves its field null.
	 */
	@SerializedName("Aid")
	public byte[] Aid;
	@SerializedName("EntryPointKernelToUse")
	public byte[] EntryPointKernelToUse;
	@SerializedName("EntryPointAIDOptions")
	public byte[] EntryPointAIDOptions;
	@SerializedName("EntryPointCtlssTranLimit")
	public byte[] EntryPointCtlssTranLimit;
	@SerializedName("EntryPointCVMReqLimit")
	public byte[] EntryPointCVMReqLimit;
	@SerializedName("EntryPointReaderCtlssFloorLimit")
	public byte[] EntryPointReaderCtlssFloorLimit;
	@SerializedName("EMVTerminalFloorLimit")
	public byte[] EMVTerminalFloorLimit;
	@SerializedName("AdditionalTerminalCap")
	public byte[] AdditionalTerminalCap;
	@SerializedName("AppVersionNumber")
	public byte[] AppVersionNumber;
	@SerializedName("CardDataInputCap")
	public byte[] CardDataInputCap;
	@SerializedName("CVMCapCVMReq")
	public byte[] CVMCapCVMReq;
	@SerializedName("CVMCapNoCVMReq")
	public byte[] CVMCapNoCVMReq;
	@SerializedName("MaxLifeTimeOfTornTranLogRecord")
	public byte[] MaxLifeTimeOfTornTranLogRecord;
	@SerializedName("MaxNumberTimeOfTornTranLogRecord")
	public byte[] MaxNumberTimeOfTornTranLogRecord;
	@SerializedName("MessageHoldTime")
	public byte[] MessageHoldTime;
	@SerializedName("ReaderCtlssFloorLimit")
	public byte[] ReaderCtlssFloorLimit; //terminal floor limit
	@SerializedName("ReaderCtlssTranLimitNoOnDeviceCVM")
	public byte[] ReaderCtlssTranLimitNoOnDeviceCVM;
	@SerializedName("ReaderCtlssTranLimitOnDeviceCVM")
	public byte[] ReaderCtlssTranLimitOnDeviceCVM;
	@SerializedName("ReaderCVMReqLimit")
	public byte[] ReaderCVMReqLimit;
	@SerializedName("SecCap")
	public byte[] SecCap;
	@SerializedName("TACDef")
	public byte[] TACDef; //terminal Action Codes tac default
	@SerializedName("TACDen")
	public byte[] TACDen; //terminal Action Codes tac denial
	@SerializedName("TACOnl")
	public byte[] TACOnl; //terminal Action Codes tac online
	@SerializedName("TermCountryCode")
	public byte[] TermCountryCode;
	@SerializedName("TermType")
	public byte[] TermType;
	@SerializedName("TimeOutVal")
	public byte[] TimeOutVal;

	/**
	 * Restores the 26 arrays in the order writeToParcel emitted them; createByteArray returns null
	 * for an array written as null, so unset fields come back as null.
	 */
	protected MasterCardConfig(Parcel in) {
		Aid = in.createByteArray();
		EntryPointKernelToUse = in.createByteArray();
		EntryPointAIDOptions = in.createByteArray();
		EntryPointCtlssTranLimit = in.createByteArray();
		EntryPointCVMReqLimit = in.createByteArray();
		EntryPointReaderCtlssFloorLimit = in.createByteArray();
		EMVTerminalFloorLimit = in.createByteArray();
		AdditionalTerminalCap = in.createByteArray();
		AppVersionNumber = in.createByteArray();
		CardDataInputCap = in.createByteArray();
		CVMCapCVMReq = in.createByteArray();
		CVMCapNoCVMReq = in.createByteArray();
		MaxLifeTimeOfTornTranLogRecord = in.createByteArray();
		MaxNumberTimeOfTornTranLogRecord = in.createByteArray();
		MessageHoldTime = in.createByteArray();
		ReaderCtlssFloorLimit = in.createByteArray();
		ReaderCtlssTranLimitNoOnDeviceCVM = in.createByteArray();
		ReaderCtlssTranLimitOnDeviceCVM = in.createByteArray();
		ReaderCVMReqLimit = in.createByteArray();
		SecCap = in.createByteArray();
		TACDef = in.createByteArray();
		TACDen = in.createByteArray();
		TACOnl = in.createByteArray();
		TermCountryCode = in.createByteArray();
		TermType = in.createByteArray();
		TimeOutVal = in.createByteArray();
	}

	/**
	 * Leaves every array null; Gson can build an instance through this constructor and then assign
	 * only the keys present in the JSON.
	 */
	public MasterCardConfig(){

	}

	/**
	 * Writes each array with its length first, so arrays of any size, including empty ones,
	 * round-trip intact. A new field must be added here and in the Parcel constructor at the same
	 * position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByteArray(Aid);
		dest.writeByteArray(EntryPointKernelToUse);
		dest.writeByteArray(EntryPointAIDOptions);
		dest.writeByteArray(EntryPointCtlssTranLimit);
		dest.writeByteArray(EntryPointCVMReqLimit);
		dest.writeByteArray(EntryPointReaderCtlssFloorLimit);
		dest.writeByteArray(EMVTerminalFloorLimit);
		dest.writeByteArray(AdditionalTerminalCap);
		dest.writeByteArray(AppVersionNumber);
		dest.writeByteArray(CardDataInputCap);
		dest.writeByteArray(CVMCapCVMReq);
		dest.writeByteArray(CVMCapNoCVMReq);
		dest.writeByteArray(MaxLifeTimeOfTornTranLogRecord);
		dest.writeByteArray(MaxNumberTimeOfTornTranLogRecord);
		dest.writeByteArray(MessageHoldTime);
		dest.writeByteArray(ReaderCtlssFloorLimit);
		dest.writeByteArray(ReaderCtlssTranLimitNoOnDeviceCVM);
		dest.writeByteArray(ReaderCtlssTranLimitOnDeviceCVM);
		dest.writeByteArray(ReaderCVMReqLimit);
		dest.writeByteArray(SecCap);
		dest.writeByteArray(TACDef);
		dest.writeByteArray(TACDen);
		dest.writeByteArray(TACOnl);
		dest.writeByteArray(TermCountryCode);
		dest.writeByteArray(TermType);
		dest.writeByteArray(TimeOutVal);
	}

	/**
	 * Zero declares that the written contents hold no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android uses this static CREATOR to rebuild instances from a Parcel; newArray only allocates
	 * the slots, all null.
	 */
	public static final Creator<MasterCardConfig> CREATOR = new Creator<MasterCardConfig>() {
		@Override
		public MasterCardConfig createFromParcel(Parcel in) {
			return new MasterCardConfig(in);
		}

		@Override
		public MasterCardConfig[] newArray(int size) {
			return new MasterCardConfig[size];
		}
	};
}
