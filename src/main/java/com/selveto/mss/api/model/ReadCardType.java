/*
 * Ways a card or payment was read, each with a short type code and a description, with exact-match
 * lookups from either string.
 */
package com.selveto.mss.api.model;

public enum ReadCardType {
    MSR("MSR", "Magnetic Stripe Reader"),
    ICC("ICC", "Integrated Circuit Card"),
    LC("LC", "Contactless Card"),
    /**
     * The description ends with a period, so fromDescription matches NFC only when given that
     * period.
     */
    NFC("NFC", "Near Field Communication."),
    QR_CODE("QR_CODE", "QR code, mobile payment identification"),
    OTHER("OTHER", "Other");

    private String type;
    private String description;

    private ReadCardType(String type, String description) {
        this.type = type;
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    /**
     * fromType("LC") gives LC; "lc", null or any unlisted type throws IllegalArgumentException.
     */
    public static ReadCardType fromType(String type) {
        for (ReadCardType readCardType : ReadCardType.values()) {
            if (readCardType.getType().equals(type)) {
                return readCardType;
            }
        }
        throw new IllegalArgumentException("No enum constant with type " + type);
    }

    /**
     * Compares whole descriptions exactly, so "Contactless Card" gives LC, but "Contactless"
     * throws.
     */
    public static ReadCardType fromDescription(String description) {
        for (ReadCardType readCardType : ReadCardType.values()) {
            if (readCardType.getDescription().equals(description)) {
                return readCardType;
            }
        }
        throw new IllegalArgumentException("No enum constant with description " + description);
    }
}
