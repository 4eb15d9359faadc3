package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifaredesfire;

/**
 * Communication encryption mode for DESFire commands.
 */
public enum CommandMode {

    /**
     * Plaintext mode — commands and responses are sent without encryption.
     */
    PLAIN((byte)0x00),

    /**
     * MAC mode — commands and responses include MAC for integrity.
     */
    MAC((byte)0x01),

    /**
     * Full encryption mode — commands and responses are fully encrypted.
     */
    FULL((byte)0x11);

    private final byte value;

    CommandMode(byte value) {
        this.value = value;
    }

    /**
     * Gets the byte value associated with this command mode.
     *
     * @return the command mode byte value (0x00, 0x01, 0x11)
     */
    public byte getValue() {
        return value;
    }

    /**
     * Converts a byte value to the corresponding CommandMode.
     *
     * @param value the byte value to convert
     * @return the corresponding CommandMode
     * @throws IllegalArgumentException if the value doesn't match any command mode
     */
    public static CommandMode fromValue(byte value) {
        // This is a linear search over the three constants, and values() returns a fresh array on
        // each call. The byte values are all distinct, so at most one constant can match.
        for (CommandMode key : values()) {
            if (key.getValue() == value) {
                return key;
            }
        }
        // %02X on a Byte treats negative values as unsigned. For example, (byte) 0xFF prints as
        // "FF" rather than a sign-extended value.
        throw new IllegalArgumentException("Unknown CommandMode value: " + String.format("%02X", value));
    }
}
