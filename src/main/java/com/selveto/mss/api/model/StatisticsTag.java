/*
 * Defines the fixed set of daily terminal statistics, each pairing the exact tag string that
 * incoming records are compared against with a readable description. The statistics cover
 * connection, printing and transaction timings, counts and amounts, application faults,
 * transaction outcomes, card read methods and card schemes. validateTags checks a batch of
 * StatisticalData records against this set and returns the tag strings it does not recognize, so
 * callers can report or reject unknown statistics.
 */
package com.selveto.mss.api.model;

import com.newland.pospp.mtms.client.kernel.service.aidl.StatisticalData;

import java.util.ArrayList;
import java.util.List;

public enum StatisticsTag {

    /**
     * Each tag string is the constant name with the last underscore, the one before DAILY, turned
     * into a hyphen: CONN_SERVER_TIMES_DAILY carries "CONN_SERVER_TIMES-DAILY". Matching uses that
     * string, so a record tagged "CONN_SERVER_TIMES_DAILY" would be reported as unknown by
     * validateTags.
     */
    CONN_SERVER_TIMES_DAILY("CONN_SERVER_TIMES-DAILY",
            "Number of connections to the payment system."),
    CONN_SERVER_TIME_MAX_DAILY("CONN_SERVER_TIME_MAX-DAILY",
            "Maxmum consumed time for connection to the payment system."),
    CONN_SERVER_TIME_MIN_DAILY("CONN_SERVER_TIME_MIN-DAILY",
            "Minimum consumed time for connection to the payment system."),
    CONN_SERVER_TIME_AVG_DAILY("CONN_SERVER_TIME_AVG-DAILY",
            "Average consumed time for connection to the payment system.(Accurate to four decimal places)"),
    PRINT_RECEIPT_TIMES_DAILY("PRINT_RECEIPT_TIMES-DAILY",
            "Number of times to print receipts"),
    PRINT_RECEIPT_TIME_MAX_DAILY("PRINT_RECEIPT_TIME_MAX-DAILY",
            "Printing maximum usage time"),
    PRINT_RECEIPT_TIME_MIN_DAILY("PRINT_RECEIPT_TIME_MIN-DAILY",
            "Printing minimum usage time"),
    PRINT_RECEIPT_TIME_AVG_DAILY("PRINT_RECEIPT_TIME_AVG-DAILY",
            "Printing average usage time(Accurate to four decimal places)"),
    TRANS_TIME_MAX_DAILY("TRANS_TIME_MAX-DAILY",
            "Maximum usage time for transactions"),
    TRANS_TIME_MIN_DAILY("TRANS_TIME_MIN-DAILY",
            "Minimum usage time for transactions"),
    TRANS_TIME_AVG_DAILY("TRANS_TIME_AVG-DAILY",
            "Average usage time for transactions(Accurate to four decimal places)"),
    TRANS_TIMES_DAILY("TRANS_TIMES-DAILY",
            "Number of transactions"),
    TRANS_TIMES_FAIL_DAILY("TRANS_TIMES_FAIL-DAILY",
            "Number of failed transactions"),
    TRANS_AMOUNT_DAILY("TRANS_AMOUNT-DAILY",
            "The transactions amount(Accurate to four decimal places)"),
    TRANS_AMOUNT_FAIL_DAILY("TRANS_AMOUNT_FAIL-DAILY",
            "The amount of the failed transactions(Accurate to four decimal places)"),
    APP_CRASH_TIMES_DAILY("APP_CRASH_TIMES-DAILY",
            "The number of application crashes"),
    APP_FREEZE_TIMES_DAILY("APP_FREEZE_TIMES-DAILY",
            "The number of application freezes"),
    APP_DENY_SERVICE_TIMES_DAILY("APP_DENY_SERVICE_TIMES-DAILY",
            "Number of times the application was denied service"),


