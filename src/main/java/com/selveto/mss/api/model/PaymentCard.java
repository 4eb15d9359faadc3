/*
 * Payment card kinds, each with a type string equal to its constant name and a readable
 * description, with exact-match lookups from either string.
 */
package com.selveto.mss.api.model;

/**
 * 支付卡类型：信用卡 借记卡 预付卡
 */
public enum PaymentCard {
    CREDIT_CARD("CREDIT_CARD", "Credit card"),
    DEBIT_CARD("DEBIT_CARD", "Debit card"),
    PREPAID_CARD("PREPAID_CARD", "Prepaid card");

    private String cardType;
    private String description;

    private PaymentCard(String cardType, String description) {
        this.cardType = cardType;
        this.description = description;
    }

    public String getCardType() {
        return cardType;
    }

    public String getDescription() {
        return description;
    }

    /**
     * fromCardType("DEBIT_CARD") gives DEBIT_CARD; "Debit card" throws here but works with
     * fromDescription.
     */
    public static PaymentCard fromCardType(String cardType) {
        for (PaymentCard paymentCard : PaymentCard.values()) {
                if (paymentCard.getCardType().equals(cardType)) {
                    return paymentCard;
                }
        }
        throw new IllegalArgumentException("No enum constant with cardType " + cardType);
    }

    /**
     * Case-sensitive; null or unmatched text throws IllegalArgumentException.
     */
    public static PaymentCard fromDescription(String description) {
        for (PaymentCard PaymentCard : PaymentCard.values()) {
            if (PaymentCard.getDescription().equals(description)) {
                return PaymentCard;
            }
        }
        throw new IllegalArgumentException("No enum constant with description " + description);
    }
}
