package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.ntag424dna;

import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.CardReaderAPDUParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.base.builder.IAPDUCardBuilder;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifaredesfire.CommandMode;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifaredesfirelight.ConfigurationType;

/**
 * Builds NTAG 424 DNA command APDUs as CardReaderAPDUParam objects. Every builder here uses
 * CLA_STANDARD (0x90) and checks its inputs before building. A rejected value throws
 * IllegalArgumentException, so a half-built command is never returned.
 */
public class NTAG424DNACardBuilder implements IAPDUCardBuilder {

    public static final byte CLA_STANDARD = (byte) 0x90;
    public static final byte CLA_EXTENDED = (byte) 0x00;

    public static final byte INS_SELECT_FILE = (byte) 0xA4;
    public static final byte INS_UPDATE_BINARY = (byte) 0xD6;
    public static final byte INS_READ_BINARY = (byte) 0xB0;
    public static final byte INS_GET_CONFIGURATION_INFO = (byte) 0x5C;

    public static final byte INS_AUTHENTICATE_FIRST = (byte) 0x1A;
    public static final byte INS_AUTHENTICATE_FOLLOW = (byte) 0xAF;

    public static final byte INS_CHANGE_KEY_SETTINGS = (byte) 0x5E;
    public static final byte INS_SET_CONFIGURATION_SETTINGS = (byte) 0x5D;

    public static final byte INS_READ_DATA = (byte) 0xAD;
    public static final byte INS_WRITE_DATA = (byte) 0x8D;

    public static final byte INS_CHANGE_FILE_SETTINGS = (byte) 0x5F;

    public static final byte CONFIG_GET_VERSION = (byte) 0x60;
    public static final byte CONFIG_GET_CARD_UID = (byte) 0x51;
    public static final byte CONFIG_GET_KEY_VERSION = (byte) 0x64;
    public static final byte CONFIG_GET_FILE_SETTINGS = (byte) 0xF5;
    public static final byte CONFIG_GET_FILE_COUNTERS = (byte) 0xF6;

