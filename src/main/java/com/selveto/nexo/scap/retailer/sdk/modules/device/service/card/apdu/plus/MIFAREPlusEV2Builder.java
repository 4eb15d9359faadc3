package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.plus;

import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.CardReaderAPDUParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.base.builder.IAPDUCardBuilder;

/**
 * Builds MIFARE Plus EV2 command APDUs, all with CLA 0x90. The checks here cover array lengths
 * only. A null array argument fails with a NullPointerException when its length is read. Single
 * values such as option, mode and blockCnt pass through unchecked.
 */
public class MIFAREPlusEV2Builder implements IAPDUCardBuilder {

    public static final byte INS_GET_VERSION = (byte) 0x60;

    public static final byte INS_PERFORM_RATS = (byte) 0xE0;
    public static final byte INS_READ_SIGN = (byte) 0x3C;

    public static final byte INS_WRITE_PERSONAL = (byte) 0x70;
    public static final byte INS_COMMIT_PERSONAL = (byte) 0x71;

    public static final byte INS_SET_CONFIG_SL1 = (byte) 0x75;
    public static final byte INS_PERSONALIZE_UID_USAGE = (byte) 0x76;

    public static final byte INS_AUTHENTICATE_FIRST = (byte) 0x72;
    public static final byte INS_AUTHENTICATE_NON_FIRST = (byte) 0x73;
    public static final byte INS_AUTHENTICATE_SECTOR_SWITCH = (byte) 0x77;
    public static final byte INS_RESET_AUTH = (byte) 0x78;

    public static final byte INS_READ = (byte) 0xB0;
    public static final byte INS_WRITE = (byte) 0xD6;
    public static final byte INS_INCREMENT = (byte) 0x6E;
    public static final byte INS_DECREMENT = (byte) 0x6F;

    public static final byte INS_INCREMENT_TRANSFER = (byte) 0x6C;
    public static final byte INS_DECREMENT_TRANSFER = (byte) 0x6D;
    public static final byte INS_TRANSFER = (byte) 0x6A;
    public static final byte INS_RESTORE = (byte) 0x6B;

    public static final byte INS_CHECK_PROXIMITY = (byte) 0x79;
    public static final byte INS_VC_SUPPORT_LAST_ISO_L3 = (byte) 0x74;

    public static final byte SL0 = 0x00;
    public static final byte SL1 = 0x01;
    /**
     * SL1 and SL3 are the P1 values used by the two switch helpers below.
     */
    public static final byte SL3 = 0x03;

    public static final byte CLA_STANDARD = (byte) 0x90; // Standard CLA for commands

