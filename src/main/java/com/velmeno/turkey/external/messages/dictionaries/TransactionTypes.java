/*
 * Integer codes for transaction kinds, numbered from 0 to 15 with no gaps and no duplicate values.
 */
package com.velmeno.turkey.external.messages.dictionaries;

public class TransactionTypes {
    //operation code values to be set to transactiontype as int value
    public static final int T_NULL = 0;
    public static final int T_SALE = 1;
    /**
     * The leading zeros on 02 through 07 make them octal literals. Each digit is below 8, so they
     * equal decimal 2 to 7. Writing 08 or 09 would not compile, so 8 and 9 appear without the
     * zero.
     */
    public static final int T_REFUND = 02;
    public static final int T_REFUNDCONTROLED = 03;
    public static final int T_PREAUTHOPEN = 04;
    public static final int T_PREAUTHCLOSE = 05;
    public static final int T_LOYALTYINSTALLMENT = 06;
    public static final int T_LOYALTYBONUSINQUIRY = 07;
    public static final int T_LOYALTYBONUSSPEND = 8;
    public static final int T_ONLINEIMPRINTER = 9;
    public static final int T_VOID = 10;
    public static final int T_PREAUTHVOID = 11;
    public static final int T_VADE = 12;
    public static final int T_VADE_SORGU = 13;
    public static final int T_QR_CREATE = 14;
    public static final int T_QR_DATA_SORGU = 15;

}
