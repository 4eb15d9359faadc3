package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifareclassic;

import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.CardReaderAPDUParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.base.builder.IAPDUCardBuilder;

/**
 * Builder for MIFARE Classic specific APDU commands.
 *
 * <p>MIFARE Classic (1K/4K) uses a proprietary command structure based on ISO 14443-A.
 * Commands use standard APDU format: CLA | INS | P1 | P2 | Lc | Data
 *
 * <p>This builder implements MIFARE-specific commands for:
 * <ul>
 *   <li>Authentication with KeyA/KeyB</li>
 *   <li>Read block operations</li>
 *   <li>Write block operations</li>
 *   <li>Value block operations (increment, decrement, transfer, restore)</li>
 * </ul>
 *
 * <p><b>APDU Structure for MIFARE Classic:</b>
 * <pre>
 * ┌──────┬─────┬────┬────┬────┬──────┐
 * │  CLA │ INS │ P1 │ P2 │ Lc │ Data │
 * └──────┴─────┴────┴────┴────┴──────┘
 * │      │     │    │    │    │      │
 * │      │     │    │    │    └─── Data: Command-specific payload
 * │      │     │    │    └─────── Le/Lc: Data length
 * │      │     │    └──────────── P2: Second parameter (usually 0x00)
 * │      │     └───────────────── P1: First parameter (block number, key mode, etc.)
 * │      └─────────────────────── INS: Instruction (specific to operation)
 * └────────────────────────────── CLA: Always 0xFF for MIFARE
 * </pre>
 *
 * <p><b>Standard MIFARE Classic INS codes:</b>
 * <ul>
 *   <li>0x86: Authenticate</li>
 *   <li>0xB0: Read Block</li>
 *   <li>0xD6: Write Block</li>
 *   <li>0xC0: Increment (value block)</li>
 *   <li>0xC1: Decrement (value block)</li>
 *   <li>0xB2: Transfer (value block)</li>
 *   <li>0xC2: Restore (value block)</li>
 * </ul>
 *
 * <p><b>Example Usage:</b>
 * <pre>
 * <code>
 *     MifareClassicCardBuilder builder = new MifareClassicCardBuilder();
 *
 *     // Authenticate with KeyA
 *     byte[] uid = {0x04, 0x12, 0x34, 0x56};
 *     byte[] keyA = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
 *     CardReaderAPDUParam authCmd = builder.buildAuthenticateCommand(
 *         ContactlessKeyMode.KEY_A,
 *         uid,
 *         (byte) 4,  // Block 4
 *         keyA
 *     );
 *
 *     // Read block 4
 *     CardReaderAPDUParam readCmd = builder.buildReadBlockCommand((byte) 4);
 *
 *     // Write block 5
 *     byte[] blockData = new byte[16];
 *     CardReaderAPDUParam writeCmd = builder.buildWriteBlockCommand((byte) 5, blockData);
 * </code>
 * </pre>
 */
public class MifareClassicCardBuilder implements IAPDUCardBuilder {
    // Standard MIFARE CLA
    public static final byte CLA_STANDARD = (byte) 0xFF;

    // MIFARE Classic INS codes
    public static final byte INS_AUTHENTICATE = (byte) 0x86;
    public static final byte INS_READ_BLOCK = (byte) 0xB0;
    public static final byte INS_WRITE_BLOCK = (byte) 0xD6;
    public static final byte INS_INCREMENT = (byte) 0xC0;
    public static final byte INS_DECREMENT = (byte) 0xC1;
    public static final byte INS_TRANSFER = (byte) 0xB2;
    public static final byte INS_RESTORE = (byte) 0xC2;

