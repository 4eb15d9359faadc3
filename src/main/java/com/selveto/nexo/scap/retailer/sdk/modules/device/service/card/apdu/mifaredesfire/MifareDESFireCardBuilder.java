package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifaredesfire;

import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.CardReaderAPDUParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.base.builder.IAPDUCardBuilder;

/**
 * MIFARE DESFire card command builder
 * 
 * Implements IAPDUCardBuilder interface to build specific commands for MIFARE DESFire cards.
 * According to ISO7816-4 standard, supports both native and ISO commands.
 * 
 * Note: Builder methods may throw IllegalArgumentException for invalid parameters
 */
public class MifareDESFireCardBuilder implements IAPDUCardBuilder {
    
    // Common instruction codes
    public static final byte CLA_STANDARD = (byte) 0x90;
    public static final byte INS_PERFORM_RATS = (byte) 0xE0;  // Perform Request for Answer To Select
    public static final byte INS_FORMAT = (byte) 0xFC;        // PICC Level, format all data in-field

    // Authentication related instruction codes
    public static final byte INS_AUTHENTICATE_DES = 0x0A;     // 0x0A AuthenticateD (DES/3K3DES)
    public static final byte INS_AUTHENTICATE_ISO = 0x1A;     // 0x1A AuthenticateISO (2K3DES)
    public static final byte INS_AUTHENTICATE_AES = (byte) 0xAA;     // 0xAA AuthenticateAES (AES)
    public static final byte INS_AUTHENTICATE_FIRST = (byte) 0xAF;  // 0xAF AdditionalFrame (first frame)
    public static final byte INS_AUTHENTICATE_FOLLOW = 0x00;  // AdditionalFrame (follow frame)

    public static final byte INS_GET_UID = 0x51;              // 0x51 GetCardUID

    // Application management instruction codes
    public static final byte INS_CREATE_APPLICATION = (byte) 0xCA;   // 0xCA CreateApplication
    public static final byte INS_DELETE_APPLICATION = (byte) 0xDA;   // 0xDA DeleteApplication
    public static final byte INS_SELECT_APPLICATION = 0x5A;   // 0x5A SelectApplication

    // ISO7816-4 application management instruction codes
    public static final byte INS_SELECT_ISO_APPLICATION = (byte) 0xA4;   // 0xA4 Select X application

    // File management instruction codes
    public static final byte INS_CREATE_FILE = (byte) 0xCD;          // 0xCD CreateStdDataFile/CreateBackupDataFile
    public static final byte INS_DELETE_FILE = (byte) 0xDF;          // 0xDF Delete(fileNo) - 删除文件

    // Data operation instruction codes
    public static final byte INS_WRITE_DATA = 0x3D;           // 0x3D WriteData
    public static final byte INS_READ_DATA = (byte) 0xBD;           // 0xBD ReadData
    public static final byte INS_WRITE_RECORD = 0x3B;         // 0x3B WriteRecord
    public static final byte INS_READ_RECORD = (byte) 0xBB;         // 0xBB ReadRecord
    public static final byte INS_UPDATE_RECORD = 0x39;        // 0x39 UpdateRecord

    // Value operation instruction codes
    public static final byte INS_GET_VALUE = 0x6C;           // 0x6C GetValue
    public static final byte INS_CREDIT = 0x0C;              // 0x0C Credit
    public static final byte INS_DEBIT = (byte) 0xDC;        // 0xDC Debit

    // Transaction instruction codes
    public static final byte INS_COMMIT_TRANSACTION = (byte) 0xC7;         // 0xC7 CommitTransaction
    
