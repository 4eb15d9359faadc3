package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifaredesfire;

/**
 * DESFire file type. The ordinal is the file type byte sent to the card (0 to 4), so the order of
 * the constants must not change.
 */
public enum FileType {
    STD_DATA_FILE,
    BACKUP_DATA_FILE,
    VALUE_FILE,
    LINEAR_RECORD_FILE,
    CYCLIC_RECORD_FILE
}
