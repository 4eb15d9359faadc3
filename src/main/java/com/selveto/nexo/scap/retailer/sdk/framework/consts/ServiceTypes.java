/*
 * String names for service types, used as labels for requests. Spacing and case vary from one
 * value to another ("PreAuth" next to "Scan Code Purchase"), so any match must use the exact
 * string. HI_PAY_SERVICES groups the payment-side types.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.consts;

public class ServiceTypes
{
    /**
     * The card payment value is just "Purchase". The other purchase kinds add a prefix, so a match
     * on the exact string keeps them apart.
     */
    public static final String CARD_PAYMENT = "Purchase";
    public static final String SCAN_CODE_PAYMENT = "Scan Code Purchase";
    public static final String QR_CODE_PAYMENT = "QR Code Purchase";
    public static final String CASH_PAYMENT = "Cash Purchase";
    public static final String REFUND = "Refund";
    public static final String REVERSAL = "Reversal";
    public static final String TIP_ADJUSTMENT = "Tip Adjustment";
    public static final String AUTH_ADJUSTMENT = "Auth Adjustment";
    public static final String ACTIVATE_CARD_BRAND = "Activate Card Brand";
    public static final String CLEAR_REVERSAL_FLAG = "Clear Reversal Flag";
    public static final String CARD_AUTH = "Card Auth";
    public static final String PRE_AUTH = "PreAuth";
    public static final String PRE_AUTH_COMPLETION = "PreAuth Completion";
    public static final String RECONCILIATION = "Reconciliation";
    public static final String MESSAGE_STATUS = "Message Status";
    public static final String REPRINT = "Reprint";
    public static final String TRANSMIT_MESSAGE = "Transmit Message";
    public static final String ABORT = "Abort";
    public static final String BALANCE_INQUIRY = "BalanceInquiry";

    /**
     * Printer, casting and event notification form their own group of non-payment service names.
     */
    public static final String PRINTER = "Printer";
    public static final String CASTING = "Casting";
    public static final String EVENT_NOTIFICATION = "EventNotification";

    /**
     * Display, input, voice, NFC and card-reader service names. Several of these values have no
     * spaces.
     */
    public static final String DISPLAY = "Display";
    public static final String AD_DISPLAY = "AD Display";
    public static final String VICE_DISPLAY = "Vice Display";
    public static final String INPUT = "Input";
    public static final String VOICE = "Voice";
    public static final String PASS_THROUGH = "PassThrough";
    public static final String NFC_TAG = "NFCTag";
    public static final String UNATTENDED = "Unattended";
    public static final String CARD_READER_APDU = "CardReaderAPDU";
    public static final String INIT_CARD_READER = "InitCardReader";
    public static final String POWER_OFF_CARD_READER = "PowerOffCardReader";
    public static final String ABORT_DISPLAY_TAG = "AbortDisplayTag";
    public static final String ABORT_NFC_TAG = "AbortNFCTag";
    public static final String TTS = "Tts";


    /**
     * It holds 17 of the payment names. ABORT and ACTIVATE_CARD_BRAND are left out. Its type is
     * String[], so FieldChecker.containsStringValue skips it and checks only the single String
     * constants.
     */
    public static final String[] HI_PAY_SERVICES =
            { CARD_PAYMENT, CASH_PAYMENT, SCAN_CODE_PAYMENT, QR_CODE_PAYMENT, REFUND,
              REVERSAL, PRE_AUTH, PRE_AUTH_COMPLETION, MESSAGE_STATUS, REPRINT,
              TRANSMIT_MESSAGE, AUTH_ADJUSTMENT, TIP_ADJUSTMENT, CARD_AUTH, CLEAR_REVERSAL_FLAG,
              RECONCILIATION,BALANCE_INQUIRY };
}
