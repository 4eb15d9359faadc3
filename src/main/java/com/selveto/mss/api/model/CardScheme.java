/*
 * Card schemes, each pairing a short code with a readable name, with lookups from either string
 * back to the constant.
 */
package com.selveto.mss.api.model;

public enum CardScheme {
    CUP("CUP", "China Union Pay"),
    VIS("VIS", "VISA"),
    MCC("MCC", "Master Card"),
    MAE("MAE", "Maestro Card"),
    JCB("JCB", "JCB"),
    DCC("DCC", "Dinner Club"),
    AMX("AMX", "American Express");

    private String code;
    private String description;

    private CardScheme(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Linear, case-sensitive scan: fromCode("VIS") gives VIS, while "vis", an unknown code or null
     * throws IllegalArgumentException.
     */
    public static CardScheme fromCode(String code) {
        for (CardScheme cardScheme : CardScheme.values()) {
            if (cardScheme.getCode().equals(code)) {
                return cardScheme;
            }
        }
        throw new IllegalArgumentException("No enum constant with code " + code);
    }

    /**
     * The full name must match exactly: "Master Card" gives MCC, but "MasterCard" throws.
     */
    public static CardScheme fromDescription(String description) {
        for (CardScheme cardScheme : CardScheme.values()) {
            if (cardScheme.getDescription().equals(description)) {
                return cardScheme;
            }
        }
        throw new IllegalArgumentException("No enum constant with description " + description);
    }
}