    /**
     * Counters from here on record error and outcome tallies; they follow the same tag-string
     * pattern and take part in validation exactly like the entries above.
     */
    NETWORK_ERROR_TIMES_DAILY("NETWORK_ERROR_TIMES-DAILY",
            "Number of network errors."),
    READ_CARD_ERROR_TIMES_DAILY("READ_CARD_ERROR_TIMES-DAILY",
            "Number of card reading errors."),
    TRANSACTION_TIMEOUT_TIMES_DAILY("TRANSACTION_TIMEOUT_TIMES-DAILY",
            "Transaction timeout times."),
    ACQUIRER_ERROR_TIMES_DAILY("ACQUIRER_ERROR_TIMES-DAILY",
            "Number of errors made by the acquirer."),
    TRANS_APPROVED_TIMES_DAILY("TRANS_APPROVED_TIMES-DAILY",
            "Number of approved transaction."),
    TRANS_DECLINED_TIMES_DAILY("TRANS_DECLINED_TIMES-DAILY",
            "Number of declined transaction."),
    TRANS_RESPOND_TIMES_DAILY("TRANS_RESPOND_TIMES-DAILY",
            "Number of responded transaction."),
    TRANS_ABORTED_TIMES_DAILY("TRANS_ABORTED_TIMES-DAILY",
            "Number of aborted transaction."),
    TRANS_CANCELLED_TIMES_DAILY("TRANS_CANCELLED_TIMES-DAILY",
            "Number of canceled transaction."),
    /**
     * Card read methods come in TIMES and AMOUNT pairs, one pair per method plus an OTHER pair,
     * and the card scheme entries below repeat that pattern.
     */
    CARD_READ_MSR_TIMES_DAILY("CARD_READ_MSR_TIMES-DAILY",
            "The number of times the card reading method is MSR(Magnetic Stripe Reader)."),
    CARD_READ_MSR_AMOUNT_DAILY("CARD_READ_MSR_AMOUNT-DAILY",
            "The amount of the MSR card read type.(Accurate to four decimal places)"),
    CARD_READ_ICC_TIMES_DAILY("CARD_READ_ICC_TIMES-DAILY",
            "The number of times the card reading method is IC(Integrated Circuit Card)."),
    CARD_READ_ICC_AMOUNT_DAILY("CARD_READ_ICC_AMOUNT-DAILY",
            "The amount of the ICC card read type.(Accurate to four decimal places)"),
    CARD_READ_LC_TIMES_DAILY("CARD_READ_LC_TIMES-DAILY",
            "The number of times the card reading method is LC(Contactless)."),
    CARD_READ_LC_AMOUNT_DAILY("CARD_READ_LC_AMOUNT-DAILY",
            "The amount of the LC card read type.(Accurate to four decimal places)"),
    CARD_READ_OTHER_TIMES_DAILY("CARD_READ_OTHER_TIMES-DAILY",
            "The number of times the card reading method is other method."),
    CARD_READ_OTHER_AMOUNT_DAILY("CARD_READ_OTHER_AMOUNT-DAILY",
            "The amount of the other card read types.(Accurate to four decimal places)"),

    CARD_SCHEME_CUP_TIMES_DAILY("CARD_SCHEME_CUP_TIMES-DAILY",
            "The number of times the card scheme is CUP(China Union Pay)."),
    CARD_SCHEME_CUP_AMOUNT_DAILY("CARD_SCHEME_CUP_AMOUNT-DAILY",
            "The amount of the CUP(China Union Pay) card shceme . (Accurate to four decimal places)"),
    CARD_SCHEME_VIS_TIMES_DAILY("CARD_SCHEME_VIS_TIMES-DAILY",
            "The number of times the card shceme is VIS(VISA)."),
    CARD_SCHEME_VIS_AMOUNT_DAILY("CARD_SCHEME_VIS_AMOUNT-DAILY",
            "The amount of the VIS(VISA) card scheme .(Accurate to four decimal places)"),

