/*
 * Mutable data holder for one transaction record. Its public fields hold identifiers, amounts,
 * merchant and terminal IDs, response and authorization codes, and card and user details. It has
 * no methods, so callers read and write the fields directly.
 */
package com.velmeno.turkey.external.messages;

public class ExternalTranItem {

    public int TranNo;
    public int Stan;
    public int DateTime;
    public int Installment;
    public int BatchNo;
    public String CurrencyCode;
    public String Amount;
    public String TotalAmount;
    public String AcqId;
    public String MercId;
    public String TermId;
    public String BankRefNo;
    public String RRN;
    public String AuthCode;
    public int MsgTypeId;
    public int ProcessingCode;
    public int EntryMode;
    public int PinEntryInfo;
    public String ServiceCost;
    public boolean TranStatus;
    public String RspCode;
    public String TranDateTime;
    public String Pan;
    public String CardDescription;
    public String UserName;
    public boolean TrposUpdateStatus;
    public String paymentId;
}
