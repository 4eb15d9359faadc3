/*
 * Holds the fields of a card-transaction result (terminal and merchant identifiers, amount,
 * receipts, response codes and an optional nested ClientDefinition) and moves them two ways: Gson
 * maps each field to and from JSON under the key in its @SerializedName, and Android Parcel
 * transport writes and reads them by position. writeToParcel and the Parcel constructor must walk
 * the fields in the same order, because a Parcel stores no names. CREATOR is how the framework
 * rebuilds an instance from a Parcel. Lombok's @Data supplies the getters, setters, equals,
 * hashCode and toString.
 */
package com.velmeno.turkey.external.messages.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velmeno.turkey.external.messages.client.ClientDefinition;

import lombok.Data;

/**
 * Lombok skips its generated constructor here because explicit constructors exist. Every field has
 * a setter, so an instance can change after construction. equals and hashCode cover all fields,
 * including the nested clientDefinition.
 */
@Data
public class ExternalNegativeTranResponseData implements Parcelable {
    @SerializedName("acquirerId")
    private String acquirerId;
    @SerializedName("merchantId")
    private String merchantId;
    @SerializedName("terminalId")
    private String terminalId;
    @SerializedName("issuerId")
    private String issuerId;
    @SerializedName("amount")
    private String amount;
    @SerializedName("currency")
    private String currency;
    @SerializedName("transactionType")
    private int transactionType;
    @SerializedName("installmentCount")
    private int installmentCount;
    @SerializedName("transactionResultMessage")
    private String transactionResultMessage;
    @SerializedName("authorizationCode")
    private String authorizationCode;
    @SerializedName("posem")
    private int posem;
    @SerializedName("batchNo")
    private int batchNo;
    @SerializedName("stanNo")
    private int stanNo;
    @SerializedName("tranNo")
    private int tranNo;
    @SerializedName("maskedPan")
    private String maskedPan;
    @SerializedName("cardDescription")
    private String cardDescription;
    /**
     * Gson matches this key case-sensitively, so JSON must use the upper-case "AID" exactly.
     * Lombok builds the accessors from the field name as written, giving getAID and setAID.
     */
    @SerializedName("AID")
    private String AID;
    @SerializedName("customerReceipt")
    private String customerReceipt;
    @SerializedName("merchantReceipt")
    private String merchantReceipt;
    @SerializedName("rrn")
    private String rrn;
    @SerializedName("bankRefNo")
    private String bankRefNo;
    @SerializedName("responseCode")
    private String responseCode;
    @SerializedName("responseMessage")
    private String responseMessage;
    @SerializedName("securityNumber")
    private String securityNumber;
    @SerializedName("status")
    private String status;
    @SerializedName("paymentProvider")
    private String paymentProvider;
    @SerializedName("cardReadType")
    private String cardReadType;
    /**
     * Unlike the other fields, this one is public, so callers can assign it directly as well as
     * through the setter. It is still serialized and parcelled like the rest.
     */
    @SerializedName("onlineConfirmationSectionCode")
    public String onlineConfirmationSectionCode;
    /**
     * May be null: the no-argument constructor leaves it null, and Gson leaves it null when the
     * key is absent.
     */
    @SerializedName("clientDefinition")
    private ClientDefinition clientDefinition;