    /**
     * Constructs a "Perform RATS" command.
     *
     * @return The "Perform RATS" command.
     */
    public CardReaderAPDUParam buildPerformRats() {
        // Only the four header bytes are set, with no data field and no expected length.
        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_PERFORM_RATS})
                .parameter1(new byte[]{0x00})
                .parameter2(new byte[]{0x00})
                .build();
    }

    /**
     * Constructs a "Read Sign" command.
     *
     * @return The "Read Sign" command.
     */
    public CardReaderAPDUParam buildReadSignCommand() {
        // The expected response length is fixed at 8 bytes.
        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_READ_SIGN})
                .parameter1(new byte[]{0x00})
                .parameter2(new byte[]{0x00})
                .expectedLength(new byte[]{0x08})
                .build();
    }

    /**
     * "Write Personal" command.
     *
     * @param keyNo The key number (2 bytes), sent as P1 and P2.
     * @param data The data to be written (16 bytes).
     * @return The "Write Personal" command in the appropriate format for the card.
     */
    public CardReaderAPDUParam buildWritePersonalCommand(byte[] keyNo, byte[] data) {
        // The two key number bytes go in P1 and P2 here, not in the data field as in the
        // authenticate commands. The data field is the 16-byte record alone.
        if (keyNo.length != 2) {
            throw new IllegalArgumentException("Key number must be 2 bytes");
        }
        if (data.length != 16) {
            throw new IllegalArgumentException("Personal data must be 16 bytes");
        }

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_WRITE_PERSONAL})
                .parameter1(new byte[]{keyNo[0]})
                .parameter2(new byte[]{keyNo[1]})
                .data(data)
                .build();
    }

    /**
     * Generic "Commit Personal" command.
     *
     * @param option The P1 value of the command. See
     *        {@link #buildSwitchToSL1Command()} for level 1.
     *        {@link #buildSwitchToSL3Command()} for level 3.
     * @return The "Commit Personal" command in the appropriate format for the card.
     */
    public CardReaderAPDUParam buildCommitPersonalCommand(byte option) {
        // Any option byte is placed in P1 without a range check. SL1 gives 0x01 and SL3 gives
        // 0x03.
        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_COMMIT_PERSONAL})
                .parameter1(new byte[]{option})
                .parameter2(new byte[]{0x00})
                .build();
    }

    /**
     * Builds the Authenticate First command.
     *
     * @param keyNo The key number to be used for authentication.
     * @param key The key to be used for authentication.
     * @return The Authenticate First command in the appropriate format for the card.
     */
    public CardReaderAPDUParam buildAuthenticateFirstCommand(byte[] keyNo, byte[] key) {
        // keyNo is checked before key, so a null keyNo throws before key is examined.
        if (keyNo.length != 2) {
            throw new IllegalArgumentException("Key number must be 2 bytes");
        }
        if (key.length != 16) {
            throw new IllegalArgumentException("Key must be 16 bytes");
        }

        // The 18-byte field holds the key number at 0–1 and the key at 2–17. P1 and P2 stay zero.
        byte[] data = new byte[18];
        System.arraycopy(keyNo, 0, data, 0, 2);
        System.arraycopy(key, 0, data, 2, 16);

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_AUTHENTICATE_FIRST})
                .parameter1(new byte[]{0x00})
                .parameter2(new byte[]{0x00})
                .data(data)
                .build();
    }

    /**
     * Builds the Authenticate Non-First command.
     *
     * @param keyNo The key number to be used for authentication.
     * @param key The key to be used for authentication.
     * @return The Authenticate Non-First command in the appropriate format for the card.
     */
    public CardReaderAPDUParam buildAuthenticateNonFirstCommand(byte[] keyNo, byte[] key) {
        if (keyNo.length != 2) {
            throw new IllegalArgumentException("Key number must be 2 bytes");
        }
        if (key.length != 16) {
            throw new IllegalArgumentException("Key must be 16 bytes");
        }

        // Same layout as Authenticate First; only the instruction byte differs.
        byte[] data = new byte[18];
        System.arraycopy(keyNo, 0, data, 0, 2);
        System.arraycopy(key, 0, data, 2, 16);

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_AUTHENTICATE_NON_FIRST})
                .parameter1(new byte[]{0x00})
                .parameter2(new byte[]{0x00})
                .data(data)
                .build();
    }

    /**
     * Builds the Read command.
     *
     * @param mode Communication mode for the command.
     * @param blockNo Block number to read from.
     * @param blockCnt Number of blocks to read.
     * @return The Read command in the appropriate format for the card.
     */
    public CardReaderAPDUParam buildReadCommand(MifarePlusMode mode, byte[] blockNo, int blockCnt) {
        // Only the block number length is checked; blockCnt has no range check.
        if (blockNo.length != 2) {
            throw new IllegalArgumentException("Block number must be 2 bytes");
        }

        // The block number is split: its first byte goes in P2, and its second byte leads the data
        // with the block count. Le is blockCnt times 16 cut to one byte: 1 block gives 0x10, 15
        // gives 0xF0, and 16 gives 256, which wraps to 0x00.
        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_READ})
                .parameter1(new byte[]{mode.getValue()})
                .parameter2(new byte[]{blockNo[0]})
                .data(new byte[]{blockNo[1], (byte) blockCnt})
                .expectedLength(new byte[]{(byte) (blockCnt * 16)})
                .build();
    }

    /**
     * Builds the Write command.
     *
     * @param mode Communication mode for the command.
     * @param blockNo Block number to write to.
     * @param data Data to be written.
     * @return The Write command in the appropriate format for the card.
     */
    public CardReaderAPDUParam buildWriteCommand(MifarePlusMode mode, byte[] blockNo, byte[] data) {
        if (blockNo.length != 2) {
            throw new IllegalArgumentException("Block number must be 2 bytes");
        }
        if (data.length != 16) {
            throw new IllegalArgumentException("Write data must be 16 bytes");
        }

        // The 18-byte field holds the block number at 0–1, then one 16-byte block. Unlike Read,
        // the block number stays whole in the data and P2 is zero.
        byte[] commandData = new byte[18];
        System.arraycopy(blockNo, 0, commandData, 0, 2);
        System.arraycopy(data, 0, commandData, 2, 16);

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_WRITE})
                .parameter1(new byte[]{mode.getValue()})
                .parameter2(new byte[]{0x00})
                .data(commandData)
                .build();
    }

    /**
     * Builds the Increment command.
     *
     * @param mode Communication mode for the command.
     * @param blockNo Block number to increment.
     * @param incrementData Data to be added to the value.
     * @return The Increment command in the appropriate format for the card.
     */
    public CardReaderAPDUParam buildIncrementCommand(MifarePlusMode mode, byte[] blockNo, byte[] incrementData) {
        if (blockNo.length != 2) {
            throw new IllegalArgumentException("Block number must be 2 bytes");
        }
        if (incrementData.length != 4) {
            throw new IllegalArgumentException("Increment data must be 4 bytes");
        }

        // The 6-byte field holds the block number, then the 4-byte value, copied in the byte order
        // the caller gives.
        byte[] data = new byte[6];
        System.arraycopy(blockNo, 0, data, 0, 2);
        System.arraycopy(incrementData, 0, data, 2, 4);

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_INCREMENT})
                .parameter1(new byte[]{mode.getValue()})
                .parameter2(new byte[]{0x00})
                .data(data)
                .build();
    }

    /**
     * Builds the Decrement command.
     *
     * @param mode Communication mode for the command.
     * @param blockNo Block number to decrement.
     * @param decrementData Data to be subtracted from the value.
     * @return The Decrement command in the appropriate format for the card.
     */
    public CardReaderAPDUParam buildDecrementCommand(MifarePlusMode mode, byte[] blockNo, byte[] decrementData) {
        if (blockNo.length != 2) {
            throw new IllegalArgumentException("Block number must be 2 bytes");
        }
        if (decrementData.length != 4) {
            throw new IllegalArgumentException("Decrement data must be 4 bytes");
        }

        // Same layout as Increment; only the instruction byte differs.
        byte[] data = new byte[6];
        System.arraycopy(blockNo, 0, data, 0, 2);
        System.arraycopy(decrementData, 0, data, 2, 4);

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_DECREMENT})
                .parameter1(new byte[]{mode.getValue()})
                .parameter2(new byte[]{0x00})
                .data(data)
                .build();
    }

    /**
     * Builds the Increment Transfer command.
     *
     * @param mode Communication mode for the command.
     * @param srcBlockNo Source block number.
     * @param dstBlockNo Destination block number.
     * @param data Data to be incremented.
     * @return The Increment Transfer command in the appropriate format for the card.
     */
    public CardReaderAPDUParam buildIncrementTransferCommand(MifarePlusMode mode, byte[] srcBlockNo, byte[] dstBlockNo, byte[] data) {
        // Both block numbers are checked together, so the message does not say which one has the
        // wrong length.
        if (srcBlockNo.length != 2 || dstBlockNo.length != 2) {
            throw new IllegalArgumentException("Block numbers must be 2 bytes");
        }
        if (data.length != 16) {
            throw new IllegalArgumentException("Data must be 16 bytes");
        }

        // The 20-byte field holds the source block at 0–1, the destination at 2–3 and 16 data
        // bytes at 4–19. This takes 16 value bytes, where plain Increment takes 4.
        byte[] commandData = new byte[20];
        System.arraycopy(srcBlockNo, 0, commandData, 0, 2);
        System.arraycopy(dstBlockNo, 0, commandData, 2, 2);
        System.arraycopy(data, 0, commandData, 4, 16);

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_INCREMENT_TRANSFER})
                .parameter1(new byte[]{mode.getValue()})
                .parameter2(new byte[]{0x00})
                .data(commandData)
                .build();
    }

    /**
     * Builds the Decrement Transfer command.
     *
     * @param mode Communication mode for the command.
     * @param srcBlockNo Source block number.
     * @param dstBlockNo Destination block number.
     * @param data Data to be decremented.
     * @return The Decrement Transfer command in the appropriate format for the card.
     */
    public CardReaderAPDUParam buildDecrementTransferCommand(MifarePlusMode mode, byte[] srcBlockNo, byte[] dstBlockNo, byte[] data) {
        if (srcBlockNo.length != 2 || dstBlockNo.length != 2) {
            throw new IllegalArgumentException("Block numbers must be 2 bytes");
        }
        if (data.length != 16) {
            throw new IllegalArgumentException("Data must be 16 bytes");
        }

        // Same layout as Increment Transfer; only the instruction byte differs.
        byte[] commandData = new byte[20];
        System.arraycopy(srcBlockNo, 0, commandData, 0, 2);
        System.arraycopy(dstBlockNo, 0, commandData, 2, 2);
        System.arraycopy(data, 0, commandData, 4, 16);

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_DECREMENT_TRANSFER})
                .parameter1(new byte[]{mode.getValue()})
                .parameter2(new byte[]{0x00})
                .data(commandData)
                .build();
    }

    /**
     * Builds the Transfer command.
     *
     * @param mode Communication mode for the command.
     * @param blockNo Block number to transfer.
     * @return The Transfer command in the appropriate format for the card.
     */
    public CardReaderAPDUParam buildTransferCommand(MifarePlusMode mode, byte[] blockNo) {
        if (blockNo.length != 2) {
            throw new IllegalArgumentException("Block number must be 2 bytes");
        }

        // The 2-byte block number is the whole data field.
        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_TRANSFER})
                .parameter1(new byte[]{mode.getValue()})
                .parameter2(new byte[]{0x00})
                .data(blockNo)
                .build();
    }

    /**
     * Builds the Restore command.
     *
     * @param mode Communication mode for the command.
     * @param srcBlockNo Source block number to be restored.
     * @return The Restore command in the appropriate format for the card.
     */
    public CardReaderAPDUParam buildRestoreCommand(MifarePlusMode mode, byte[] srcBlockNo) {
        if (srcBlockNo.length != 2) {
            throw new IllegalArgumentException("Source block number must be 2 bytes");
        }

        // Same shape as Transfer, with the source block number as the data field.
        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_RESTORE})
                .parameter1(new byte[]{mode.getValue()})
                .parameter2(new byte[]{0x00})
                .data(srcBlockNo)
                .build();
    }

    /**
     * Specifically builds a "Commit Personal" command to switch to Security Level 1,
     * with P1 set to '01'.
     *
     * @return The "Commit Personal" command to switch directly to Security Level 1.
     */
    public CardReaderAPDUParam buildSwitchToSL1Command() {
        // P1 becomes 0x01.
        return buildCommitPersonalCommand(SL1);
    }

    /**
     * Specifically builds a "Commit Personal" command to switch to Security Level 3,
     * with P1 set to '03'.
     *
     * @return The "Commit Personal" command to switch directly to Security Level 3.
     */
    public CardReaderAPDUParam buildSwitchToSL3Command() {
        // P1 becomes 0x03.
        return buildCommitPersonalCommand(SL3);
    }

    /**
     * Enumeration of MIFARE Plus communication modes.
     */
    public enum MifarePlusMode {
        /**
         * Each command copies the chosen value into P1 without checking it against the command, so
         * a WRITE_ mode is accepted by buildReadCommand. Values run 0x30–0x37 for read, 0xA0–0xA3
         * for write, 0xB0–0xB9 for value and transfer operations, and 0xC2–0xC3 for restore.
         */
        READ_MAC_ENCRYPT_NOMAC((byte) 0x30),
        READ_MAC_ENCRYPT_MAC((byte) 0x31),
        READ_MAC_PLAIN_NOMAC((byte) 0x32),
        READ_MAC_PLAIN_MAC((byte) 0x33),
        READ_NOMAC_ENCRYPT_NOMAC((byte) 0x34),
        READ_NOMAC_ENCRYPT_MAC((byte) 0x35),
        READ_NOMAC_PLAIN_NOMAC((byte) 0x36),
        READ_NOMAC_PLAIN_MAC((byte) 0x37),
        WRITE_MAC_ENCRYPT_NOMAC((byte) 0xA0),
        WRITE_MAC_ENCRYPT_MAC((byte) 0xA1),
        WRITE_MAC_PLAIN_NOMAC((byte) 0xA2),
        WRITE_MAC_PLAIN_MAC((byte) 0xA3),
        INCREMENT_MAC_ENCRYPT_NOMAC((byte) 0xB0),
        INCREMENT_MAC_ENCRYPT_MAC((byte) 0xB1),
        DECREMENT_MAC_ENCRYPT_NOMAC((byte) 0xB2),
        DECREMENT_MAC_ENCRYPT_MAC((byte) 0xB3),
        TRANSFER_MAC_NOMAC((byte) 0xB4),
        TRANSFER_MAC_MAC((byte) 0xB5),
        INCREMENT_TRANSFER_MAC_ENCRYPT_NOMAC((byte) 0xB6),
        INCREMENT_TRANSFER_MAC_ENCRYPT_MAC((byte) 0xB7),
        DECREMENT_TRANSFER_MAC_ENCRYPT_NOMAC((byte) 0xB8),
        DECREMENT_TRANSFER_MAC_ENCRYPT_MAC((byte) 0xB9),
        RESTORE_MAC_ENCRYPT_NOMAC((byte) 0xC2),
        RESTORE_MAC_ENCRYPT_MAC((byte) 0xC3);

        private final byte value;

        MifarePlusMode(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return value;
        }
    }
}
