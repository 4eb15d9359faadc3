/*
 * Lists the transaction categories, each with a type code and a readable description, and resolves
 * either string back to its constant by exact, case-sensitive lookup that throws when nothing
 * matches.
 */
package com.selveto.mss.api.model;

public enum TransCategory {

    PURCHASE("PURCHASE", "Consume"),
    VOID("VOID", "Cancel"),
    REFUND("REFUND", "Refund"),
    AUTHORIZATION("AUTHORIZATION", "Pre-authorization"),
    VOID_AUTHORIZATION("VOID_AUTHORIZATION", "Pre-Authorization Revoked"),
    AUTHORIZATION_CAPTURE("AUTHORIZATION_CAPTURE", "Pre-authorization completed"),
    VOID_AUTHORIZATION_CAPTURE("VOID_AUTHORIZATION_CAPTURE", "Pre-authorization completed revocation"),
    CASHBACK("CASHBACK", "Cashback"),
    CASH_ADVANCE("CASH_ADVANCE", "Cash Out"),
    INSTALLMENT("INSTALLMENT", "Installment"),
    VOID_INSTALLMENT("VOID_INSTALLMENT", "Installment cancellation");

    private String type;
    private String description;

    TransCategory(String type, String description) {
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
     * Scans values() for an exact match on type, which here always equals the constant name.
     * fromType("VOID") returns VOID, while "void", an unknown code or null throws
     * IllegalArgumentException instead of returning null.
     */
    public static TransCategory fromType(String type) {
        for (TransCategory transType : TransCategory.values()) {
            if (transType.getType().equals(type)) {
                return transType;
            }
        }
        throw new IllegalArgumentException("No enum constant with type " + type);
    }

    /**
     * Same scan against the description, so fromDescription("Cancel") returns VOID. Descriptions
     * must stay distinct, or the first constant in declaration order would win.
     */
    public static TransCategory fromDescription(String description) {
        for (TransCategory transType : TransCategory.values()) {
            if (transType.getDescription().equals(description)) {
                return transType;
            }
        }
        throw new IllegalArgumentException("No enum constant with description " + description);
    }
}
