package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//enum type for supported receipts.
public enum ReceiptOutputTarget {

    //Customer receipt displayed on the POI. Output shall occur as soon as possible during the transaction process.
    CDSP,
    //Customer receipt printed by the POI. Output shall occur as soon as possible during the transaction process.
    CRCP,
    //Merchant receipt displayed on the POI. Output shall occur as soon as possible during the transaction process.
    MDSP,
    //Merchant receipt printed by the POI. Output shall occur as soon as possible during the transaction process.
    MRCP,
    //Customer receipt displayed on a Customerowned device paired with the POI. Output shall occur 
    //as soon as possible during the transaction process.
    CRDO,
    //No receipt printed. Used as information for IssuerDevice or Merchant device the transaction is offline.
    NOCRCP,
    //Continuous Journal Printer. The receipt is logged inside the log of the POI system.
    JNRL,
    //Receipt print triggered from a host solution (at request of host solution).
    HRCP,
    //Receipt print on Receipt Printer triggered by the POI using KeepRecieptPrinting method.
    RPIN,
    //Generic display of vouchers to the cardholder or merchant.
    VCHR
}
