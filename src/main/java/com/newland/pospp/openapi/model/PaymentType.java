/*
 * Lists the payment methods a caller can name and lets each constant cross an Android Parcel by
 * writing and reading it as a Serializable object.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

public enum PaymentType implements Parcelable {

	/**
	 * 预订单-支付宝
	 */
	PREORDER_ALIPAY,

	/**
	 * 预订单-微信
	 */
	PREORDER_WECHAT,

	/**
	 * 扫一扫-微信
	 */
	QRCODE_WECHAT,

	/**
	 * 扫一扫-支付宝
	 */
	QRCODE_ALIPAY,

	/**
	 * 刷卡-银联
	 */
	CUPS,

	/**
	 * 预订单-银联
	 */
	PREORDER_UNIONPAY,

	/**
	 * 扫一扫-银联
	 */
	QRCODE_UNIONPAY,

	/**
	 * 被扫
	 */
	QRCODE,

	/**
	 * 刷脸
	 */
	FACE,

	/**
	 * 刷脸支付-微信
	 */
	FACE_WECHAT,

	/**
	 * 刷脸支付-支付宝
	 */
	FACE_ALIPAY,

	/**
	 * 刷脸支付-银联
	 */
	FACE_UNIONPAY,

	/**
	 * 主扫
	 */
	PREORDER,

	/**
	 * 现金支付
	 */
	CASH,


	/**
	 * 数字人民币
	 */
	DCEP;


	public static final Creator<PaymentType> CREATOR = new Creator<PaymentType>() {
		@Override
		public PaymentType createFromParcel(Parcel in) {
			// The cast is needed since readSerializable returns Serializable; Java serializes enum
			// constants by name, so adding or reordering constants keeps parcels readable, while
			// renaming one breaks it.
			return (PaymentType) in.readSerializable();
		}

		@Override
		public PaymentType[] newArray(int size) {
			return new PaymentType[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(this);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
