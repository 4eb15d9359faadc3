/*
 * Holds the details of one payment transaction, such as times, status, amount, card and order
 * numbers, and carries them across a Parcel. Every setter but the two order-number ones returns
 * this so calls chain. The parcel layout is a fixed sequence: writeToParcel and the Parcel
 * constructor must list the fields in the same order, with the last three read in guarded steps.
 */
package com.newland.pospp.openapi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class Transaction implements Parcelable {

	public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
		@Override
		public Transaction createFromParcel(Parcel in) {
			return new Transaction(in);
		}

		@Override
		public Transaction[] newArray(int size) {
			return new Transaction[size];
		}
	};

	/**
	 * Calendar values go through writeSerializable, so the receiver gets new Calendar objects
	 * rebuilt from the stream, including their time zone.
	 */
	private Calendar createdAt;
	private Calendar updatedAt;
	private TransactionStatus transactionStatus;
	private long amount;
	private String notes;
	private String approvalCode;
	private String cardNo;
	private String batchNo;
	private String merchantNo;
	private String terminalNo;
	private String voucherNo;
	private String refNo;
	private CardType cardType;
	//支付订单号
	private String payOrderNo;
	//退款订单号
	private String refundOrderNo;

	public Transaction() {
	}

	protected Transaction(Parcel in) {
		// Each read must mirror a write in writeToParcel at the same position; inserting a field
		// here without the matching write shifts every later value.
		createdAt = (Calendar) in.readSerializable();
		updatedAt = (Calendar) in.readSerializable();
		// The cast succeeds for null as well, so a transaction written without a status reads back
		// with a null status.
		transactionStatus = (TransactionStatus) in.readSerializable();
		amount = in.readLong();
		notes = in.readString();
		approvalCode = in.readString();
		cardNo = in.readString();
		batchNo = in.readString();
		merchantNo = in.readString();
		terminalNo = in.readString();
		voucherNo = in.readString();
		refNo = in.readString();
		// The card type and the two order numbers are read in their own try blocks: if one fails,
		// the error is logged and that field stays null while the object is still built.
		try {
			this.cardType = (CardType) in.readSerializable();
		} catch (Exception e) {
			e.printStackTrace();
			this.cardType = null;
		}
		try {
			this.payOrderNo = in.readString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			this.refundOrderNo = in.readString();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(createdAt);
		dest.writeSerializable(updatedAt);
		dest.writeSerializable(transactionStatus);
		dest.writeLong(amount);
		dest.writeString(notes);
		dest.writeString(approvalCode);
		dest.writeString(cardNo);
		dest.writeString(batchNo);
		dest.writeString(merchantNo);
		dest.writeString(terminalNo);
		dest.writeString(voucherNo);
		dest.writeString(refNo);
		// cardType, payOrderNo and refundOrderNo are written last, matching the guarded reads at
		// the end of the constructor.
		dest.writeSerializable(cardType);
		dest.writeString(payOrderNo);
		dest.writeString(refundOrderNo);
	}

	public Calendar getCreatedAt() {
		return createdAt;
	}

	public Transaction setCreatedAt(Calendar createdAt) {
		this.createdAt = createdAt;
		return this;
	}

	public Calendar getUpdatedAt() {
		return updatedAt;
	}

	public Transaction setUpdatedAt(Calendar updatedAt) {
		this.updatedAt = updatedAt;
		return this;
	}

	public TransactionStatus getTransactionStatus() {
		return transactionStatus;
	}

	public Transaction setTransactionStatus(TransactionStatus transactionStatus) {
		this.transactionStatus = transactionStatus;
		return this;
	}

	public long getAmount() {
		return amount;
	}

	public Transaction setAmount(long amount) {
		this.amount = amount;
		return this;
	}

	public String getNotes() {
		return notes;
	}

	public Transaction setNotes(String notes) {
		this.notes = notes;
		return this;
	}

	public String getApprovalCode() {
		return approvalCode;
	}

	public Transaction setApprovalCode(String approvalCode) {
		this.approvalCode = approvalCode;
		return this;
	}

	public String getCardNo() {
		return cardNo;
	}

	public Transaction setCardNo(String cardNo) {
		this.cardNo = cardNo;
		return this;
	}

	public String getBatchNo() {
		return batchNo;
	}

	public Transaction setBatchNo(String batchNo) {
		this.batchNo = batchNo;
		return this;
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public Transaction setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
		return this;
	}

	public String getTerminalNo() {
		return terminalNo;
	}

	public Transaction setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
		return this;
	}

	public String getVoucherNo() {
		return voucherNo;
	}

	public Transaction setVoucherNo(String voucherNo) {
		this.voucherNo = voucherNo;
		return this;
	}

	public String getRefNo() {
		return refNo;
	}

	public Transaction setRefNo(String refNo) {
		this.refNo = refNo;
		return this;
	}

	public CardType getCardType() {
		return cardType;
	}

	public Transaction setCardType(CardType cardType) {
		this.cardType = cardType;
		return this;
	}

	public String getPayOrderNo() {
		return payOrderNo;
	}

	/**
	 * Returns void, so unlike most setters here it cannot be chained.
	 */
	public void setPayOrderNo(String payOrderNo) {
		this.payOrderNo = payOrderNo;
	}

	public String getRefundOrderNo() {
		return refundOrderNo;
	}

	public void setRefundOrderNo(String refundOrderNo) {
		this.refundOrderNo = refundOrderNo;
	}

	@Override
	public String toString() {
		// Field order differs from the parcel layout, with cardType after cardNo; Strings are
		// wrapped in single quotes, so a null prints as 'null'.
		return "Transaction{" +
				"createdAt=" + createdAt +
				", updatedAt=" + updatedAt +
				", transactionStatus=" + transactionStatus +
				", amount=" + amount +
				", notes='" + notes + '\'' +
				", approvalCode='" + approvalCode + '\'' +
				", cardNo='" + cardNo + '\'' +
				", cardType=" + cardType +
				", batchNo='" + batchNo + '\'' +
				", merchantNo='" + merchantNo + '\'' +
				", terminalNo='" + terminalNo + '\'' +
				", voucherNo='" + voucherNo + '\'' +
				", refNo='" + refNo + '\'' +
				", payOrderNo='" + payOrderNo + '\'' +
				", refundOrderNo='" + refundOrderNo + '\'' +
				'}';
	}
}
