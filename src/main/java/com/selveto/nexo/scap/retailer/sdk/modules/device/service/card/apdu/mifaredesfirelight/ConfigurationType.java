/*
 * Maps each card configuration selector to a one-byte code; the builder sends it as P1 of the
 * get-card-configuration command and also uses the constant to choose the expected response
 * length.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifaredesfirelight;

public enum ConfigurationType {
    GET_CARD_UID((byte) 0x51),
    GET_VERSION((byte) 0x60),
    GET_KEY_VERSION((byte) 0x64),
    GET_FILE_SETTINGS((byte) 0xF5),
    GET_FILE_COUNTERS((byte) 0xF6),
    GET_SIG((byte) 0x3C),
    SET_PICC_CONFIGURATION((byte) 0x00),
    SET_SECURE_MESSAGING_MIRRORING((byte) 0x04),
    SET_CAPACITY_DATA((byte) 0x05),
    SET_FAILED_AUTHENTICATE_COUNTERS((byte) 0x0A),
    SET_HW_CONFIGURATION((byte) 0x0B);
    private final byte value;

    ConfigurationType(byte value) {
        this.value = value;
    }

    /**
     * Scans every constant in declaration order; a byte with no match, such as 0x01, throws
     * IllegalArgumentException instead of returning null.
     */
    public static ConfigurationType fromValue(byte value) {
        for (ConfigurationType configurationType : values()) {
            if (configurationType.value == value) {
                return configurationType;
            }
        }
        throw new IllegalArgumentException("Unknown ConfigurationType value: " + String.format("", value));
    }

    public byte getValue() {
        return value;
    }
}
