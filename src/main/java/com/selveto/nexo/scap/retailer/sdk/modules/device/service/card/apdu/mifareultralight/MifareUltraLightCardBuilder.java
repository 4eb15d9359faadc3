/*
 * Builds the command packets a card reader sends to MIFARE Ultralight-family tags: block read,
 * write and authenticate commands, a command that carries caller data under instruction 0x00, EV1
 * commands for password, page-range read, counters and signature, and Nano page read and write.
 * Every method follows the same path: it checks its arguments with a private validator, then fills
 * the class, instruction, P1, P2 and optional data and expected-length fields through the
 * CardReaderAPDUParam builder. The class has only constant fields, so calls don't depend on one
 * another and can come in any order. Bad arguments throw IllegalArgumentException before any
 * packet is built.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.mifareultralight;

import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.CardReaderAPDUParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.base.builder.IAPDUCardBuilder;

/**
 * MIFARE Ultralight 卡片APDU命令构建器
 * 根据MIFARE Ultralight EV1规范实现APDU包构建
 */
public class MifareUltraLightCardBuilder implements IAPDUCardBuilder {

    // 标准类和指令值
    public static final byte CLA_STANDARD = (byte) 0xFF;
    public static final byte INS_PERFORM_APDU_TRANS = (byte) 0x00;
    /**
     * The read, write and authenticate instruction bytes 0x30, 0xA2 and 0x1B are declared again
     * under the EV1 and Nano names below, so changing one constant here doesn't change the
     * commands that use the other names.
     */
    public static final byte INS_READ_BLOCK = (byte) 0x30;
    public static final byte INS_WRITE_BLOCK = (byte) 0xA2;
    public static final byte INS_AUTHENTICATE = (byte) 0x1B;
    public static final byte INS_GET_VERSION = (byte) 0x60;

    // MIFARE Ultralight EV1 特有指令
    public static final byte INS_EV1_READ = (byte) 0x30;
    public static final byte INS_EV1_WRITE = (byte) 0xA2;
    public static final byte INS_EV1_PWD_AUTH = (byte) 0x1B;
    public static final byte INS_EV1_READ_CNT = (byte) 0x39;
    public static final byte INS_EV1_INCREASE_CNT = (byte) 0xA3;
    
    // MIFARE Ultralight Nano 特有指令
    public static final byte INS_NANO_WRITE = (byte) 0xA2;
    public static final byte INS_NANO_READ = (byte) 0x30;
    public static final byte INS_READ_SIGN = (byte) 0x3C;

    @Override
    public CardReaderAPDUParam buildReadBlockDataCommand(byte blockNo) {
        validateBlockNo(blockNo);
        
        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_READ_BLOCK};
        // The block number goes into P1 unchanged, and P2 stays zero.
        byte[] parameter1 = new byte[]{blockNo};
        byte[] parameter2 = new byte[]{0x00};
        byte[] expectedLength = new byte[]{0x10}; // 读取4个page

