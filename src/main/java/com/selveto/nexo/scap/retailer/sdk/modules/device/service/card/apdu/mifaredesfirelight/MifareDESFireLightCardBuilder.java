package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifaredesfirelight;

import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.CardReaderAPDUParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.base.builder.IAPDUCardBuilder;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifaredesfire.CommandMode;

public class MifareDESFireLightCardBuilder implements IAPDUCardBuilder {

    public static final byte CLA_STANDARD = (byte) 0x90;

    public static final byte INS_LIGHT_AUTHENTICATE_FIRST = (byte) 0xAA;
    public static final byte INS_LIGHT_AUTHENTICATE_FOLLOW = (byte) 0xAF;
    public static final byte INS_LIGHT_AUTHENTICATE_FIRST_LRP = (byte) 0xBA;
    public static final byte INS_LIGHT_AUTHENTICATE_FOLLOW_LRP = (byte) 0xBF;
    public static final byte INS_LIGHT_SELECT_FILE = (byte) 0xA4;
    public static final byte INS_LIGHT_GET_CARD_CONFIG = (byte) 0xF0;
    public static final byte INS_LIGHT_SET_CARD_CONFIG = (byte) 0xF1;
    public static final byte INS_LIGHT_CHANGE_FILE_SETTINGS = (byte) 0xF2;
    public static final byte INS_LIGHT_CHANGE_KEY_SETTINGS = (byte) 0xF3;
    public static final byte INS_LIGHT_READ_BINARY = (byte) 0xB0;
    public static final byte INS_LIGHT_UPDATE_BINARY = (byte) 0xD0;
    public static final byte INS_LIGHT_READ_DATA = (byte) 0xBD;
    public static final byte INS_LIGHT_WRITE_DATA = (byte) 0x3D;
    public static final byte INS_LIGHT_CREATE_TMAC_FILE = (byte) 0xCE;
    public static final byte INS_LIGHT_DELETE_TMAC_FILE = (byte) 0xDE;
    public static final byte INS_LIGHT_GET_VALUE = (byte) 0x6C;
    public static final byte INS_LIGHT_CREDIT = (byte) 0x0C;
    public static final byte INS_LIGHT_DEBIT = (byte) 0xDC;
    public static final byte INS_LIGHT_LIMITED_CREDIT = (byte) 0x1C;
    public static final byte INS_LIGHT_WRITE_RECORD = (byte) 0x3B;
    public static final byte INS_LIGHT_UPDATE_RECORD = (byte) 0x39;
    public static final byte INS_LIGHT_READ_RECORDS = (byte) 0xBB;
    public static final byte INS_LIGHT_CLEAR_RECORD_FILE = (byte) 0xEB;
    public static final byte INS_LIGHT_COMMIT_TRANSACTION = (byte) 0xC7;
    public static final byte INS_LIGHT_COMMIT_READER_ID = (byte) 0xC8;
    public static final byte INS_LIGHT_ABORT_TRANSACTION = (byte) 0xA7;