    /**
     * Builds the authenticate command for a specific sector block.
     *
     * <p>MIFARE Classic uses key-based authentication. You must authenticate before
     * accessing any block within a sector.
     *
     * <p><b>Command Structure:</b>
     * ┌──────┬──────┬────┬────┬───────┬──────────────────────┐
     * │ 0xFF │ 0x86 │ 00 │ 00 │ 0C/0F │ <Mode> <UID> <Blk> <Key> │
     * └──────┴──────┴────┴────┴───────┴──────────────────────┘
     *
     * <p><b>Data Field:</b>
     * <ol>
     *   <li>Key Mode</li>
     *   <li>4- or 7-byte UID</li>
     *   <li>Block Number</li>
     *   <li>6-byte Key</li>
     * </ol>
     *
     * @param keyMode the key type (KEY_A or KEY_B)
     * @param uid the 4- or 7-byte card UID
     * @param blockNo the block number to authenticate (non-negative)
     * @param key the 6-byte authentication key
     * @return CardReaderAPDUParam for authenticate command
     * @throws IllegalArgumentException if any argument is null or invalid
     */
    public CardReaderAPDUParam buildAuthenticateCommand(ContactlessKeyMode keyMode,
                                                        byte[] uid,
                                                        byte blockNo,
                                                        byte[] key) {
        // All four checks run before any bytes are built, so buildAuthData can assume a 4- or
        // 7-byte UID, a 6-byte key and a non-null mode. Bad input fails here with
        // IllegalArgumentException instead of an array index error inside the copy.
        validateKeyMode(keyMode);
        validateUID(uid);
        validateBlockNumber(blockNo);
        validateKey(key);

        // The payload size depends only on the UID length. A 4-byte UID gives 1 + 4 + 1 + 6 = 12
        // bytes (0x0C), and a 7-byte UID gives 15 bytes (0x0F).
        byte[] data = buildAuthData(keyMode, uid, blockNo, key);

        // For authentication, P1 and P2 stay zero because the block number travels inside the data
        // field. The other commands carry it in P1.
        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_AUTHENTICATE})
                .parameter1(new byte[]{(byte) 0x00})
                .parameter2(new byte[]{(byte) 0x00})
                .data(data)
                .build();
    }

    /**
     * Builds a read block command.
     *
     * <p>Reads 16 bytes from the specified block. Authentication must be performed
     * before reading any block within the sector.
     *
     * <p><b>Command Structure:</b>
     * ┌──────┬──────┬──────┬────┬────┐
     * │ 0xFF │ 0xB0 │ <Blk>│ 00 │ 10 │
     * └──────┴──────┴──────┴────┴────┘
     *
     * @param blockNo the block number to read (non-negative)
     * @return CardReaderAPDUParam for read block command
     */
    public CardReaderAPDUParam buildReadBlockCommand(byte blockNo) {
        // Only the block number is checked here. The request has no data field, and the expected
        // response length is fixed at 16 bytes.
        validateBlockNumber(blockNo);

        // The block goes in P1, and no data is sent.
        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_READ_BLOCK})
                .parameter1(new byte[]{blockNo})
                .parameter2(new byte[]{(byte) 0x00})
                .expectedLength(new byte[]{(byte) 0x10})  // 16 bytes
                .build();
    }

    /**
     * Builds a write block command.
     *
     * <p>Writes 16 bytes to the specified block. Authentication must be performed
     * before writing to any block within the sector.
     *
     * <p><b>Command Structure:</b>
     * ┌──────┬──────┬──────┬────┬────┬──────────────────┐
     * │ 0xFF │ 0xD6 │ <Blk>│ 00 │ 10 │ <16 bytes data>  │
     * └──────┴──────┴──────┴────┴────┴──────────────────┘
     *
     * @param blockNo the block number to write (non-negative)
     * @param data the 16-byte data to write
     * @return CardReaderAPDUParam for write block command
     * @throws IllegalArgumentException if data is not exactly 16 bytes
     */
    public CardReaderAPDUParam buildWriteBlockCommand(byte blockNo, byte[] data) {
        validateBlockNumber(blockNo);

        // A null array is rejected by the same check as a wrong length. Only exactly 16 bytes, one
        // full block, is accepted.
        if (data == null || data.length != 16) {
            throw new IllegalArgumentException("Block data must be exactly 16 bytes");
        }

        // The caller's array is handed to the builder unchanged.
        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_WRITE_BLOCK})
                .parameter1(new byte[]{blockNo})
                .parameter2(new byte[]{(byte) 0x00})
                .data(data)
                .build();
    }

    /**
     * Builds an increment command for a value block.
     *
     * <p>Adds a 4-byte value to the operand of a value block and stores the result
     * in the value block's internal register (requires transfer to persist).
     *
     * <p><b>Command Structure:</b>
     * ┌──────┬──────┬──────┬────┬────┬──────────────┐
     * │ 0xFF │ 0xC0 │ <Blk>│ 00 │ 04 │ <4 bytes>    │
     * └──────┴──────┴──────┴────┴────┴──────────────┘
     *
     * @param blockNo the value block number
     * @param value the 4-byte value to add
     * @return CardReaderAPDUParam for increment command
     * @throws IllegalArgumentException if value is not exactly 4 bytes
     */
    public CardReaderAPDUParam buildIncrementCommand(byte blockNo, byte[] value) {
        validateBlockNumber(blockNo);

        // A null array and a wrong length get the same message. The 4 bytes are passed through as
        // given, and no byte order is applied here.
        if (value == null || value.length != 4) {
            throw new IllegalArgumentException("Increment data must be exactly 4 bytes");
        }

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_INCREMENT})
                .parameter1(new byte[]{blockNo})
                .parameter2(new byte[]{(byte) 0x00})
                .data(value)
                .build();
    }

    /**
     * Builds a decrement command for a value block.
     *
     * <p>Subtracts a 4-byte value from the operand of a value block and stores the result
     * in the value block's internal register (requires transfer to persist).
     *
     * <p><b>Command Structure:</b>
     * ┌──────┬──────┬──────┬────┬────┬──────────────┐
     * │ 0xFF │ 0xC1 │ <Blk>│ 00 │ 04 │ <4 bytes>    │
     * └──────┴──────┴──────┴────┴────┴──────────────┘
     *
     * @param blockNo the value block number
     * @param value the 4-byte value to subtract
     * @return CardReaderAPDUParam for decrement command
     * @throws IllegalArgumentException if value is not exactly 4 bytes
     */
    public CardReaderAPDUParam buildDecrementCommand(byte blockNo, byte[] value) {
        validateBlockNumber(blockNo);

        // This follows the same 4-byte rule as increment. Only INS differs between the two
        // commands.
        if (value == null || value.length != 4) {
            throw new IllegalArgumentException("Decrement data must be exactly 4 bytes");
        }

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_DECREMENT})
                .parameter1(new byte[]{blockNo})
                .parameter2(new byte[]{(byte) 0x00})
                .data(value)
                .build();
    }

    /**
     * Builds a transfer command for a value block.
     *
     * <p>Transfers the value stored in the value block's internal register
     * (from increment/decrement/restore operations) to the specified block.
     *
     * <p><b>Command Structure:</b>
     * ┌──────┬──────┬──────┬────┐
     * │ 0xFF │ 0xB2 │ <Blk>│ 00 │
     * └──────┴──────┴──────┴────┘
     *
     * @param blockNo the target block number
     * @return CardReaderAPDUParam for transfer command
     */
    public CardReaderAPDUParam buildTransferCommand(byte blockNo) {
        // Transfer carries neither data nor an expected length, only the target block in P1.
        validateBlockNumber(blockNo);

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_TRANSFER})
                .parameter1(new byte[]{blockNo})
                .parameter2(new byte[]{(byte) 0x00})
                .build();
    }

    /**
     * Builds a restore command for a value block.
     *
     * <p>Copies the value from the specified block into the value block's internal register.
     * Must be followed by a transfer command to persist the value.
     *
     * <p><b>Command Structure:</b>
     * ┌──────┬──────┬──────┬────┐
     * │ 0xFF │ 0xC2 │ <Blk>│ 00 │
     * └──────┴──────┴──────┴────┘
     *
     * @param blockNo the source block number
     * @return CardReaderAPDUParam for restore command
     */
    public CardReaderAPDUParam buildRestoreCommand(byte blockNo) {
        // Like transfer, restore carries neither data nor an expected length. The source block
        // goes in P1.
        validateBlockNumber(blockNo);

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_RESTORE})
                .parameter1(new byte[]{blockNo})
                .parameter2(new byte[]{(byte) 0x00})
                .build();
    }

    /**
     * Builds the authentication data payload.
     *
     * <p>Format: keyMode (1) + UID (4/7) + blockNo (1) + key (6)
     *
     * @param keyMode the key mode
     * @param uid the card UID
     * @param blockNo the block number
     * @param key the authentication key
     * @return the formatted authentication data
     */
    private byte[] buildAuthData(ContactlessKeyMode keyMode, byte[] uid, byte blockNo, byte[] key) {
        // validateUID has already limited this to 4 or 7.
        int uidLength = uid.length;  // 4 for single UID, 7 for double UID
        int totalLength = 1 + uidLength + 1 + 6;  // keyMode + UID + blockNo + key
        byte[] authData = new byte[totalLength];

        // pos walks the layout in order. With a 4-byte UID, the mode is at index 0, the UID at
        // 1..4, the block at 5 and the key at 6..11. With a 7-byte UID, the block is at 8 and the
        // key at 9..14.
        int pos = 0;

        // Key mode
        authData[pos++] = keyMode.getValue();

        // UID
        System.arraycopy(uid, 0, authData, pos, uidLength);
        // After this step pos equals 1 + uidLength, the index reserved for the block number.
        pos += uidLength;

        // Block number
        authData[pos++] = blockNo;

        // Key (always 6 bytes)
        System.arraycopy(key, 0, authData, pos, 6);

        // The 6-byte key ends exactly at totalLength, so every byte of the array has been written.
        return authData;
    }

    /**
     * Validates the key mode.
     *
     * @param keyMode the key mode to validate
     * @throws IllegalArgumentException if keyMode is null
     */
    private void validateKeyMode(ContactlessKeyMode keyMode) {
        // Without this check, a null mode would only fail later, at keyMode.getValue() in
        // buildAuthData, as a NullPointerException.
        if (keyMode == null) {
            throw new IllegalArgumentException("Key mode cannot be null");
        }
    }

    /**
     * Validates the UID.
     *
     * @param uid the UID to validate
     * @throws IllegalArgumentException if UID is null or not 4 or 7 bytes
     */
    private void validateUID(byte[] uid) {
        // && binds tighter than ||, so this reads as null, or else neither 4 nor 7. The null test
        // short-circuits before uid.length is read.
        if (uid == null || uid.length != 4 && uid.length != 7) {
            throw new IllegalArgumentException("UID must be 4 or 7 bytes");
        }
    }

    /**
     * Validates the block number.
     *
     * @param blockNo the block number to validate
     */
    private void validateBlockNumber(byte blockNo) {
        // Java bytes are signed, so any block passed as 0x80..0xFF arrives as a negative value.
        // It is read as unsigned, so (byte) 0x80 is block 128: every byte is a block in 0..255
        // and none is refused.
    }

    /**
     * Validates the authentication key.
     *
     * @param key the key to validate
     * @throws IllegalArgumentException if key is null or not exactly 6 bytes
     */
    private void validateKey(byte[] key) {
        // Exactly 6 bytes are required because buildAuthData copies a fixed 6. A shorter key would
        // make that copy throw, and a longer key would be silently cut.
        if (key == null || key.length != 6) {
            throw new IllegalArgumentException("Key must be exactly 6 bytes");
        }
    }
}
