/*
 * Defines the service type strings shared by the service code, for example payment types such as
 * Purchase and Refund and device types such as Display and Printer, along with the values
 * onlyLocal and all. Every field except SERVICE_ALL_NAME is a string literal and therefore a
 * compile-time constant. That is what lets ServiceCategoryUtils use them as switch case labels.
 * Changing a literal changes which stored type strings match it.
 */
package com.selveto.hyperterminal.data.service;

import com.blankj.utilcode.util.StringUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;

public class TerminalServiceConst {

    public static final String SERVICE_ONLY_LOCAL = "onlyLocal";

    public static final String SERVICE_SCAN = "Scan";

    public static final String SERVICE_ESC_PRINTER = "ESCPrinter";

    public static final String SERVICE_DISPLAY = "Display";

    public static final String SERVICE_PRINTER = "Printer";

    public static final String SERVICE_CASTING = "Casting";

    public static final String SERVICE_MESSAGE_STATUS = "Message Status";

    public static final String SERVICE_VOICE = "Voice";

    public static final String SERVICE_TRANSMIT_MESSAGE = "Transmit Message";

    public static final String SERVICE_ALL = "all";

    public static final String SERVICE_REVERSAL = "Reversal";

    public static final String SERVICE_PRE_AUTH = "PreAuth";

    public static final String SERVICE_PRE_AUTH_COMPLETION = "PreAuth Completion";

    public static final String SERVICE_CARD_PAYMENT = "Purchase";

    public static final String SERVICE_CASH_PAYMENT = "Cash Purchase";

    public static final String SERVICE_SCAN_CODE_PAYMENT = "Scan Code Purchase";

    public static final String SERVICE_QR_CODE_PAYMENT = "QR Code Purchase";

    public static final String SERVICE_ACTIVATE_CARD_BRAND = "Activate Card Brand";

    public static final String SERVICE_REFUND = "Refund";

    public static final String SERVICE_REPRINT = "Reprint";

    public static final String SERVICE_CARD_AUTH = "Card Auth";

    public static final String SERVICE_BALANCE_INQUIRY = "BalanceInquiry";

    /**
     * It has the same value as SERVICE_BALANCE_INQUIRY, so the two compare equal and cannot both
     * be case labels in one switch.
     */
    public static final String SERVICE_BALANCE_INQUIRY_FLAG = "BalanceInquiry";

    public static final String SERVICE_RECONCILIATION = "Reconciliation";

    public static final String SERVICE_CLEAR_REVERSAL_FLAG = "Clear Reversal Flag";

    public static final String SERVICE_AUTH_ADJUSTMENT = "Auth Adjustment";

    public static final String SERVICE_TIP_ADJUSTMENT = "Tip Adjustment";

    /**
     * This value is read from a string resource when the class is initialized and stays fixed
     * afterwards. It is not a compile-time constant, so it cannot serve as a case label.
     */
    public static final String SERVICE_ALL_NAME = StringUtils.getString(R.string.service_all);

    public static final String SERVICE_ABORT = "Abort";

    public static final String SERVICE_NFC_TAG = "NFCTag";
}
