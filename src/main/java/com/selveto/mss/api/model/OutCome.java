/*
 * Transaction outcomes, each with an upper-case code equal to its constant name and a capitalised
 * description, with lookups from either string.
 */
package com.selveto.mss.api.model;

public enum OutCome {
    APPROVED("APPROVED", "Approved"),
    DECLINED("DECLINED", "Declined"),
    RESPOND("RESPOND", "Respond"),
    ABORTED("ABORTED", "Aborted"),
    CANCELLED("CANCELLED", "Cancelled"),
    FAILED("FAILED", "Failed"),
    TIMEOUT("TIMEOUT", "Timeout");

    private String code;
    private String description;

    private OutCome(String code, String description) {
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
     * fromCode("DECLINED") gives DECLINED; "Declined" matches no code and throws here, though
     * fromDescription accepts it.
     */
    public static OutCome fromCode(String code) {
        for (OutCome outcome : OutCome.values()) {
            if (outcome.getCode().equals(code)) {
                return outcome;
            }
        }
        throw new IllegalArgumentException("No enum constant with code " + code);
    }

    /**
     * Null or any unmatched text throws IllegalArgumentException instead of returning null.
     */
    public static OutCome fromDescription(String description) {
        for (OutCome outcome : OutCome.values()) {
            if (outcome.getDescription().equals(description)) {
                return outcome;
            }
        }
        throw new IllegalArgumentException("No enum constant with description " + description);
    }
}