    /**
     * Validates and constructs an Authenticate First command.
     *
     * @param keyNo     Key number (0-4)
     * @param key       Key data (16 bytes)
     * @return          CardReaderAPDUParam containing the command
     */
    public CardReaderAPDUParam buildAuthenticateFirstCommand(byte keyNo, byte[] key) {
        // The key number is checked before the key, so a call with both wrong reports the key
        // number.
        validateKeyNo(keyNo);
        validateKey(key);

        // The key number goes in P1 and also forms the whole data field. The key itself is checked
        // but never sent.
        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_AUTHENTICATE_FIRST})
                .parameter1(new byte[]{keyNo})
                .parameter2(new byte[]{0x00})
                .data(new byte[]{keyNo})
                .expectedLength(new byte[]{0x00})
                .build();
    }

    /**
     * Builds an Authenticate Follow command for the second authentication step.
     *
     * @param keyNo        Key number (0-4)
     * @param key          Key data (16 bytes)
     * @return             CardReaderAPDUParam containing the command
     */
    public CardReaderAPDUParam buildAuthenticateFollowCommand(byte keyNo, byte[] key) {
        validateKeyNo(keyNo);
        validateKey(key);

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_AUTHENTICATE_FOLLOW})
                .parameter1(new byte[]{keyNo})
                .parameter2(new byte[]{0x00})
                .data(key)
                .expectedLength(new byte[]{0x00})
                .build();
    }

    /**
     * Changes File Settings.
     * Changes the access rights and other configurations of a specific file.
     *
     * @param fileNo        File number
     * @param fileOption    File option byte
     * @param accRights     Access rights (2 bytes)
     * @param fileCfg       File configuration data (variable length)
     * @return              CardReaderAPDUParam containing the command
     */
    public CardReaderAPDUParam buildChangeFileSettingsCommand(byte fileNo, byte fileOption, byte[] accRights, byte[] fileCfg) {
        validateFileNo(fileNo);
        validateAccessRights(accRights);

        // Calculate total length of data field: fileOption + fileNo + accRights + optional fileCfg
        int dataLength = 4 + (fileCfg != null ? fileCfg.length : 0);
        // The option byte comes first, then the file number, then the two access rights bytes, then
        // fileCfg. A null or empty fileCfg gives a 4-byte field, and a 3-byte fileCfg gives 7 bytes.
        byte[] data = new byte[dataLength];
        data[0] = fileOption;
        data[1] = fileNo;
        data[2] = accRights[0];
        data[3] = accRights[1];

        // Optionally add file configuration data if present
        if (fileCfg != null && fileCfg.length > 0) {
            System.arraycopy(fileCfg, 0, data, 4, fileCfg.length);
        }

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_CHANGE_FILE_SETTINGS})
                .parameter1(new byte[]{0x00})  // P1 is unused for this command
                .parameter2(new byte[]{0x00})  // P2 is unused for this command
                .data(data)
                .expectedLength(new byte[]{0x00})
                .build();
    }

    /**
     * Constructs a Change Key Settings command for either the master key (key 0) or other keys (1-4).
     *
     * @param keyNo     Key number (0-4)
     * @param newKey    New encryption key (16 bytes)
     * @param keyVer    Key version
     * @param oldKey    Old encryption key (16 bytes, optional for key 0)
     * @return          CardReaderAPDUParam containing the command
     * @throws IllegalArgumentException If input parameters are invalid
     */
    public CardReaderAPDUParam buildChangeKeySettingsCommand(byte keyNo, byte[] newKey, byte keyVer, byte[] oldKey) {
        validateKeyNo(keyNo);
        validateKey(newKey);

        byte[] data;
        // Key 0 yields a 17-byte field and ignores oldKey entirely, even when it is null. Keys 1
        // to 4 yield a 33-byte field.
        if (keyNo == 0) {
            // For master key (0), just new key and key version
            data = new byte[16 + 1];  // New key (16 bytes) + Key version (1 byte)
            // newKey has already been checked to be exactly 16 bytes, so this fixed copy length
            // always fits it.
            System.arraycopy(newKey, 0, data, 0, 16);
            data[16] = keyVer;
        } else {
            // For non-master keys (1-4), require old key
            if (oldKey == null || oldKey.length != 16) {
                throw new IllegalArgumentException("Old key must be 16 bytes for key number 1-4");
            }
            data = new byte[16 + 16 + 1];  // New key (16 bytes) + Old key (16 bytes) + Key version (1 byte)
            System.arraycopy(newKey, 0, data, 0, 16);
            System.arraycopy(oldKey, 0, data, 16, 16);
            data[32] = keyVer;
        }

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_CHANGE_KEY_SETTINGS})
                .parameter1(new byte[]{keyNo})
                .parameter2(new byte[]{0x00})
                .data(data)
                .expectedLength(new byte[]{0x00})
                .build();
    }

    /**
     * Builds a Get Configuration Info command to retrieve various card configuration information.
     *
     * @param configType Type of configuration information to retrieve
     * @param data Additional data required for specific configuration types (can be null if not needed)
     * @return CardReaderAPDUParam containing the command
     */
    public CardReaderAPDUParam buildGetConfigurationInfoCommand(ConfigurationType configType, byte[] data) {
        // The configuration type byte leads the field and data follows unchanged, so a null
        // configType fails here with a NullPointerException. Null or empty data sends the type
        // byte alone, and 2 bytes of data give a 3-byte field.
        byte[] commandData = new byte[1 + (data != null ? data.length : 0)];
        commandData[0] = configType.getValue();

        if (data != null && data.length > 0) {
            System.arraycopy(data, 0, commandData, 1, data.length);
        }

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_GET_CONFIGURATION_INFO})
                .parameter1(new byte[]{0x00})  // P1 is unused
                .parameter2(new byte[]{0x00})  // P2 is unused
                .data(commandData)
                .expectedLength(new byte[]{0x00})  // Wildcard for response length
                .build();
    }

    /**
     * Builds a Read Binary command for NTAG424DNA.
     *
     * @param fileId File ID, sent as the short file identifier (0-31)
     * @param offset Offset in the file (0-255)
     * @param length Length to read
     * @return CardReaderAPDUParam containing the command
     */
    public CardReaderAPDUParam buildReadBinaryCommand(byte fileId, int offset, int length) {
        validateFileId(fileId);
        validateOffsetLength(offset, length);
        validateBinaryOffset(offset);

        // P1 has bit 8 set and the file ID as short file identifier, and P2 is the offset. For
        // example, file 0x02 at offset 0x10 gives P1 0x82 and P2 0x10.
        byte p1 = (byte) (0x80 | fileId);
        byte p2 = (byte) offset;

        // Le is the low byte of length, so both 0 and 256 are sent as 0x00, and 200 is sent as
        // 0xC8.
        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_READ_BINARY})
                .parameter1(new byte[]{p1})
                .parameter2(new byte[]{p2})
                .expectedLength(new byte[]{(byte) length})
                .build();
    }

    /**
     * Builds a Read Data command to read data from a specific NFC file.
     *
     * @param fileNo Number of the file to read from
     * @param offset Offset within the file to start reading
     * @param length Number of bytes to read
     * @param commandMode Communication mode for the command
     * @return CardReaderAPDUParam containing the command
     */
    public CardReaderAPDUParam buildReadDataCommand(byte fileNo, int offset, int length, CommandMode commandMode) {
        validateFileNo(fileNo);
        validateOffsetLength(offset, length);

        // The field is the file number, then offset and length, each as two big-endian bytes.
        // Offset 0x0010 with length 64 gives {fileNo, 0x00, 0x10, 0x00, 0x40}. Length 256 becomes
        // 0x01 0x00 here but 0x00 in Le.
        byte[] data = new byte[5];
        data[0] = fileNo;
        data[1] = (byte) ((offset >> 8) & 0xFF);
        data[2] = (byte) (offset & 0xFF);
        data[3] = (byte) ((length >> 8) & 0xFF);
        data[4] = (byte) (length & 0xFF);

        // The commandMode value goes in P1, so a null commandMode throws a NullPointerException
        // while building.
        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_READ_DATA})
                .parameter1(new byte[]{commandMode.getValue()})
                .parameter2(new byte[]{0x00})  // P2 is unused
                .data(data)
                .expectedLength(new byte[]{(byte) length})
                .build();
    }

    /**
     * Builds a Select File command.
     *
     * @param selControl Selection control byte
     * @param option Option byte
     * @param data File details (optional)
     * @return CardReaderAPDUParam containing the command
     */
    public CardReaderAPDUParam buildSelectFileCommand(byte selControl, byte option, byte[] data) {
        // Only selection control 0 to 4 is accepted. Null data becomes an empty field rather than
        // being rejected.
        validateSelectControl(selControl);

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_SELECT_FILE})
                .parameter1(new byte[]{selControl})
                .parameter2(new byte[]{option})
                .data(data != null ? data : new byte[0])
                .expectedLength(new byte[]{0x00})
                .build();
    }

    /**
     * Builds a Set Configuration Settings command to modify card configuration settings.
     *
     * @param configType The type of configuration to set
     * @param commandData The configuration data (must not be null)
     * @return CardReaderAPDUParam containing the command
     * @throws IllegalArgumentException If commandData is null or empty
     */
    public CardReaderAPDUParam buildSetConfigurationSettingsCommand(ConfigurationType configType, byte[] commandData) {
        // Unlike Get Configuration Info, an empty payload is rejected here, so the data field is
        // always at least 2 bytes.
        if (commandData == null || commandData.length == 0) {
            throw new IllegalArgumentException("Command data cannot be null or empty");
        }

        // Create data array: 1 byte for config type + command data length
        byte[] data = new byte[commandData.length + 1];

        // Set the first byte as the configuration type
        data[0] = configType.getValue();

        // Copy the rest of the data
        System.arraycopy(commandData, 0, data, 1, commandData.length);

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_SET_CONFIGURATION_SETTINGS})
                .parameter1(new byte[]{0x00})  // P1 is unused for this command
                .parameter2(new byte[]{0x00})  // P2 is unused for this command
                .data(data)
                .expectedLength(new byte[]{0x00})  // Wildcard for response
                .build();
    }

    /**
     * Builds an Update Binary command for NTAG424DNA.
     *
     * @param fileId File ID for the binary file, sent as the short file identifier (0-31)
     * @param offset Starting offset in the file (0-255)
     * @param data Data to be written
     * @return CardReaderAPDUParam containing the command
     */
    public CardReaderAPDUParam buildUpdateBinaryCommand(byte fileId, int offset, byte[] data) {
        validateFileId(fileId);
        validateBinaryOffset(offset);
        validateData(data);

        // Same P1 and P2 as Read Binary: file 0x02 at offset 0x20 gives P1 0x82 and P2 0x20.
        byte p1 = (byte) (0x80 | fileId);
        byte p2 = (byte) offset;

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_UPDATE_BINARY})
                .parameter1(new byte[]{p1})
                .parameter2(new byte[]{p2})
                .data(data)
                .expectedLength(new byte[]{0x00})
                .build();
    }

    /**
     * Builds a Write Data command to write data to a specific NFC file.
     *
     * @param fileNo Number of the file to write to
     * @param offset Offset within the file to start writing
     * @param data Data to write to the file
     * @param commandMode Communication mode for the command
     * @return CardReaderAPDUParam containing the command
     */
    public CardReaderAPDUParam buildWriteDataCommand(byte fileNo, int offset, byte[] data, CommandMode commandMode) {
        validateFileNo(fileNo);
        validateData(data);

        // The three header bytes are the file number, then the offset as two big-endian bytes.
        // With data limited to 1 to 255 bytes, the field is 4 to 258 bytes. Writing 10 bytes at
        // offset 0x0100 gives a 13-byte field.
        byte[] offsetBytes = new byte[3];
        offsetBytes[0] = fileNo;
        offsetBytes[1] = (byte) ((offset >> 8) & 0xFF);
        offsetBytes[2] = (byte) (offset & 0xFF);

        byte[] dataField = new byte[offsetBytes.length + data.length];
        System.arraycopy(offsetBytes, 0, dataField, 0, offsetBytes.length);
        System.arraycopy(data, 0, dataField, offsetBytes.length, data.length);

        return CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_WRITE_DATA})
                .parameter1(new byte[]{commandMode.getValue()})
                .parameter2(new byte[]{0x00})  // P2 is unused
                .data(dataField)
                .expectedLength(new byte[]{0x00})
                .build();
    }

    private void validateKeyNo(byte keyNo) {
        // Key numbers 0 to 4 are the only ones any key command in this class accepts.
        if (keyNo < 0 || keyNo > 4) {
            throw new IllegalArgumentException("Key number must be between 0 and 4");
        }
    }

    private void validateKey(byte[] key) {
        if (key == null || key.length != 16) {
            throw new IllegalArgumentException("Key must be exactly 16 bytes");
        }
    }

    private void validateFileNo(byte fileNo) {
        // Java bytes are signed, so this rejects 0x80 to 0xFF and allows 0x00 to 0x7F.
        if (fileNo < 0) {
            throw new IllegalArgumentException("File number must be non-negative");
        }
    }

    private void validateFileId(byte fileId) {
        // The file ID travels in the five low bits of P1, so only 0x00 to 0x1F fit.
        if (fileId < 0 || fileId > 0x1F) {
            throw new IllegalArgumentException("File ID must be between 0 and 31");
        }
    }

    private void validateAccessRights(byte[] accRights) {
        if (accRights == null || accRights.length != 2) {
            throw new IllegalArgumentException("Access rights must be exactly 2 bytes");
        }
    }

    private void validateOffsetLength(int offset, int length) {
        if (offset < 0) {
            throw new IllegalArgumentException("Offset must be non-negative");
        }
        // 256 is allowed because the read builders cast length to a byte, where 256 becomes 0x00
        // just like 0.
        if (length < 0 || length > 256) {
            throw new IllegalArgumentException("Length must be between 0 and 256");
        }
    }

    private void validateBinaryOffset(int offset) {
        // With the file ID in P1, the offset has only P2.
        if (offset < 0 || offset > 0xFF) {
            throw new IllegalArgumentException("Offset must be between 0 and 255");
        }
    }

    private void validateData(byte[] data) {
        // Accepted sizes are 1 to 255 bytes, a count that fits in one unsigned byte.
        if (data == null || data.length == 0) {
            throw new IllegalArgumentException("Data cannot be null or empty");
        }
        if (data.length > 255) {
            throw new IllegalArgumentException("Data length cannot exceed 255 bytes");
        }
    }

    private void validateSelectControl(byte selControl) {
        // Negative bytes (0x80 to 0xFF) fail the lower bound as well.
        if (selControl < 0 || selControl > 4) {
            throw new IllegalArgumentException("Selection control must be between 0 and 4");
        }
    }
}