    public CardReaderAPDUParam buildLightAuthenticateFirstCommand(byte keyNo, byte[] key) {
        // Validations
        validateKeyNo(keyNo);
        validateKeyData(key, 16, "AES");

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_AUTHENTICATE_FIRST};
        byte[] parameter1 = new byte[]{keyNo};
        byte[] parameter2 = new byte[]{(byte) 0x00}; // P2 constant = 0x00
        byte[] data = new byte[]{keyNo};

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz).instruction(instruction).parameter1(parameter1).parameter2(parameter2).data(data)
                .build();
    }

    public CardReaderAPDUParam buildLightAuthenticateFollowCommand(byte keyNo, byte[] key) {
        validateKeyNo(keyNo);
        validateKeyData(key, 16, "AES");

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_AUTHENTICATE_FOLLOW};
        byte[] parameter1 = new byte[]{keyNo};
        byte[] parameter2 = new byte[]{(byte) 0x00}; // P2 constant = 0x00
        byte[] data = key;

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz).instruction(instruction).parameter1(parameter1).parameter2(parameter2).data(data)
                .build();
    }

    public CardReaderAPDUParam buildLightAuthenticateFirstLrpAuthCommand(byte keyNo, byte[] key, byte[] capData) {
        validateKeyNo(keyNo);
        validateKeyData(key, 16, "");
        validateCapData(capData);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_AUTHENTICATE_FIRST_LRP};
        byte[] parameter1 = new byte[]{keyNo};
        byte[] parameter2 = new byte[]{(byte) 0x00}; // P2 constant = 0x00

        // For AuthenticateFirstLRP, data = key + capData
        byte[] data = new byte[key.length + capData.length];
        System.arraycopy(key, 0, data, 0, key.length);
        System.arraycopy(capData, 0, data, key.length, capData.length);

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz).instruction(instruction).parameter1(parameter1).parameter2(parameter2).data(data)
                .build();
    }

    public CardReaderAPDUParam buildLightAuthenticateFollowLrpAuthCommand(byte keyNo, byte[] key) {
        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_AUTHENTICATE_FOLLOW_LRP};
        byte[] parameter1 = new byte[]{keyNo};
        byte[] parameter2 = new byte[]{(byte) 0x00}; // P2 constant = 0x00
        byte[] data = key;

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz).instruction(instruction).parameter1(parameter1).parameter2(parameter2).data(data)
                .build();
    }

    /**
     * LightSelectFile
     * <p>
     * The select control is sent as the first byte of the data field, followed by the command data.
     *
     * @param selControl          Select control (0-4)
     * @param isReturnFCITemplate Whether an FCI template is requested (not encoded in the command)
     * @param cmdData             command data
     */
    public CardReaderAPDUParam buildLightSelectFileCommand(byte selControl, boolean isReturnFCITemplate, byte[] cmdData) {
        // Validate selControl and cmdData
        validateSelControl(selControl);
        validateCmdData(cmdData);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_SELECT_FILE};
        byte[] parameter1 = new byte[]{(byte) 0x00}; // P1 fixed to 0x00
        byte[] parameter2 = new byte[]{}; // P2 left empty

        byte[] data = new byte[cmdData.length + 1];
        data[0] = selControl; // 1 byte
        System.arraycopy(cmdData, 0, data, 1, cmdData.length);

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz).instruction(instruction).parameter1(parameter1).parameter2(parameter2).data(data)
                .build();
    }

    /**
     * LightGetCardConfiguration
     * <p>
     * Get card configuration information to choose what, like... Card UID, File setting etc.
     *
     * @param configurationType Configuration to read, sent as P1
     * @param cmdData           Optional command data
     */
    public CardReaderAPDUParam buildLightGetCardConfigurationCommand(ConfigurationType configurationType, byte[] cmdData) {
        // Validate configurationType
        validateConfigurationType(configurationType);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_GET_CARD_CONFIG};
        byte[] parameter1 = new byte[]{configurationType.getValue()};
        byte[] parameter2 = new byte[]{0x00};

        byte[] data = (cmdData != null) ? cmdData : new byte[]{};
        byte[] expectedLength = getExpectedLengthForConfig(configurationType);

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .data(data)
                .expectedLength(expectedLength)
                .build();
    }

    /**
     * LightSetCardConfiguration
     */
    public CardReaderAPDUParam buildLightSetCardConfigurationCommand(CardConfigurationOption configurationOption, byte[] cmdData) {
        // Validate configurationOption and cmdData
        validateCardConfigurationOption(configurationOption);
        validateCmdData(cmdData);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_SET_CARD_CONFIG};
        byte[] parameter1 = new byte[]{configurationOption.getValue()};
        byte[] parameter2 = new byte[]{0x00}; // P2 fixed to 0x00

        byte[] data = cmdData;

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .data(data)
                .build();
    }

    /**
     * LightChangeFileSettings
     * <p>
     * Change file settings (access rights).
     *
     * @param fileNo     File number (0-31)
     * @param fileOption File option byte
     * @param accRights  Access rights (2 bytes)
     * @param fileCfg    Additional file settings (optional)
     */
    public CardReaderAPDUParam buildLightChangeFileSettingsCommand(byte fileNo, byte fileOption, byte[] accRights, byte[] fileCfg) {
        // Validate fileNo and accRights
        validateFileNo(fileNo);
        validateAccRights(accRights);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_CHANGE_FILE_SETTINGS};
        byte[] parameter1 = new byte[]{(byte) 0x00}; // P1 fixed to 0x00
        byte[] parameter2 = new byte[]{(byte) 0x00}; // P2 fixed to 0x00

        // Construct data field: fileNo + fileOption + accRights + fileCfg
        int dataLength = 1 + 1 + 2 + (fileCfg != null ? fileCfg.length : 0); // 1 byte + 1 byte + 2 bytes + optional fileCfg
        byte[] data = new byte[dataLength];
        data[0] = fileNo;
        data[1] = fileOption;
        System.arraycopy(accRights, 0, data, 2, 2);
        if (fileCfg != null && fileCfg.length > 0) {
            System.arraycopy(fileCfg, 0, data, 4, fileCfg.length);
        }

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .data(data)
                .build();
    }

    /**
     * LightChangeKeySettings
     * <p>
     * Change a key.
     *
     * @param keyNo      Key number (0-4)
     * @param newKey     New key (16 bytes)
     * @param keyVersion Key version (1 byte)
     * @param oldKey     Old key (16 bytes)
     */
    public CardReaderAPDUParam buildLightChangeKeySettingsCommand(byte keyNo, byte[] newKey, byte[] keyVersion, byte[] oldKey) {
        // Validate keyNo, newKey, keyVersion and oldKey
        validateKeyNo(keyNo);
        validateKeyData(newKey, 16, "");
        validateKeyData(oldKey, 16, "");
        validateKeyVersion(keyVersion);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_CHANGE_KEY_SETTINGS};
        byte[] parameter1 = new byte[]{(byte) 0x00}; // P1 fixed to 0x00
        byte[] parameter2 = new byte[]{(byte) 0x00}; // P2 fixed to 0x00

        // Construct data field: keyNo + newKey + keyVersion + oldKey
        int dataLength = 1 + newKey.length + keyVersion.length + oldKey.length; // 1 byte + variable lengths
        byte[] data = new byte[dataLength];
        data[0] = keyNo;
        System.arraycopy(newKey, 0, data, 1, newKey.length);
        System.arraycopy(keyVersion, 0, data, 1 + newKey.length, keyVersion.length);
        System.arraycopy(oldKey, 0, data, 1 + newKey.length + keyVersion.length, oldKey.length);

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .data(data)
                .build();
    }

    /**
     * LightReadBinary
     *
     * @param fileNo File number, sent as the short file identifier
     * @param offset Offset for reading (0-255)
     * @param length Length to read
     */
    public CardReaderAPDUParam buildLightReadBinaryCommand(byte fileNo, int offset, int length) {
        // Validate fileNo, offset, and length
        validateFileNo(fileNo);
        validateBinaryOffset(offset);
        validateLength(length);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_READ_BINARY};
        byte[] parameter1 = new byte[]{(byte) (0x80 | fileNo)}; // P1 bit 8 set, fileNo as short file identifier
        byte[] parameter2 = new byte[]{(byte) offset}; // P2 = offset

        // Data field is empty
        byte[] data = new byte[]{};

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .data(data)
                .expectedLength(new byte[]{(byte) length}) // Expect length bytes back
                .build();
    }

    /**
     * LightUpdateBinary
     *
     * @param fileNo File number, sent as the short file identifier
     * @param offset Offset within the file (0-255)
     * @param data   Data to be written
     */
    public CardReaderAPDUParam buildLightUpdateBinaryCommand(byte fileNo, int offset, byte[] data) {
        // Validate fileNo, offset, and data
        validateFileNo(fileNo);
        validateBinaryOffset(offset);
        validateData(data);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_UPDATE_BINARY};
        byte[] parameter1 = new byte[]{(byte) (0x80 | fileNo)}; // P1 bit 8 set, fileNo as short file identifier
        byte[] parameter2 = new byte[]{(byte) offset}; // P2 = offset

        // Data field: empty header + data
        byte[] header = new byte[]{};
        byte[] fullData = new byte[header.length + data.length];
        System.arraycopy(header, 0, fullData, 0, header.length);
        System.arraycopy(data, 0, fullData, header.length, data.length);

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .data(fullData)
                .build();
    }

    /**
     * LightReadData
     *
     * @param fileNo      File number
     * @param offset      Offset within the file
     * @param length      Length of data to read
     * @param commandMode Command mode
     */
    public CardReaderAPDUParam buildLightReadDataCommand(byte fileNo, int offset, int length, CommandMode commandMode) {
        // Validate fileNo, offset, and length
        validateFileNo(fileNo);
        validateOffset(offset);
        validateLength(length);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_READ_DATA};
        byte[] parameter1 = new byte[]{(byte) 0x00}; // P1 fixed to 0x00
        byte[] parameter2 = new byte[]{commandMode.getValue()}; // P2 set to the command mode value

        // Data field: fileNo, then offset and length as three bytes each, most significant first
        byte[] data = new byte[]{fileNo, (byte) (offset >> 16), (byte) (offset >> 8), (byte) offset,
                (byte) (length >> 16), (byte) (length >> 8), (byte) length};

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .data(data)
                .expectedLength(new byte[]{(byte) (length > 0xFF ? 0x00 : length)}) // Expect length bytes back, or all (0x00) above 255
                .build();
    }


    /**
     * LightWriteData
     *
     * @param fileNo      File number
     * @param offset      Offset within the file
     * @param data        Data to be written
     * @param commandMode Command mode
     */
    public CardReaderAPDUParam buildLightWriteDataCommand(byte fileNo, int offset, byte[] data, CommandMode commandMode) {
        // Validate fileNo, offset, and data
        validateFileNo(fileNo);
        validateOffset(offset);
        validateData(data);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_WRITE_DATA};
        byte[] parameter1 = new byte[]{(byte) 0x00}; // P1 fixed to 0x00
        byte[] parameter2 = new byte[]{commandMode.getValue()}; // P2 set to the command mode value

        // Data field: fileNo and the offset as three bytes, most significant first, then the data
        byte[] header = new byte[]{fileNo, (byte) (offset >> 16), (byte) (offset >> 8), (byte) offset};
        byte[] fullData = new byte[header.length + data.length];
        System.arraycopy(header, 0, fullData, 0, header.length);
        System.arraycopy(data, 0, fullData, header.length, data.length);

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .data(fullData)
                .build();
    }


    /**
     * LightCreateTransactionMACFile
     * <p>
     * Create a Transaction MAC file.
     *
     * @param accRights   Access rights (2 bytes)
     * @param tmacKey     TMAC key (16-byte value and 1-byte version)
     * @param commandMode Command mode
     */
    public CardReaderAPDUParam buildLightCreateTransactionMACFileCommand(byte[] accRights, TMACKey tmacKey, CommandMode commandMode) {
        // Validate accRights and tmacKey
        validateAccRights(accRights);
        validateTMACKey(tmacKey);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_CREATE_TMAC_FILE};
        byte[] parameter1 = new byte[]{(byte) 0x00}; // P1 fixed to 0x00
        byte[] parameter2 = new byte[]{commandMode.getValue()}; // P2 set to the command mode value

        // Data field: accRights + TMAC key value + TMAC key version
        byte[] data = new byte[2 + 16 + 1];
        System.arraycopy(accRights, 0, data, 0, 2); // 2 bytes for accRights
        System.arraycopy(tmacKey.keyValue, 0, data, 2, 16); // 16 bytes for TMAC key
        data[18] = tmacKey.keyVersion; // 1 byte for TMAC key version

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .data(data)
                .build();
    }

    /**
     * LightDeleteTransactionMACFile
     * <p>
     * Delete the Transaction MAC file.
     */
    public CardReaderAPDUParam buildLightDeleteTransactionMACFileCommand() {
        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_DELETE_TMAC_FILE};
        byte[] parameter1 = new byte[]{(byte) 0x00}; // P1 fixed to 0x00
        byte[] parameter2 = new byte[]{(byte) 0x00}; // P2 fixed to 0x00

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .build();
    }

    /**
     * LightGetValue
     * <p>
     * Get the 4-byte value from the selected Value file.
     *
     * @param commandMode Command mode
     */
    public CardReaderAPDUParam buildLightGetValueCommand(CommandMode commandMode) {
        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_GET_VALUE};
        byte[] parameter1 = new byte[]{(byte) 0x00}; // P1 fixed to 0x00
        byte[] parameter2 = new byte[]{commandMode.getValue()}; // P2 set to the command mode value

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .expectedLength(new byte[]{(byte) 0x04}) // Expect 4 bytes back
                .build();
    }

    /**
     * LightCredit
     * <p>
     * Increase the value of the selected Value file.
     *
     * @param value       Value to be increased
     * @param commandMode Command mode
     */
    public CardReaderAPDUParam buildLightCreditCommand(int value, CommandMode commandMode) {
        // Validate value
        validateValue(value);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_CREDIT};
        byte[] parameter1 = new byte[]{(byte) 0x00}; // P1 fixed to 0x00
        byte[] parameter2 = new byte[]{commandMode.getValue()}; // P2 set to the command mode value

        // Data field: the 4-byte value, most significant byte first (1000 becomes 00 00 03 E8)
        byte[] valueData = new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
        byte[] data = new byte[valueData.length];
        System.arraycopy(valueData, 0, data, 0, valueData.length);

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .data(data)
                .build();
    }

    /**
     * LightDebit
     * <p>
     * Decrease the value of the selected Value file.
     *
     * @param value       Value to be decreased
     * @param commandMode Command mode
     */
    public CardReaderAPDUParam buildLightDebitCommand(int value, CommandMode commandMode) {
        // Validate value
        validateValue(value);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_DEBIT};
        byte[] parameter1 = new byte[]{(byte) 0x00}; // P1 fixed to 0x00
        byte[] parameter2 = new byte[]{commandMode.getValue()}; // P2 set to the command mode value

        // Data field: the 4-byte value, most significant byte first (1000 becomes 00 00 03 E8)
        byte[] valueData = new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
        byte[] data = new byte[valueData.length];
        System.arraycopy(valueData, 0, data, 0, valueData.length);

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .data(data)
                .build();
    }

    /**
     * LightLimitedCredit
     * <p>
     * Increase the value of the selected Value file with a limited credit.
     *
     * @param value       Value to be increased
     * @param commandMode Command mode
     */
    public CardReaderAPDUParam buildLightLimitedCreditCommand(int value, CommandMode commandMode) {
        // Validate value
        validateValue(value);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_LIMITED_CREDIT};
        byte[] parameter1 = new byte[]{(byte) 0x00}; // P1 fixed to 0x00
        byte[] parameter2 = new byte[]{commandMode.getValue()}; // P2 set to the command mode value

        // Data field: the 4-byte value, most significant byte first (1000 becomes 00 00 03 E8)
        byte[] valueData = new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
        byte[] data = new byte[valueData.length];
        System.arraycopy(valueData, 0, data, 0, valueData.length);

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .data(data)
                .build();
    }

    /**
     * LightWriteRecord
     * <p>
     * Write a record into the selected Record file.
     *
     * @param offset      Offset within the record
     * @param data        Data to be written
     * @param commandMode Command mode
     */
    public CardReaderAPDUParam buildLightWriteRecordCommand(int offset, byte[] data, CommandMode commandMode) {
        // Validate offset and data
        validateOffset(offset);
        validateData(data);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_WRITE_RECORD};
        byte[] parameter1 = new byte[]{(byte) 0x00}; // P1 fixed to 0x00
        byte[] parameter2 = new byte[]{commandMode.getValue()}; // P2 set to the command mode value

        // Data field: the offset as three bytes, most significant first, then the data
        byte[] header = new byte[]{(byte) (offset >> 16), (byte) (offset >> 8), (byte) offset};
        byte[] fullData = new byte[header.length + data.length];
        System.arraycopy(header, 0, fullData, 0, header.length);
        System.arraycopy(data, 0, fullData, header.length, data.length);

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .data(fullData)
                .build();
    }

    /**
     * LightUpdateRecord
     * <p>
     * Update a record in the selected Record file.
     *
     * @param recordNo    Record number (0-3)
     * @param offset      Offset within the record
     * @param data        Data to be written
     * @param commandMode Command mode
     */
    public CardReaderAPDUParam buildLightUpdateRecordCommand(int recordNo, int offset, byte[] data, CommandMode commandMode) {
        // Validate recordNo, offset and data
        validateRecordNo(recordNo);
        validateOffset(offset);
        validateData(data);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_UPDATE_RECORD};
        byte[] parameter1 = new byte[]{(byte) 0x00}; // P1 fixed to 0x00
        byte[] parameter2 = new byte[]{commandMode.getValue()}; // P2 set to the command mode value

        // Data field: the record number and the offset as three bytes each, most significant first, then the data
        byte[] header = new byte[]{(byte) (recordNo >> 16), (byte) (recordNo >> 8), (byte) recordNo,
                (byte) (offset >> 16), (byte) (offset >> 8), (byte) offset};
        byte[] fullData = new byte[header.length + data.length];
        System.arraycopy(header, 0, fullData, 0, header.length);
        System.arraycopy(data, 0, fullData, header.length, data.length);

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .data(fullData)
                .build();
    }

    /**
     * LightReadRecords
     * <p>
     * Read one or many records from the selected Record file.
     *
     * @param recordNo    Record number (0-3)
     * @param recordCount Record count (0-4)
     * @param commandMode Command mode
     */
    public CardReaderAPDUParam buildLightReadRecordsCommand(int recordNo, int recordCount, CommandMode commandMode) {
        // Validate recordNo and recordCount
        validateRecordNo(recordNo);
        validateRecordCount(recordCount);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_READ_RECORDS};
        byte[] parameter1 = new byte[]{(byte) 0x00}; // P1 fixed to 0x00
        byte[] parameter2 = new byte[]{commandMode.getValue()}; // P2 set to the command mode value

        // Data field: the record number and the record count as three bytes each, most significant first
        byte[] header = new byte[]{(byte) (recordNo >> 16), (byte) (recordNo >> 8), (byte) recordNo,
                (byte) (recordCount >> 16), (byte) (recordCount >> 8), (byte) recordCount};

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .data(header)
                .expectedLength(new byte[]{(byte) (recordCount * 16)}) // 16 bytes per record
                .build();
    }

    /**
     * LightClearRecordFile
     * <p>* Clear the selected Record file.
     *
     * @param commandMode Command mode
     */
    public CardReaderAPDUParam buildLightClearRecordFileCommand(CommandMode commandMode) {
        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_CLEAR_RECORD_FILE};
        byte[] parameter1 = new byte[]{(byte) 0x00}; // P1 fixed to 0x00
        byte[] parameter2 = new byte[]{commandMode.getValue()}; // P2 set to the command mode value

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .build();
    }

    /**
     * LightCommitTransaction
     * <p>* Commit all ongoing transactions.
     *
     * @param enableTMCTMV Enable TMC and TMV (not encoded in the command)
     */
    public CardReaderAPDUParam buildLightCommitTransactionCommand(boolean enableTMCTMV) {
        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_COMMIT_TRANSACTION};
        byte[] parameter1 = new byte[]{};
        byte[] parameter2 = new byte[]{(byte) 0x00}; // P2 fixed to 0x00

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .build();
    }

    /**
     * LightCommitReaderID
     *
     * @param readerID Terminal ReaderID (16 bytes)
     */
    public CardReaderAPDUParam buildLightCommitReaderIDCommand(byte[] readerID) {
        validateReaderID(readerID);

        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_COMMIT_READER_ID};
        byte[] parameter1 = new byte[]{(byte) 0x00}; // P1 fixed to 0x00
        byte[] parameter2 = new byte[]{(byte) 0x00}; // P2 fixed to 0x00

        // Data field: readerID
        byte[] data = readerID;

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .data(data)
                .build();
    }

    /**
     * LightAbortTransaction
     * <p>
     * Abort an ongoing transaction.
     */
    public CardReaderAPDUParam buildLightAbortTransactionCommand() {
        byte[] clazz = new byte[]{CLA_STANDARD};
        byte[] instruction = new byte[]{INS_LIGHT_ABORT_TRANSACTION};
        byte[] parameter1 = new byte[]{(byte) 0x00}; // P1 fixed to 0x00
        byte[] parameter2 = new byte[]{(byte) 0x00}; // P2 fixed to 0x00

        return CardReaderAPDUParam.newBuilder()
                .clazz(clazz)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .instruction(instruction)
                .build();
    }

    // encapsulated methods
    private void validateKeyNo(byte keyNo) {
        if (keyNo < 0 || keyNo > 0x04) { // Key numbers range from 0 to 4
            throw new IllegalArgumentException("Key number must be between 0 and 4");
        }
    }

    private void validateKeyData(byte[] key, int expectedLength, String keyType) {
        if (key == null || key.length != expectedLength) {
            throw new IllegalArgumentException(String.format("%s key must be exactly %d bytes", keyType, expectedLength));
        }
    }

    private void validateCapData(byte[] capData) {
        if (capData == null || capData.length < 1 || capData.length > 6) {
            throw new IllegalArgumentException("Capability data must be 1 to 6 bytes");
        }
    }

    private void validateSelControl(byte selControl) {
        if (selControl < 0 || selControl > 0x04) {
            throw new IllegalArgumentException("Selection control must be between 0 and 4");
        }
    }

    private void validateCmdData(byte[] cmdData) {
        if (cmdData != null && (cmdData.length < 1 || cmdData.length > 16)) {
            throw new IllegalArgumentException("Command data must be 1 to 16 bytes");
        }
    }

    private void validateConfigurationType(ConfigurationType configurationType) {
        if (configurationType == null) {
            throw new IllegalArgumentException("Configuration type cannot be null");
        }
    }

    private void validateCardConfigurationOption(CardConfigurationOption configurationOption) {
        if (configurationOption == null) {
            throw new IllegalArgumentException("Card configuration option cannot be null");
        }
    }

    private void validateFileNo(byte fileNo) {
        if (fileNo < 0 || fileNo > 0x1F) {
            throw new IllegalArgumentException("File number must be between 0 and 31");
        }
    }

    private void validateAccRights(byte[] accRights) {
        if (accRights == null || accRights.length != 2) {
            throw new IllegalArgumentException("Access rights must be exactly 2 bytes");
        }
    }

    private void validateKeyVersion(byte[] keyVersion) {
        if (keyVersion == null || keyVersion.length != 1) {
            throw new IllegalArgumentException("Key version must be exactly 1 byte");
        }
    }

    private void validateTMACKey(TMACKey tmacKey) {
        if (tmacKey == null) {
            throw new IllegalArgumentException("TMAC key cannot be null");
        }
        if (tmacKey.keyValue == null || tmacKey.keyValue.length != 16) {
            throw new IllegalArgumentException("TMAC key value must be exactly 16 bytes");
        }
    }

    private void validateOffset(int offset) {
        if (offset < 0) {
            throw new IllegalArgumentException("Offset must be non-negative");
        }
    }

    private void validateBinaryOffset(int offset) {
        // With the file number in P1, the offset has only P2
        if (offset < 0 || offset > 0xFF) {
            throw new IllegalArgumentException("Offset must be between 0 and 255");
        }
    }

    private void validateLength(int length) {
        if (length < 0) {
            throw new IllegalArgumentException("Length must be non-negative");
        }
    }

    private void validateData(byte[] data) {
        if (data == null || data.length == 0) {
            throw new IllegalArgumentException("Data cannot be null or empty");
        }
    }

    private void validateValue(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("Value must be non-negative");
        }
    }

    private void validateRecordNo(int recordNo) {
        if (recordNo < 0 || recordNo > 0x03) {
            throw new IllegalArgumentException("Record number must be between 0 and 3");
        }
    }

    private void validateRecordCount(int recordCount) {
        if (recordCount < 0 || recordCount > 0x04) {
            throw new IllegalArgumentException("Record count must be between 0 and 4");
        }
    }

    private void validateReaderID(byte[] readerID) {
        if (readerID == null || readerID.length != 16) {
            throw new IllegalArgumentException("Reader ID must be exactly 16 bytes");
        }
    }

    /**
     * Get expectedLength based on Configuration parameter
     * <p>
     * Default to byte[]{0x00}
     *
     * @param configurationType Configuration Select Byte
     * @return The expected length for given configuration type
     */
    private byte[] getExpectedLengthForConfig(ConfigurationType configurationType) {
        switch (configurationType) {
            case GET_CARD_UID:
                return new byte[]{7};  // 7-byte Card UID
            case GET_VERSION:
                return new byte[]{8};  // Version info (8 bytes)
            case GET_KEY_VERSION:
                return new byte[]{1};  // Key version (1 byte)
            case GET_FILE_SETTINGS:
                return new byte[]{16}; // ExpectedLength for GET_FILE_SETTINGS
            default:
                return new byte[]{0};  // Default to 0 for unsupported configuration types
        }
    }
}
