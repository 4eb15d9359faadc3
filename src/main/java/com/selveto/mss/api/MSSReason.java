/*
 * Lists the SDK's numbered result reasons, each pairing an int code with a fixed English message
 * that the failure callbacks report; getMessageByCode turns a code back into its message.
 */
package com.selveto.mss.api;

enum MSSReason {

    MSS_SUCCESS(0, "Success"),
    MSS_1001(1001, "The TOMS client is not installed"),
    MSS_1002(1002, "PATH PARAM MISS"),
    MSS_1003(1003, "Response data parsing failed"),
    MSS_1004(1004, "No data returned"),
    MSS_1005(1005, "Trans key validation failed"),
    MSS_1006(1006, "An exception has occurred"),
    MSS_1007(1007, "The vouchType cannot be empty"),
    MSS_1008(1008, "The email cannot be empty"),
    MSS_1009(1009, "The receiptId cannot be empty"),
    MSS_1010(1010, "The noticeType cannot be empty"),
    MSS_1011(1011, "Failed to connect to TOMS service"),
    MSS_1012(1012, "An exception occurred when obtaining a token"),
    MSS_1013(1013, "UploadReceiptRequestBean is null"),
    MSS_1014(1014, "transType is null"),
    MSS_1015(1015, "sequenceNo is null"),
    MSS_1016(1016, "readCardType is null"),
    MSS_1017(1017, "currencyCode is null"),
    MSS_1018(1018, "outCome is null"),
    MSS_1019(1019, "Sending statistics is abnormal"),
    MSS_1020(1020, "Failed to connect to MtmsService"),
    MSS_1021(1021, "Statistics are empty"),
    MSS_1022(1022, "TAG illegal: "),
    MSS_1023(1023, "The file path is empty"),
    MSS_1024(1024, "The log file does not exist"),
    MSS_1025(1025, "File format error"),
    MSS_1026(1026, "The amount of statistical data is too large"),
    MSS_1027(1027, "Time out"),
    MSS_9999(9999, "Other errors"),
    ;

    /**
     * Both fields are set once by the constructor and are used as the code and message arguments
     * of onFailed calls.
     */
    private final String message;
    private final int code;

    MSSReason(int code, String message) {
        this.message = message;
        this.code = code;
    }

    public int getCode() {
        return code;
    }
    public String getMessage() {
        return message;
    }


    /**
     * Scans all values in declaration order and returns the first matching message. For example,
     * 1004 gives "No data returned", and an unmatched code such as 42 gives "Unknown error code:
     * 42".
     */
    public static String getMessageByCode(int code) {
        for (MSSReason reason : MSSReason.values()) {
            if (reason.getCode() == code) {
                return reason.getMessage();
            }
        }
        return "Unknown error code: " + code;
    }

}