    CARD_SCHEME_MCC_TIMES_DAILY("CARD_SCHEME_MCC_TIMES-DAILY",
            "The number of times the card scheme is MCC(Master Card)."),
    CARD_SCHEME_MCC_AMOUNT_DAILY("CARD_SCHEME_MCC_AMOUNT-DAILY",
            "The amount of the MCC(Master Card) card scheme.(Accurate to four decimal places)"),
    CARD_SCHEME_MAE_TIMES_DAILY("CARD_SCHEME_MAE_TIMES-DAILY",
            "The number of times the card scheme is MAE(Maestro Card)."),
    CARD_SCHEME_MAE_AMOUNT_DAILY("CARD_SCHEME_MAE_AMOUNT-DAILY",
            "The amount of the MAE(Maestro Card) card scheme.(Accurate to four decimal places)"),
    CARD_SCHEME_JCB_TIMES_DAILY("CARD_SCHEME_JCB_TIMES-DAILY",
            "The number of times the card scheme is JCB"),
    CARD_SCHEME_JCB_AMOUNT_DAILY("CARD_SCHEME_JCB_AMOUNT-DAILY",
            "The amount of the JCB card scheme.(Accurate to four decimal places)"),
    CARD_SCHEME_DCC_TIMES_DAILY("CARD_SCHEME_DCC_TIMES-DAILY",
            "The number of times the card scheme is DCC(Dinner Club)"),
    CARD_SCHEME_DCC_AMOUNT_DAILY("CARD_SCHEME_DCC_AMOUNT-DAILY",
            "The amount of the DCC(Dinner Club) card scheme.(Accurate to four decimal places)"),
    CARD_SCHEME_AMX_TIMES_DAILY("CARD_SCHEME_AMX_TIMES-DAILY",
            "The number of times the card scheme is AMX(American Express)"),
    CARD_SCHEME_AMX_AMOUNT_DAILY("CARD_SCHEME_AMX_AMOUNT-DAILY",
            "The amount of the AMX(American Express) card scheme.(Accurate to four decimal places)"),
    /**
     * The OTHER pair stands for schemes without their own constant; validateTags only checks that
     * a tag string exists and does not map schemes to constants.
     */
    CARD_SCHEME_OTHER_TIMES_DAILY("CARD_SCHEME_OTHER_TIMES-DAILY",
            "The number of times the other card schemes.(Such as：PREPAID_CRAD_PAY)"),
    CARD_SCHEME_OTHER_AMOUNT_DAILY("CARD_SCHEME_OTHER_AMOUNT-DAILY",
            "The amount of the other card schemes.(Accurate to four decimal places)");


    /**
     * Both fields are set only in the constructor; getTag is what validateTags compares against,
     * while the description is carried for display and plays no part in matching.
     */
    private String tag;
    private String description;

    StatisticsTag(String tag, String description) {
        this.tag = tag;
        this.description = description;
    }

    public String getTag() {
        return tag;
    }
    public String getDescription() {
        return description;
    }

    /**
     * Returns, in input order, the tag of each record whose tag equals no constant's tag string
     * exactly and case-sensitively. It finds this with a linear scan of values() for every record.
     * Duplicates are kept, so two records with the same unknown tag yield two entries. An empty
     * list gives an empty result, a null list throws NullPointerException, and a record with a
     * null tag never matches, so null is added to the result.
     */
    public static List<String> validateTags(List<StatisticalData> dataList) {
        List<String> invalidTags = new ArrayList<>();
        for (StatisticalData data : dataList) {
            boolean found = false;
            // The break stops at the first match; because every tag string is distinct, only
            // whether a match exists matters, not which constant it is.
            for (StatisticsTag tag : values()) {
                if (tag.getTag().equals(data.getTag())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                invalidTags.add(data.getTag());
            }
        }
        // An empty result means every record carried a known tag.
        return invalidTags;
    }
}
