/*
 * Maps each card configuration option to a one-byte code, which the builder sends as P1 of the
 * set-card-configuration command; fromValue turns a received byte back into its constant.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifaredesfirelight;

public enum CardConfigurationOption {
    PICC_CFG((byte) 0x00),
    ATS_UPDATE((byte) 0x02),
    SAK_UPDATE((byte) 0x03),
    SM_CFG((byte) 0x04),
    PDCAP_CFG((byte) 0x05),
    DF_NAME((byte) 0x06),
    FILE_RENAMING((byte) 0x08),
    VALUE_FILE_CFG((byte) 0x09),
    FALIED_AUTH_COUNT((byte) 0x0A),
    HW_CFG((byte) 0x0B);
    private final byte value;

    CardConfigurationOption(byte value) {
        this.value = value;
    }

    /**
     * Scans every constant in declaration order and returns the match; a byte with no match throws
     * IllegalArgumentException rather than returning null.
     */
    public static CardConfigurationOption fromValue(byte value) {
        for (CardConfigurationOption cardConfigurationOption : values()) {
            if (cardConfigurationOption.value == value) {
                return cardConfigurationOption;
            }
        }
        throw new IllegalArgumentException("Unknown CardConfigurationOption value: " + String.format("", value));
    }

    public byte getValue() {
        return value;
    }
}
