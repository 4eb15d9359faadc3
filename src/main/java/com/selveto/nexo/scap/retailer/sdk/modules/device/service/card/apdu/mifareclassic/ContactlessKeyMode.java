package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifareclassic;

/**
 * Key used to authenticate a MIFARE Classic sector.
 */
public enum ContactlessKeyMode {

    /**
     * Authenticate with key A.
     */
    KEY_A((byte) 0x60),

    /**
     * Authenticate with key B.
     */
    KEY_B((byte) 0x61);

    private final byte value;

    ContactlessKeyMode(byte value) {
        this.value = value;
    }

    /**
     * Gets the key mode byte sent in the authenticate command.
     *
     * @return the key mode byte value (0x60, 0x61)
     */
    public byte getValue() {
        return value;
    }
}
