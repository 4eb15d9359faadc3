/*
 * Defines one shared set of command builders for contactless cards, each returning a
 * CardReaderAPDUParam. Every method here is a default that throws UnsupportedOperationException.
 * An implementing class therefore answers only the commands it overrides, and a call to any other
 * command fails at run time rather than at compile time. Block, key and file numbers are passed as
 * Java signed bytes, while offsets, lengths, record numbers and amounts are ints. CommandMode
 * picks plain, MAC or fully encrypted communication for the "WithMode" variants.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.base.builder;

import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.CardReaderAPDUParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifaredesfire.CommandMode;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifaredesfire.FileType;

/**
 * Interface marker for APDU card command builders.
 *
 * <p>This interface serves as a common type for all card-specific APDU builder implementations.
 * A builder overrides the commands its card supports; the others throw
 * UnsupportedOperationException.
 */
public interface IAPDUCardBuilder {

    // MIFARE Ultralight commands

    default CardReaderAPDUParam buildReadBlockDataCommand(byte blockNo) {
        // The exception carries no message, so a caller that catches it learns only that this
        // builder lacks the command.
        throw new UnsupportedOperationException();
    }

    /**
     * blockNo is a signed byte, so blocks 0x80 to 0xFF arrive here as negative values.
     */
    default CardReaderAPDUParam buildWriteBlockDataCommand(byte blockNo, byte[] data) {
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildAuthenticateCommand(byte[] keyA) {
        throw new UnsupportedOperationException();
    }

    /**
     * The data array is the only input, so the whole payload comes from the caller.
     */
    default CardReaderAPDUParam buildPerformAPDUInTransModeCommand(byte[] data) {
        throw new UnsupportedOperationException();
    }

    // MIFARE DESFire commands

    default CardReaderAPDUParam buildPerformRatsCommand() {
        // With no parameters, an implementation can only return a fixed command.
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildFormatCommand() {
        throw new UnsupportedOperationException();
    }

    /**
     * The DES, AES and ISO authenticate methods share the same (keyNo, key) signature, so the
     * caller picks the scheme by choosing the method rather than by passing a flag.
     */
    default CardReaderAPDUParam buildAuthenticateDESCommand(byte keyNo, byte[] key) {
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildAuthenticateAESCommand(byte keyNo, byte[] key) {
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildAuthenticateISOCommand(byte keyNo, byte[] key) {
        throw new UnsupportedOperationException();
    }

    /**
     * First and Follow take identical parameters, and this interface imposes no order between the
     * two calls.
     */
    default CardReaderAPDUParam buildAuthenticateFirstCommand(byte keyNo, byte[] key) {
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildAuthenticateFollowCommand(byte keyNo, byte[] key) {
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildCreateApplicationCommand(byte[] aid, byte[] keySet, byte[] appCfg) {
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildSelectApplicationCommand(byte[] aid) {
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildSelectISOApplicationCommand(byte[] appName) {
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildDeleteApplicationCommand(byte[] aid) {
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildCreateFileCommand(FileType fileType, byte fileNo, byte[] isoField, byte[] accRight, byte[] fileCfg, byte fileOption) {
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildDeleteFileCommand(byte fileNo) {
        throw new UnsupportedOperationException();
    }

    /**
     * Unlike the WithMode variant, this one takes no CommandMode, so the communication mode is
     * left to the implementation.
     */
    default CardReaderAPDUParam buildWriteDataCommand(byte fileNo, int offset, byte[] data) {
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildWriteDataWithModeCommand(byte fileNo, int offset, byte[] data, CommandMode commandMode, boolean isVariant) {
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildReadDataCommand(byte fileNo, int offset, int length) {
        throw new UnsupportedOperationException();
    }

    /**
     * commandMode and isVariant are extra inputs that the plain read does not have. Everything
     * else matches buildReadDataCommand.
     */
    default CardReaderAPDUParam buildReadDataWithModeCommand(byte fileNo, int offset, int length, CommandMode commandMode, boolean isVariant) {
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildWriteRecordCommand(byte fileNo, int offset, byte[] data) {
        throw new UnsupportedOperationException();
    }

    /**
     * Both recordNo and offset are ints, so any narrowing to the card's field widths happens in
     * the implementation.
     */
    default CardReaderAPDUParam buildUpdateRecordCommand(byte fileNo, int recordNo, int offset, byte[] data) {
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildReadRecordCommand(byte fileNo, int recordNo, int recordCount) {
        throw new UnsupportedOperationException();
    }

    /**
     * value is an int for both credit and debit. How it is encoded into bytes is decided by the
     * overriding class.
     */
    default CardReaderAPDUParam buildCreditCommand(byte fileNo, int value) {
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildDebitCommand(byte fileNo, int value) {
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildGetValueCommand(byte fileNo) {
        throw new UnsupportedOperationException();
    }

    /**
     * The option byte is handed to the implementation unchanged.
     */
    default CardReaderAPDUParam buildCommitTransactionCommand(byte option) {
        throw new UnsupportedOperationException();
    }

    default CardReaderAPDUParam buildGetUIDCommand() {
        throw new UnsupportedOperationException();
    }
}