    /**
     * Parameters follow field declaration order. Many String parameters sit next to each other, so
     * swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public ExternalNegativeTranResponseData(String acquirerId, String merchantId, String terminalId, String issuerId, String amount, String currency, int transactionType, int installmentCount, String transactionResultMessage, String authorizationCode, int posem, int batchNo, int stanNo, int tranNo, String maskedPan, String cardDescription, String AID, String customerReceipt, String merchantReceipt, String rrn, String bankRefNo, String responseCode, String responseMessage, String securityNumber, String status, String paymentProvider, String cardReadType, String onlineConfirmationSectionCode, ClientDefinition clientDefinition) {
        this.acquirerId = acquirerId;
        this.merchantId = merchantId;
        this.terminalId = terminalId;
        this.issuerId = issuerId;
        this.amount = amount;
        this.currency = currency;
        this.transactionType = transactionType;
        this.installmentCount = installmentCount;
        this.transactionResultMessage = transactionResultMessage;
        this.authorizationCode = authorizationCode;
        this.posem = posem;
        this.batchNo = batchNo;
        this.stanNo = stanNo;
        this.tranNo = tranNo;
        this.maskedPan = maskedPan;
        this.cardDescription = cardDescription;
        this.AID = AID;
        this.customerReceipt = customerReceipt;
        this.merchantReceipt = merchantReceipt;
        this.rrn = rrn;
        this.bankRefNo = bankRefNo;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.securityNumber = securityNumber;
        this.status = status;
        this.paymentProvider = paymentProvider;
        this.cardReadType = cardReadType;
        this.onlineConfirmationSectionCode = onlineConfirmationSectionCode;
        this.clientDefinition = clientDefinition;
    }

    /**
     * Gson uses this constructor when one is available, so keys missing from the JSON keep "" or 0
     * instead of becoming null. An explicit JSON null still overwrites the default with null.
     */
    public ExternalNegativeTranResponseData() {
        this.acquirerId = "";
        this.merchantId = "";
        this.terminalId = "";
        this.issuerId = "";
        this.amount = "";
        this.currency = "";
        this.transactionType = 0;
        this.installmentCount = 0;
        this.transactionResultMessage = "";
        this.authorizationCode = "";
        this.posem = 0;
        this.batchNo = 0;
        this.stanNo = 0;
        this.tranNo = 0;
        this.maskedPan = "";
        this.cardDescription = "";
        this.AID = "";
        this.customerReceipt = "";
        this.merchantReceipt = "";
        this.rrn = "";
        this.bankRefNo = "";
        this.responseCode = "";
        this.responseMessage = "";
        this.securityNumber = "";
        this.status = "";
        this.paymentProvider = "";
        this.cardReadType = "";
        this.onlineConfirmationSectionCode = "";
        this.clientDefinition = null;
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. Inserting a field in one method
     * but not at the same position in the other shifts every later value. For example, readInt
     * would consume bytes that were written as a string.
     */
    protected ExternalNegativeTranResponseData(Parcel in) {
        acquirerId = in.readString();
        merchantId = in.readString();
        terminalId = in.readString();
        issuerId = in.readString();
        amount = in.readString();
        currency = in.readString();
        transactionType = in.readInt();
        installmentCount = in.readInt();
        transactionResultMessage = in.readString();
        authorizationCode = in.readString();
        posem = in.readInt();
        batchNo = in.readInt();
        stanNo = in.readInt();
        tranNo = in.readInt();
        maskedPan = in.readString();
        cardDescription = in.readString();
        AID = in.readString();
        customerReceipt = in.readString();
        merchantReceipt = in.readString();
        rrn = in.readString();
        bankRefNo = in.readString();
        responseCode = in.readString();
        responseMessage = in.readString();
        securityNumber = in.readString();
        status = in.readString();
        paymentProvider = in.readString();
        cardReadType = in.readString();
        onlineConfirmationSectionCode = in.readString();
        // Passing ClientDefinition's own class loader lets the nested object's class be found when
        // unparceling. readParcelable returns null if null was written.
        clientDefinition = in.readParcelable(ClientDefinition.class.getClassLoader());
    }

    /**
     * The framework locates this field by the exact name CREATOR, and it must be public static
     * final. Renaming it or dropping a modifier makes unparceling fail at runtime.
     */
    public static final Creator<ExternalNegativeTranResponseData> CREATOR = new Creator<ExternalNegativeTranResponseData>() {
        @Override
        public ExternalNegativeTranResponseData createFromParcel(Parcel in) {
            return new ExternalNegativeTranResponseData(in);
        }

        @Override
        public ExternalNegativeTranResponseData[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel fills when reading
            // typed arrays of this class.
            return new ExternalNegativeTranResponseData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcelled contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(acquirerId);
        dest.writeString(merchantId);
        dest.writeString(terminalId);
        dest.writeString(issuerId);
        dest.writeString(amount);
        dest.writeString(currency);
        dest.writeInt(transactionType);
        dest.writeInt(installmentCount);
        dest.writeString(transactionResultMessage);
        dest.writeString(authorizationCode);
        dest.writeInt(posem);
        dest.writeInt(batchNo);
        dest.writeInt(stanNo);
        dest.writeInt(tranNo);
        dest.writeString(maskedPan);
        dest.writeString(cardDescription);
        dest.writeString(AID);
        dest.writeString(customerReceipt);
        dest.writeString(merchantReceipt);
        dest.writeString(rrn);
        dest.writeString(bankRefNo);
        dest.writeString(responseCode);
        dest.writeString(responseMessage);
        dest.writeString(securityNumber);
        dest.writeString(status);
        dest.writeString(paymentProvider);
        dest.writeString(cardReadType);
        dest.writeString(onlineConfirmationSectionCode);
        // The incoming flags are forwarded so the nested object is written under the same
        // conditions. A null clientDefinition is written as a null marker, which reads back as
        // null.
        dest.writeParcelable(clientDefinition, flags);
    }
}