    /**
     * RATS is built with the same 0x90 class byte as the native commands. It has no data field and
     * Le 0x00.
     */
    @Override
    public CardReaderAPDUParam buildPerformRatsCommand() {
       // 0xE0 PerformRATS
        //请求 ATS 命令，通过该命令获取卡片的 ATS 信息。

        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})           // CLA = 0x90
                .instruction(new byte[]{INS_PERFORM_RATS})  // INS = 0xE0
                .parameter1(new byte[]{0x00})              // P1 = 0x00
                .parameter2(new byte[]{0x00})              // P2 = 0x00
                .expectedLength(new byte[]{0x00})
                .build();
        
        return commandParam;
    }

    /**
     * FormatPICC carries neither a data field nor an Le, so the command is only the four header
     * bytes.
     */
    @Override
    public CardReaderAPDUParam buildFormatCommand() {
        // FC FormatPICC

        //无需参数
        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})           // CLA = 0x90
                .instruction(new byte[]{INS_FORMAT})  // INS = 0xFC
                .parameter1(new byte[]{0x00})              // P1 = 0x00
                .parameter2(new byte[]{0x00})              // P2 = 0x00
                .build();

        return commandParam;
    }

    // ========== 应用安全子系统指令构建 ==========
    
    @Override
    public CardReaderAPDUParam buildAuthenticateDESCommand(byte keyNo, byte[] key) {

        // 0x0A AuthenticateD (DES/3K3DES)

        // 验证密钥数据
        validateKeyData(key, 8, "DES");

        // The DES key must be exactly 8 bytes but is never sent: the key number is the data field,
        // with keyNo in P1 and Le 0x08.
        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})           // CLA = 0x90
                .instruction(new byte[]{INS_AUTHENTICATE_DES})  // INS = 0x0A
                .parameter1(new byte[]{keyNo})             // P1 = Key number
                .parameter2(new byte[]{0x00})              // P2 = 0x00
                .data(new byte[]{keyNo})           // 密钥号
                .expectedLength(new byte[]{0x08})              // 期望返回8字节数据
                .build();
        
        return commandParam;
    }

    @Override
    public CardReaderAPDUParam buildAuthenticateAESCommand(byte keyNo, byte[] key) {
        // 0xAA AuthenticateAES (AES)
        validateKeyData(key, 16, "AES");

        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})           // CLA = 0x90
                .instruction(new byte[]{INS_AUTHENTICATE_AES})  // INS = 0xAA
                .parameter1(new byte[]{keyNo})             // P1 = Key number
                .parameter2(new byte[]{0x00})              // P2 = 0x00
                .data(new byte[]{keyNo})                   // 密钥号
                .expectedLength(new byte[]{0x10})              // 期望返回16字节数据
                .build();

        return commandParam;
    }

    /**
     * The 2TDES key uses the same 16-byte length rule as AES, and so does its Le 0x10. The label
     * passed in appears only in the exception message.
     */
    @Override
    public CardReaderAPDUParam buildAuthenticateISOCommand(byte keyNo, byte[] key) {
        // Authenticate ISO (2K3DES) 0x1A
        validateKeyData(key, 16, "2TDES");

        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder().clazz(new byte[]{CLA_STANDARD}).instruction(new byte[]{INS_AUTHENTICATE_ISO}).parameter1(new byte[]{keyNo}).parameter2(new byte[]{0x00}).data(new byte[]{keyNo}).expectedLength(new byte[]{0x10})  // 期望返回16字节数据
                .build();

        return commandParam;
    }

    /**
     * The first frame takes keyNo in P1 and a 16-byte data field. Unlike the single-step
     * authenticate builders, it sets no Le.
     */
    @Override
    public CardReaderAPDUParam buildAuthenticateFirstCommand(byte keyNo, byte[] key) {

        //0xAF AdditionalFrame
        //AuthenticateAES 和 ISO/AES 认证的首条指令
        // 验证密钥数据
        validateKeyData(key, 16, "AES First");

        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})              // CLA = 0x90
                .instruction(new byte[]{INS_AUTHENTICATE_FIRST})  // INS = 0xAF
                .parameter1(new byte[]{keyNo})                // P1 = 密钥号
                .parameter2(new byte[]{0x00})                 // P2 = 0x00
                .data(key)                                    // 密钥数据
                .build();
        
        return commandParam;
    }

    /**
     * The follow frame has the same shape as the first frame, with a 16-byte data field and keyNo
     * in P1. It differs only in its INS value of 0x00.
     */
    @Override
    public CardReaderAPDUParam buildAuthenticateFollowCommand(byte keyNo, byte[] key) {
        // AdditionalFrame 
        //AuthenticateAES 和 ISO/AES 认证的后续指令
        // 验证密钥数据
        validateKeyData(key, 16, "AES Follow");

        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})                 // CLA = 0x90
                .instruction(new byte[]{INS_AUTHENTICATE_FOLLOW})  // INS = 0x00
                .parameter1(new byte[]{keyNo})                   // P1 = 密钥号
                .parameter2(new byte[]{0x00})                    // P2 = 0x00
                .data(key)                                       // 密钥数据
                .build();

        return commandParam;
    }

    // ========== 应用管理子系统指令构建 ==========
    
    @Override
    public CardReaderAPDUParam buildCreateApplicationCommand(byte[] aid, byte[] keySet, byte[] appCfg) {
        // 0xCA CreateApplication
        // 验证输入参数
        validateAID(aid);
        validateKeySet(keySet);
        
        // 合并数据：AID(3字节) + KeySet + AppCfg
        byte[] combinedData = new byte[aid.length + keySet.length + appCfg.length];
        System.arraycopy(aid, 0, combinedData, 0, aid.length);
        System.arraycopy(keySet, 0, combinedData, aid.length, keySet.length);
        System.arraycopy(appCfg, 0, combinedData, aid.length + keySet.length, appCfg.length);

        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})              // CLA = 0x90
                .instruction(new byte[]{INS_CREATE_APPLICATION})  // INS = 0xCA
                .parameter1(new byte[]{0x00})                 // P1 = 0x00
                .parameter2(new byte[]{0x00})                 // P2 = 0x00
                .data(combinedData)                           // 合并的数据
                .build();
        
        return commandParam;
    }

    @Override
    public CardReaderAPDUParam buildSelectApplicationCommand(byte[] aid) {
        //0x5A	SelectApplication

        // 验证AID
        validateAID(aid);
        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder().clazz(new byte[]{CLA_STANDARD}).    // CLA = 0x90
        instruction(new byte[]{INS_SELECT_APPLICATION}).  // INS = 0x5A
        parameter1(new byte[]{0x00}).                     // P1 = 0x00
        parameter2(new byte[]{0x00}).                     // P2 = 0x00
        data(aid).                                        // AID
        build();
        
        return commandParam;
    }

    @Override
    public CardReaderAPDUParam buildSelectISOApplicationCommand(byte[] appName) {
        // 0xA4 ISO Select
        
        // 验证应用名称
        if (appName == null || appName.length == 0) {
            throw new IllegalArgumentException("Application name cannot be null or empty");
        }

        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{0x00})                      // CLA = 0x00 (ISO)
                .instruction(new byte[]{INS_SELECT_ISO_APPLICATION}) // INS = 0xA4
                .parameter1(new byte[]{0x04})                 // P1 = 0x04 (select by name)
                .parameter2(new byte[]{0x00})                 // P2 = 0x00
                .data(appName)                                // 应用名称
                .expectedLength(new byte[]{0x20})             // 期望返回32字节数据
                .build();

        return commandParam;
    }

    @Override
    public CardReaderAPDUParam buildDeleteApplicationCommand(byte[] aid) {
        validateAID(aid);
        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_DELETE_APPLICATION})
                .parameter1(new byte[]{0x00})
                .parameter2(new byte[]{0x00})
                .data(aid)
                .build();
        return commandParam;
    }

    @Override
    public CardReaderAPDUParam buildCreateFileCommand(FileType fileType, byte fileNo, byte[] isoField, byte[] accRight, byte[] fileCfg, byte fileOption) {
        // 0xCD CreateStdDataFile/CreateBackupDataFile
        // Data: FileType(1) + FileNo(1) + IsoField + AccRight + FileCfg + FileOption(1)
        validateFileType(fileType);
        // This must run after validateFileType. A switch on a null enum throws
        // NullPointerException, so the order is what turns a null type into
        // IllegalArgumentException.
        validateFileConfig(fileType, fileCfg);

        // The body holds type and number (2 bytes), isoField, accRight, fileCfg and one fileOption
        // byte. For example, a 1-byte isoField, 2-byte accRight and 3-byte data-file fileCfg give
        // 2 + 1 + 2 + 3 + 1 = 9 bytes. isoField and accRight are not checked, so a null for either
        // throws NullPointerException here.
        byte[] data = new byte[isoField.length + 2 + accRight.length + fileCfg.length + 1 /*fileOption*/];
        int idx = 0;
        // The type byte is the enum's ordinal, not a stored code. Reordering or inserting FileType
        // constants changes the byte sent to the card for every file type after the change.
        data[idx++] = (byte) fileType.ordinal();
        data[idx++] = fileNo;
        System.arraycopy(isoField, 0, data, idx, isoField.length);
        idx += isoField.length;
        System.arraycopy(accRight, 0, data, idx, accRight.length);
        idx += accRight.length;
        System.arraycopy(fileCfg, 0, data, idx, fileCfg.length);
        idx += fileCfg.length;
        // idx is not advanced after this write because fileOption fills the last slot of the
        // array.
        data[idx] = fileOption;

        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_CREATE_FILE})
                .parameter1(new byte[]{0x00})
                .parameter2(new byte[]{0x00})
                .data(data)
                .build();
        return commandParam;
    }

    /**
     * The file number travels in P1 and there is no data field. Unlike the read and write
     * builders, validateFileNo is not called, so 0x80 to 0xFF are accepted here.
     */
    @Override
    public CardReaderAPDUParam buildDeleteFileCommand(byte fileNo) {
        // 0xDF Delete(fileNo)
        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})
                .instruction(new byte[]{INS_DELETE_FILE})
                .parameter1(new byte[]{fileNo})
                .parameter2(new byte[]{0x00})
                .build();
        return commandParam;
    }

    // ========== 数据操作子系统指令构建 ==========
    
    @Override
    public CardReaderAPDUParam buildWriteDataCommand(byte fileNo, int offset, byte[] data) {
        // 0x3D WriteData
        // 验证输入参数
        validateFileNo(fileNo);
        validateOffset(offset);
        validateData(data);
        
        // 构建数据结构：FileNo(1) + Offset(3) + Data
        byte[] offsetBytes = new byte[]{
            (byte) ((offset >> 16) & 0xFF),  // Offset MSB
            (byte) ((offset >> 8) & 0xFF),   // Offset
            (byte) (offset & 0xFF)           // Offset LSB
        };
        
        // The offset is sent as three bytes, most significant first, and only the low 24 bits of
        // the int are kept. For example, 0x012345 becomes 01 23 45. The body is 4 + data.length
        // bytes: fileNo at index 0, offset at 1 to 3, and the payload from index 4.
        byte[] transmitData = new byte[1 + 3 + data.length];
        transmitData[0] = fileNo;
        System.arraycopy(offsetBytes, 0, transmitData, 1, 3);
        System.arraycopy(data, 0, transmitData, 4, data.length);
        
        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder().clazz(new byte[]{CLA_STANDARD}).        // CLA = 0x90
        instruction(new byte[]{INS_WRITE_DATA}).                              // INS = 0x3D
        parameter1(new byte[]{0x00}).                                         // P1 = 00h
        parameter2(new byte[]{0x00}).                                         // P2 = 00h
        data(transmitData).                                                   // 传输数据
        build();
        
        return commandParam;
    }

    @Override
    public CardReaderAPDUParam buildWriteDataWithModeCommand(byte fileNo, int offset, byte[] data, CommandMode commandMode, boolean isVariant) {
        //0x3D WriteData
        // Data 包含 FileNo、Offset 和待写入数据
        // P1 根据 isVariant 设置，P2 为通信模式

        // 构建数据结构：FileNo(1) + Offset(3) + Data
        byte[] offsetBytes = new byte[]{
                (byte) ((offset >> 16) & 0xFF),  // Offset MSB
                (byte) ((offset >> 8) & 0xFF),   // Offset
                (byte) (offset & 0xFF)           // Offset LSB
        };

        // None of the validators run in this method, so fileNo, offset and commandMode pass
        // through as given. A null data throws NullPointerException when the array is sized.
        byte[] transmitData = new byte[1 + 3 + data.length];
        transmitData[0] = fileNo;
        System.arraycopy(offsetBytes, 0, transmitData, 1, 3);
        System.arraycopy(data, 0, transmitData, 4, data.length);
        // isVariant changes only P1, to 0xFF instead of 0x00. Both branches put
        // commandMode.getValue() in P2 and send the same body.
        if (isVariant) {
            CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder().clazz(new byte[]{CLA_STANDARD}).        // CLA = 0x90
            instruction(new byte[]{INS_WRITE_DATA}).        // INS = 0x3D
            parameter1(new byte[]{(byte) 0xFF}).            // P1 = FFh
            parameter2(new byte[]{commandMode.getValue()}). // P2 = 通信模式
            data(transmitData).                             // 传输数据
            build();
            
            return commandParam;
        }else {
            CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder().clazz(new byte[]{CLA_STANDARD}).    // CLA = 0x90
            instruction(new byte[]{INS_WRITE_DATA}).                  // INS = 0x3D
            parameter1(new byte[]{(byte) 0x00}).                    // P1 = 00h
            parameter2(new byte[]{commandMode.getValue()}).            // P2 = 通信模式
            data(transmitData).                                 // 传输数据
            build();

            return commandParam;
        }
    }

    @Override
    public CardReaderAPDUParam buildReadDataCommand(byte fileNo, int offset, int length) {
        // 0xBD ReadData
        // 验证输入参数
        validateFileNo(fileNo);
        validateOffset(offset);
        validateLength(length);
        
        // 构建数据结构：FileNo(1) + Offset(3) + Length(3)
        byte[] offsetBytes = new byte[]{
            (byte) ((offset >> 16) & 0xFF),  // Offset MSB
            (byte) ((offset >> 8) & 0xFF),   // Offset
            (byte) (offset & 0xFF)           // Offset LSB
        };
        
        byte[] lengthBytes = new byte[]{
            (byte) ((length >> 16) & 0xFF),  // Length MSB
            (byte) ((length >> 8) & 0xFF),   // Length
            (byte) (length & 0xFF)           // Length LSB
        };
        
        // The ReadData body is always 7 bytes: fileNo, a 3-byte offset and a 3-byte length, each
        // most significant first. For example, fileNo 1, offset 0 and length 32 give 01 00 00 00
        // 00 00 20.
        byte[] transmitData = new byte[1 + 3 + 3];
        transmitData[0] = fileNo;
        System.arraycopy(offsetBytes, 0, transmitData, 1, 3);
        System.arraycopy(lengthBytes, 0, transmitData, 4, 3);
        
        // The body carries all three length bytes. Le is the length when it fits one byte, and
        // 0x00 (all the card returns) above that: 16 gives Le 0x10, while 256 and 300 give 0x00.
        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder().clazz(new byte[]{CLA_STANDARD}).    // CLA = 0x90
        instruction(new byte[]{INS_READ_DATA}).                    // INS = 0xBD
        parameter1(new byte[]{0x00}).                              // P1 = 0x00 (扩展APDU标志，默认不扩展)
        parameter2(new byte[]{0x00}).                              // P2 = 0x00 (0b000000 00 固定)
        data(transmitData).                                       // 传输数据
        expectedLength(new byte[]{ (byte) (length > 0xFF ? 0x00 : length)}).                     // 期望返回长度
        build();
        
        return commandParam;
    }

    @Override
    public CardReaderAPDUParam buildReadDataWithModeCommand(byte fileNo, int offset, int length, CommandMode commandMode, boolean isVariant) {
        // 0xBD ReadData

        // 验证输入参数
        validateFileNo(fileNo);
        validateOffset(offset);
        validateLength(length);
        
        // 构建数据结构：FileNo(1) + Offset(3) + Length(3)
        byte[] offsetBytes = new byte[]{
            (byte) ((offset >> 16) & 0xFF),  // Offset MSB
            (byte) ((offset >> 8) & 0xFF),   // Offset
            (byte) (offset & 0xFF)           // Offset LSB
        };
        
        byte[] lengthBytes = new byte[]{
            (byte) ((length >> 16) & 0xFF),  // Length MSB
            (byte) ((length >> 8) & 0xFF),   // Length
            (byte) (length & 0xFF)           // Length LSB
        };
        
        byte[] transmitData = new byte[1 + 3 + 3];
        transmitData[0] = fileNo;
        System.arraycopy(offsetBytes, 0, transmitData, 1, 3);
        System.arraycopy(lengthBytes, 0, transmitData, 4, 3);

        // As in the write variant, isVariant only switches P1 between 0xFF and 0x00. P2 carries
        // the communication mode, and body and Le are identical in both branches.
        if (isVariant) {
            CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder().clazz(new byte[]{CLA_STANDARD}).    // CLA = 0x90
            instruction(new byte[]{INS_READ_DATA}).                    // INS = 0xBD
            parameter1(new byte[]{(byte)0xFF}).                              // P1 = 0xFF
            parameter2(new byte[]{commandMode.getValue()}).            // P2 = 0bnnnnnn cc nn通信设置；cc访问模式设置
            data(transmitData).                                   // 传输数据
            expectedLength(new byte[]{(byte) (length > 0xFF ? 0x00 : length)}).                       // 期望返回长度
            build();

            return commandParam;
        }else{
            CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder().clazz(new byte[]{CLA_STANDARD}).        // CLA = 0x90
            instruction(new byte[]{INS_READ_DATA}).                    // INS = 0xBD
            parameter1(new byte[]{0x00}).                              // P1 = 0x00
            parameter2(new byte[]{commandMode.getValue()}).            // P2 = 0bnnnnnn cc nn通信设置；cc访问模式设置
            data(transmitData).                                   // 传输数据
            expectedLength(new byte[]{ (byte) (length > 0xFF ? 0x00 : length)}).                     // 期望返回长度
            build();

            return commandParam;
        }

    }

    @Override
    public CardReaderAPDUParam buildWriteRecordCommand(byte fileNo, int offset, byte[] data) {
        // 0x3B WriteRecord
        // 验证输入参数
        validateFileNo(fileNo);
        validateOffset(offset);
        validateData(data);
        
        // 构建数据结构：FileNo(1) + Offset(3) + Data
        byte[] offsetBytes = new byte[]{
            (byte) ((offset >> 16) & 0xFF),  // Offset MSB
            (byte) ((offset >> 8) & 0xFF),   // Offset
            (byte) (offset & 0xFF)           // Offset LSB
        };
        
        byte[] transmitData = new byte[1 + 3 + data.length];
        transmitData[0] = fileNo;
        System.arraycopy(offsetBytes, 0, transmitData, 1, 3);
        System.arraycopy(data, 0, transmitData, 4, data.length);
        
        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder().clazz(new byte[]{CLA_STANDARD}).    // CLA = 0x90
        instruction(new byte[]{INS_WRITE_RECORD}).                  // INS = 0x3B
        parameter1(new byte[]{0x00}).                               // P1 = 00h
        parameter2(new byte[]{0x00}).                               // P2 = 00h
        data(transmitData).                                   // 传输数据
        build();
        
        return commandParam;
    }

    @Override
    public CardReaderAPDUParam buildUpdateRecordCommand(byte fileNo, int recordNo, int offset, byte[] data) {
        // 0x39 UpdateRecord
        // 验证输入参数
        validateFileNo(fileNo);
        validateRecordNo(recordNo);
        validateOffset(offset);
        validateData(data);

        // 构建数据结构：FileNo(1) + RecordNo(3) + Offset(3) + Data
        byte[] recordNoBytes = new byte[]{
                (byte) ((recordNo >> 16) & 0xFF),  // RecordNo MSB
                (byte) ((recordNo >> 8) & 0xFF),   // RecordNo
                (byte) (recordNo & 0xFF)           // RecordNo LSB
        };
        
        byte[] offsetBytes = new byte[]{
            (byte) ((offset >> 16) & 0xFF),  // Offset MSB
            (byte) ((offset >> 8) & 0xFF),   // Offset
            (byte) (offset & 0xFF)           // Offset LSB
        };
        
        byte[] transmitData = new byte[1 + 3 + 3 + data.length];
        transmitData[0] = fileNo;
        // The UpdateRecord layout puts fileNo at 0, the record number at 1 to 3, the offset at 4
        // to 6 and data from index 7. For example, file 1, record 2 and offset 16 give 01 00 00 02
        // 00 00 10 followed by the data.
        System.arraycopy(recordNoBytes, 0, transmitData, 1, 3);
        System.arraycopy(offsetBytes, 0, transmitData, 4, 3);
        System.arraycopy(data, 0, transmitData, 7, data.length);

        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})                    // CLA = 0x90
                .instruction(new byte[]{INS_UPDATE_RECORD})         // INS = 0x39
                .parameter1(new byte[]{0x00})                       // P1 = 0x00
                .parameter2(new byte[]{0x00})                       // P2 = 0x00
                .data(transmitData)                                 // 传输数据
                .build();

        return commandParam;
    }

    @Override
    public CardReaderAPDUParam buildReadRecordCommand(byte fileNo, int recordNo, int recordCount) {
        // 0xBB ReadRecord
        // 验证输入参数
        validateFileNo(fileNo);
        validateRecordNo(recordNo);
        validateRecordCount(recordCount);
        
        // 构建数据结构：FileNo(1) + RecordNo(3) + RecordCnt(3)
        byte[] recordNoBytes = new byte[]{
            (byte) ((recordNo >> 16) & 0xFF),  // RecordNo MSB
            (byte) ((recordNo >> 8) & 0xFF),   // RecordNo
            (byte) (recordNo & 0xFF)           // RecordNo LSB
        };
        
        byte[] recordCountBytes = new byte[]{
            (byte) ((recordCount >> 16) & 0xFF),  // RecordCnt MSB
            (byte) ((recordCount >> 8) & 0xFF),   // RecordCnt
            (byte) (recordCount & 0xFF)           // RecordCnt LSB
        };
        
        // ReadRecord sends no payload, only fileNo, a 3-byte record number and a 3-byte record
        // count. Both numbers keep only their low 24 bits.
        byte[] transmitData = new byte[1 + 3 + 3];
        transmitData[0] = fileNo;
        System.arraycopy(recordNoBytes, 0, transmitData, 1, 3);
        System.arraycopy(recordCountBytes, 0, transmitData, 4, 3);

        // The record size is not known here, so Le is 0x00 and asks for the maximum the card
        // returns.
        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})                    // CLA = 0x90
                .instruction(new byte[]{INS_READ_RECORD})           // INS = 0xBB
                .parameter1(new byte[]{0x00})                       // P1 = 0x00
                .parameter2(new byte[]{0x00})                       // P2 = 0x00
                .data(transmitData)                                 // 传输数据
                .expectedLength(new byte[]{0x00})                // 期望返回长度（最大）
                .build();

        return commandParam;
    }

    @Override
    public CardReaderAPDUParam buildCreditCommand(byte fileNo, int value) {
        // 0x0C Credit
        // 验证输入参数
        validateFileNo(fileNo);
        validateValue(value);
        
        // 构建数据结构：FileNo(1) + Value(4)
        byte[] valueBytes = new byte[]{
            (byte) ((value >> 24) & 0xFF),     // Value MSB
            (byte) ((value >> 16) & 0xFF),     // Value
            (byte) ((value >> 8) & 0xFF),      // Value
            (byte) (value & 0xFF)              // Value LSB
        };
        
        // The value is sent as four bytes, most significant first. For example, 1000 becomes 00 00
        // 03 E8. validateValue rejects negatives, so the top bit of the first byte is always
        // clear, while zero is accepted.
        byte[] transmitData = new byte[1 + 4];
        transmitData[0] = fileNo;
        System.arraycopy(valueBytes, 0, transmitData, 1, 4);

        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder()
                .clazz(new byte[]{CLA_STANDARD})                    // CLA = 0x90
                .instruction(new byte[]{INS_CREDIT})                // INS = 0x0C
                .parameter1(new byte[]{0x00})                       // P1 = 00h
                .parameter2(new byte[]{0x00})                       // P2 = 00h
                .data(transmitData)                                 // 传输数据
                .build();

        return commandParam;
    }

    @Override
    public CardReaderAPDUParam buildDebitCommand(byte fileNo, int value) {
        // 0xDC Debit
        // 验证输入参数
        validateFileNo(fileNo);
        validateValue(value);
        
        // 构建数据结构：FileNo(1) + Value(4)
        byte[] valueBytes = new byte[]{
            (byte) ((value >> 24) & 0xFF),     // Value MSB
            (byte) ((value >> 16) & 0xFF),     // Value
            (byte) ((value >> 8) & 0xFF),      // Value
            (byte) (value & 0xFF)              // Value LSB
        };
        
        // The layout matches buildCreditCommand: fileNo followed by a 4-byte big-endian value.
        // Only the INS byte differs between the two.
        byte[] transmitData = new byte[1 + 4];
        transmitData[0] = fileNo;
        System.arraycopy(valueBytes, 0, transmitData, 1, 4);
        
        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder().clazz(new byte[]{CLA_STANDARD}).    // CLA = 0x90
        instruction(new byte[]{INS_DEBIT}).                       // INS = 0xDC
        parameter1(new byte[]{0x00}).                             // P1 = 00h
        parameter2(new byte[]{0x00}).                             // P2 = 00h
        data(transmitData).                              // 传输数据
        build();
        
        return commandParam;
    }

    /**
     * GetValue also carries fileNo in P1 with an empty body. Le 0x04 matches the 4-byte value
     * width used by Credit and Debit.
     */
    @Override
    public CardReaderAPDUParam buildGetValueCommand(byte fileNo) {
        // 0x6C GetValue
        // 验证输入参数
        validateFileNo(fileNo);
        
        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder().clazz(new byte[]{CLA_STANDARD}).    // CLA = 0x90
        instruction(new byte[]{INS_GET_VALUE}).                   // INS = 0x6C
        parameter1(new byte[]{fileNo}).                           // P1 = FileNo
        parameter2(new byte[]{0x00}).                             // P2 = 00h
        expectedLength(new byte[]{0x04}).                               // 期望返回4字节数据
        build();
        
        return commandParam;
    }

    // ========== 事务子系统指令构建 ==========
    
    @Override
    public CardReaderAPDUParam buildCommitTransactionCommand(byte option) {
        // 0xC7 CommitTransaction
        
        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder().clazz(new byte[]{CLA_STANDARD}).        // CLA = 0x90
        instruction(new byte[]{INS_COMMIT_TRANSACTION}).         // INS = 0xC7
        parameter1(new byte[]{option}).                          // P1 = option
        parameter2(new byte[]{0x00}).                            // P2 = 00h
        build();
        
        return commandParam;
    }

    
    /**
     * There is no data field, and Le asks for the 7-byte UID.
     */
    @Override
    public CardReaderAPDUParam buildGetUIDCommand() {
        // 0x51 GetCardUID

        CardReaderAPDUParam commandParam = CardReaderAPDUParam.newBuilder().clazz(new byte[]{CLA_STANDARD}).      // CLA = 0x90
        instruction(new byte[]{INS_GET_UID}).                      // INS = 0x51
        parameter1(new byte[]{0x00}).                              // P1 = 0x00
        parameter2(new byte[]{0x00}).                              // P2 = 0x00
        expectedLength(new byte[]{0x07}).                                // 期望返回7字节UID
        build();
        
        return commandParam;
    }
    
    // ========== 私有辅助方法 ==========
    
    /**
     * 验证密钥数据
     */
    private void validateKeyData(byte[] key, int expectedLength, String keyType) {
        // A null key and a key of the wrong length raise the same exception. keyType appears only
        // in the message text.
        if (key == null || key.length != expectedLength) {
            throw new IllegalArgumentException(String.format("%s key must be exactly %d bytes", keyType, expectedLength));
        }
    }
    
    /**
     * 验证AID（应用标识符）
     */
    private void validateAID(byte[] aid) {
        // Create, select and delete all use this check, so each of them accepts only a 3-byte AID.
        if (aid == null || aid.length != 3) {
            throw new IllegalArgumentException("AID must be exactly 3 bytes");
        }
    }
    
    /**
     * 验证密钥设置
     */
    private void validateKeySet(byte[] keySet) {
        // Only null and empty arrays are rejected. A keySet of any other length is accepted.
        if (keySet == null || keySet.length == 0) {
            throw new IllegalArgumentException("Key set cannot be null or empty");
        }
    }
    
    /**
     * 验证文件类型
     */
    private void validateFileType(FileType fileType) {
        if (fileType == null) {
            throw new IllegalArgumentException("File type cannot be null");
        }
    }
    
    /**
     * 验证文件配置
     */
    private void validateFileConfig(FileType fileType, byte[] fileCfg) {
        if (fileCfg == null) {
            throw new IllegalArgumentException("File configuration cannot be null");
        }
        
        // Only the five listed types get a length check. Any other FileType falls to default and
        // its fileCfg may have any length, including zero.
        switch (fileType) {
            case STD_DATA_FILE:
            case BACKUP_DATA_FILE:
                if (fileCfg.length != 3) {
                    throw new IllegalArgumentException("Data file configuration must be 3 bytes");
                }
                break;
            case VALUE_FILE:
                if (fileCfg.length != 13) {
                    throw new IllegalArgumentException("Value file configuration must be 13 bytes");
                }
                break;
            case LINEAR_RECORD_FILE:
            case CYCLIC_RECORD_FILE:
                if (fileCfg.length != 6) {
                    throw new IllegalArgumentException("Record file configuration must be 6 bytes");
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * 验证文件编号
     */
    private void validateFileNo(byte fileNo) {
        // Java bytes are signed, so file numbers 0x80 to 0xFF arrive as negative values and are
        // rejected. Only 0x00 to 0x7F pass this check.
        if (fileNo < 0) {
            throw new IllegalArgumentException("File number must be non-negative");
        }
    }
    
    /**
     * 验证偏移量
     */
    private void validateOffset(int offset) {
        // Zero is a valid offset, and only negatives are rejected. Values above 0xFFFFFF pass this
        // check even though only three bytes of them are sent.
        if (offset < 0) {
            throw new IllegalArgumentException("Offset must be non-negative");
        }
    }
    
    /**
     * 验证长度
     */
    private void validateLength(int length) {
        // A length of zero is rejected, unlike an offset, where zero passes.
        if (length <= 0) {
            throw new IllegalArgumentException("Length must be positive");
        }
    }
    
    /**
     * 验证数据
     */
    private void validateData(byte[] data) {
        // Writes and record updates must carry at least one data byte.
        if (data == null || data.length == 0) {
            throw new IllegalArgumentException("Data cannot be null or empty");
        }
    }
    
    /**
     * 验证记录编号
     */
    private void validateRecordNo(int recordNo) {
        // Record number zero is allowed, and only negatives are rejected.
        if (recordNo < 0) {
            throw new IllegalArgumentException("Record number must be non-negative");
        }
    }
    
    /**
     * 验证记录数量
     */
    private void validateRecordCount(int recordCount) {
        // The count must be at least 1, so a request for zero records never reaches the body or
        // the Le calculation.
        if (recordCount <= 0) {
            throw new IllegalArgumentException("Record count must be positive");
        }
    }
    
    /**
     * 验证值
     */
    private void validateValue(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("Value must be non-negative");
        }
    }

}
