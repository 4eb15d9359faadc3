/*
 * Carries the result of a card payment, such as terminal identifiers, amount, authorization and
 * receipt data and response codes, both as JSON and across an Android Parcel. Gson maps each field
 * to the key in its annotation, and Lombok generates the accessors, equals, hashCode, toString and
 * both public constructors. writeToParcel writes the fields in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence.
 */
package com.velmeno.turkey.external.messages.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.velmeno.turkey.external.messages.client.ClientDefinition;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ExtPaymentResponseData implements Parcelable {

    /**
     * These defaults hold after the no-argument constructor runs, and Gson uses that constructor,
     * so any key missing from the JSON leaves its field at "" or 0.
     */
    @SerializedName("acquirerId")
    private String acquirerId = "";

    @SerializedName("merchantId")
    private String merchantId = "";

    @SerializedName("terminalId")
    private String terminalId = "";

    @SerializedName("issuerId")
    private String issuerId= "";

    @SerializedName("amount")
    private String amount= "";

    @SerializedName("currency")
    private String currency= "";

    @SerializedName("transactionType")
    private int transactionType= 0;

    @SerializedName("installmentCount")
    private int installmentCount= 0;

    @SerializedName("transactionResultMessage")
    private String transactionResultMessage= "";

    @SerializedName("authorizationCode")
    private String authorizationCode= "";

    @SerializedName("posem")
    private int posem= 0;

    @SerializedName("batchNo")
    private int batchNo= 0;

    @SerializedName("stanNo")
    private int stanNo= 0;

    @SerializedName("tranNo")
    private int tranNo= 0;

    @SerializedName("maskedPan")
    private String maskedPan= "";

    @SerializedName("cardDescription")
    private String cardDescription= "";

    /**
     * The JSON key is upper-case "AID", unlike the camelCase keys around it, and renaming the
     * field leaves the key unchanged.
     */
    @SerializedName("AID")
    private String AID= "";

    @SerializedName("customerReceipt")
    private String customerReceipt= "";

    @SerializedName("merchantReceipt")
    private String merchantReceipt= "";

    @SerializedName("rrn")
    private String rrn= "";

    @SerializedName("bankRefNo")
    private String bankRefNo= "";

    @SerializedName("responseCode")
    private String responseCode= "";

    @SerializedName("responseMessage")
    private String responseMessage= "";

    @SerializedName("securityNumber")
    private String securityNumber= "";

    @SerializedName("status")
    private String status= "";

    @SerializedName("paymentProvider")
    private String paymentProvider= "";

    @SerializedName("cardReadType")
    private String cardReadType= "";

    /**
     * Declared public, so callers can read or assign it directly as well as through the generated
     * accessors.
     */
    @SerializedName("onlineConfirmationSectionCode")
    public String onlineConfirmationSectionCode= "";

    /**
     * Stays null unless set; writeParcelable records a null marker, so readParcelable gives null
     * back.
     */
    @SerializedName("clientDefinition")
    private ClientDefinition clientDefinition= null;

    /**
     * A Parcel holds values without names, so each read must match writeToParcel in type and
     * position. A swapped pair of strings silently exchanges values, and a type mismatch shifts
     * every later read. A string written as null comes back as null, not "".
     */
    protected ExtPaymentResponseData(Parcel in) {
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
        // The ClientDefinition class loader lets the Parcel create the nested object even when the
        // default loader cannot see that class.
        clientDefinition = in.readParcelable(ClientDefinition.class.getClassLoader());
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
        // Passing flags on lets the nested object see the same write context as this one.
        dest.writeParcelable(clientDefinition, flags);
    }

    @Override
    public int describeContents() {
        // Zero declares that the written contents hold no file descriptors.
        return 0;
    }

    /**
     * Android looks this field up by the exact name CREATOR when unparceling, so it must stay
     * public, static and final.
     */
    public static final Creator<ExtPaymentResponseData> CREATOR = new Creator<ExtPaymentResponseData>() {
        @Override
        public ExtPaymentResponseData createFromParcel(Parcel in) {
            return new ExtPaymentResponseData(in);
        }

        @Override
        public ExtPaymentResponseData[] newArray(int size) {
            // The array comes back with every slot null, for the Parcel to fill.
            return new ExtPaymentResponseData[size];
        }
    };
}