        return CardReaderAPDUParam.newBuilder()
                .clazz(cla)
                .instruction(ins)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .expectedLength(expectedLength)
                .build();
    }

    @Override
    public CardReaderAPDUParam buildWriteBlockDataCommand(byte blockNo, byte[] data) {
        validateBlockNo(blockNo);
        // Null and any length other than 4 or 16 are rejected, so the packet's data field is never
        // empty.
        validateData(data);

        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_WRITE_BLOCK};
        byte[] parameter1 = new byte[]{blockNo};
        byte[] parameter2 = new byte[]{0x00};

        return CardReaderAPDUParam.newBuilder()
                .clazz(cla)
                .instruction(ins)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .data(data)
                .build();
    }

    @Override
    public CardReaderAPDUParam buildAuthenticateCommand(byte[] keyA) {
        // The EV1 password command uses the same instruction byte but takes a 4-byte password,
        // while this one needs a 16-byte key; the key is sent as the data field and a 2-byte reply
        // is expected.
        validateKey(keyA);

        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_AUTHENTICATE};
        byte[] parameter1 = new byte[]{0x00};
        byte[] parameter2 = new byte[]{0x00};
        byte[] expectedLength = new byte[]{0x02};

        return CardReaderAPDUParam.newBuilder()
                .clazz(cla)
                .instruction(ins)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .data(keyA)
                .expectedLength(expectedLength)
                .build();
    }

    @Override
    public CardReaderAPDUParam buildPerformAPDUInTransModeCommand(byte[] data) {
        // Follows the same 4-or-16-byte rule as the write commands, so a payload of, for example,
        // 8 bytes is rejected.
        validateData(data);

        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_PERFORM_APDU_TRANS};
        byte[] parameter1 = new byte[]{0x00};
        byte[] parameter2 = new byte[]{0x00};

        return CardReaderAPDUParam.newBuilder()
                .clazz(cla)
                .instruction(ins)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .data(data)
                .build();
    }

    // ========== MIFARE Ultralight EV1 特有命令 ==========

    /**
     * 构建EV1密码认证命令
     * @param pwd 4字节密码
     * @return CardReaderAPDUParam
     */
    public CardReaderAPDUParam buildEV1PwdAuthCommand(byte[] pwd) {
        // Only exactly 4 bytes are accepted; null or any other length throws before building.
        validatePwd(pwd);

        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_EV1_PWD_AUTH};
        byte[] parameter1 = new byte[]{0x00};
        byte[] parameter2 = new byte[]{0x00};
        byte[] expectedLength = new byte[]{0x02};

        return CardReaderAPDUParam.newBuilder()
                .clazz(cla)
                .instruction(ins)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .data(pwd)
                .expectedLength(expectedLength)
                .build();
    }

    /**
     * 构建EV1读取数据命令
     * @param startPageNo 起始页号
     * @param readPageNos 读取页数 最大64
     * @return CardReaderAPDUParam
     */
    public CardReaderAPDUParam buildEV1ReadCommand(byte startPageNo, int readPageNos) {
        validatePageNo(startPageNo);
        validateReadPageNos(readPageNos);
        
        // Each page is 4 bytes: 4 pages give 16, 64 pages give 256, and 65 pages give 260, which
        // the check below rejects.
        int dataLength = readPageNos * 4;
        if (dataLength > 256) {
            throw new IllegalArgumentException("Too many pages to read, maximum is 64 pages (256 bytes)");
        }
        
        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_EV1_READ};
        byte[] parameter1 = new byte[]{startPageNo};
        // P2 holds the last page read, counted inclusively: a start of 0x10 with 4 pages gives
        // 0x10 + 4 - 1 = 0x13. The largest start that passes the signed check is 0x7F, and with 64
        // pages that gives 0xBE, which still fits in a byte.
        byte[] parameter2 = new byte[]{(byte) (startPageNo + readPageNos - 1)};
        // A 64-page read gives 256, which the cast truncates to 0x00. In ISO 7816-4 short APDUs,
        // an expected length of 0x00 stands for 256 bytes.
        byte[] expectedLength = new byte[]{(byte) dataLength};

        return CardReaderAPDUParam.newBuilder()
                .clazz(cla)
                .instruction(ins)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .expectedLength(expectedLength)
                .build();
    }

    /**
     * 构建EV1写入数据命令
     * @param pageNo 页号
     * @param data 写入数据 (4或16字节)
     * @return CardReaderAPDUParam
     */
    public CardReaderAPDUParam buildEV1WriteCommand(byte pageNo, byte[] data) {
        // The page goes into P1, and the data is sent as given, 4 or 16 bytes, with no expected
        // length.
        validatePageNo(pageNo);
        validateData(data);

        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_EV1_WRITE};
        byte[] parameter1 = new byte[]{pageNo};
        byte[] parameter2 = new byte[]{0x00};

        return CardReaderAPDUParam.newBuilder()
                .clazz(cla)
                .instruction(ins)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .data(data)
                .build();
    }

    /**
     * 构建读取计数器命令
     * @param cntNum 计数器编号 (0-2)
     * @return CardReaderAPDUParam
     */
    public CardReaderAPDUParam buildEV1ReadCntCommand(int cntNum) {
        // Only counters 0, 1 and 2 pass; the number is sent in P1.
        validateCntNum(cntNum);
        
        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_EV1_READ_CNT};
        byte[] parameter1 = new byte[]{(byte) cntNum};
        byte[] parameter2 = new byte[]{0x00};
        byte[] expectedLength = new byte[]{0x03}; // 3字节计数器

        return CardReaderAPDUParam.newBuilder()
                .clazz(cla)
                .instruction(ins)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .expectedLength(expectedLength)
                .build();
    }

    /**
     * 构建增加计数器命令
     * @param cntNum 计数器编号 (0-2)
     * @param cntData 增加数据 (0-0xFFFFFF)
     * @return CardReaderAPDUParam
     */
    public CardReaderAPDUParam buildEV1IncreaseCntCommand(int cntNum, int cntData) {
        validateCntNum(cntNum);
        // Negative amounts and anything above 0xFFFFFF are rejected here, before packing.
        validateCntData(cntData);
        
        // The value is packed little-endian into 4 bytes: 0x012345 becomes 45 23 01 00. Because of
        // the 24-bit limit, the last byte is always 0.
        byte[] dataArray = new byte[]{
                (byte) (cntData & 0xFF),
                (byte) ((cntData >> 8) & 0xFF),
                (byte) ((cntData >> 16) & 0xFF),
                (byte) ((cntData >> 24) & 0xFF)
        };

        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_EV1_INCREASE_CNT};
        // The counter number goes in P1, and the 4-byte packed increment is the data field; no
        // response length is requested.
        byte[] parameter1 = new byte[]{(byte) cntNum};
        byte[] parameter2 = new byte[]{0x00};

        return CardReaderAPDUParam.newBuilder()
                .clazz(cla)
                .instruction(ins)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .data(dataArray)
                .build();
    }

    /**
     * 构建读取签名命令
     * @return CardReaderAPDUParam
     */
    public CardReaderAPDUParam buildReadSignCommand() {
        // Takes no arguments, so nothing is validated and every call builds the same packet.
        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_READ_SIGN};
        byte[] parameter1 = new byte[]{0x00};
        byte[] parameter2 = new byte[]{0x00};
        byte[] expectedLength = new byte[]{0x20}; // 32字节ECC签名

        return CardReaderAPDUParam.newBuilder()
                .clazz(cla)
                .instruction(ins)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .expectedLength(expectedLength)
                .build();
    }

    // ========== MIFARE Ultralight Nano 特有命令 ==========

    /**
     * Nano写入命令
     * @param pageNo 页号 (0x00-0x0D)
     * @param data 写入数据 (4或16字节)
     * @return CardReaderAPDUParam
     */
    public CardReaderAPDUParam buildNanoWriteCommand(byte pageNo, byte[] data) {
        // Nano pages are limited to 0x00 through 0x0D, a narrower range than the EV1 write's 0x00
        // to 0x7F, so page 0x0E is rejected.
        validateNanoPageNo(pageNo);
        validateData(data);

        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_NANO_WRITE};
        byte[] parameter1 = new byte[]{pageNo};
        byte[] parameter2 = new byte[]{0x00};

        return CardReaderAPDUParam.newBuilder()
                .clazz(cla)
                .instruction(ins)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .data(data)
                .build();
    }

    /**
     * Nano读取命令
     * @param pageNo 页号 (0x00-0x0D)
     * @return CardReaderAPDUParam
     */
    public CardReaderAPDUParam buildNanoReadCommand(byte pageNo) {
        validateNanoPageNo(pageNo);
        
        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_NANO_READ};
        byte[] parameter1 = new byte[]{pageNo};
        // P2 is fixed at 0x03 whatever page is requested, so every call expects the same four-page
        // length.
        byte[] parameter2 = new byte[]{0x03};
        byte[] expectedLength = new byte[]{0x10}; // (0x03 + 1) * 4字节

        return CardReaderAPDUParam.newBuilder()
                .clazz(cla)
                .instruction(ins)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .expectedLength(expectedLength)
                .build();
    }

    /**
     * Java bytes are signed, so this rejects every value from 0x80 (-128) to 0xFF (-1); only 0x00
     * to 0x7F pass.
     */
    private void validateBlockNo(byte blockNo) {
        if (blockNo < 0x00) {
            throw new IllegalArgumentException("Block number must be non-negative");
        }
    }

    /**
     * Uses the same signed-byte rule as block numbers: page 0x80 arrives as -128 and is rejected.
     */
    private void validatePageNo(byte pageNo) {
        if (pageNo < 0x00) {
            throw new IllegalArgumentException("Page number must be non-negative");
        }
    }
    
    /**
     * Pages above 0x0D fail, and so do 0x80 and higher, because they arrive as negative bytes.
     */
    private void validateNanoPageNo(byte pageNo) {
        if (pageNo < 0x00 || pageNo > 0x0D) {
            throw new IllegalArgumentException("Nano page number must be between 0x00 and 0x0D");
        }
    }
    
    /**
     * Rejects only zero and negative counts; the 64-page ceiling comes from the byte-length check
     * in the EV1 read command.
     */
    private void validateReadPageNos(int readPageNos) {
        if (readPageNos <= 0) {
            throw new IllegalArgumentException("Read page numbers must be positive");
        }
    }

    /**
     * Null gets the same IllegalArgumentException as a wrong length, so callers never see a
     * NullPointerException from this check.
     */
    private void validateData(byte[] data) {
        if (data == null || (data.length != 4 && data.length != 16)) {
            throw new IllegalArgumentException("Data must be exactly 4 or 16 bytes");
        }
    }

    /**
     * The key must be exactly 16 bytes; null is rejected in the same way as a wrong length.
     */
    private void validateKey(byte[] key) {
        if (key == null || key.length != 16) {
            throw new IllegalArgumentException("Key must be exactly 16 bytes");
        }
    }
    
    private void validatePwd(byte[] pwd) {
        if (pwd == null || pwd.length != 4) {
            throw new IllegalArgumentException("Password must be exactly 4 bytes");
        }
    }
    
    /**
     * Counter numbers 0 to 2 are accepted, both ends included.
     */
    private void validateCntNum(int cntNum) {
        if (cntNum < 0x00 || cntNum > 0x02) {
            throw new IllegalArgumentException("Counter number must be between 0 and 2");
        }
    }
    
    /**
     * 0xFFFFFF (16777215) is the largest value that fits in three bytes.
     */
    private void validateCntData(int cntData) {
        if (cntData < 0x00 || cntData > 0xFFFFFF) {
            throw new IllegalArgumentException("Counter data must be between 0 and 16777215");
        }
    }
}
