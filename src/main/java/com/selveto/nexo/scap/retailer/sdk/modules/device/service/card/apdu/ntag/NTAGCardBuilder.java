/*
 * Builds the command packets for NTAG tags: single and fast range reads, 4-byte page writes,
 * password authentication, and fixed reads of the counter, version and signature. Each build
 * method checks its arguments, then fills class 0xFF, instruction, P1, P2 and optional data and
 * expected length through the CardReaderAPDUParam builder, with new arrays on every call. The
 * build methods check pages only against 0 to 255; the limits for each model come from getMaxPages
 * and validatePageInRange, which none of the build methods calls, so a caller must run that check
 * separately. Bad input throws IllegalArgumentException.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.ntag;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardTypeCode;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.CardReaderAPDUParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.base.builder.IAPDUCardBuilder;

/**
 * NTAG 卡片APDU命令构建器
 */
public class NTAGCardBuilder implements IAPDUCardBuilder {

    // 标准类和指令值
    public static final byte CLA_STANDARD = (byte) 0xFF;
    public static final byte INS_READ = (byte) 0x30;
    public static final byte INS_FAST_READ = (byte) 0x3A;
    public static final byte INS_WRITE = (byte) 0xA2;
    public static final byte INS_PWD_AUTH = (byte) 0x1B;
    public static final byte INS_READ_CNT = (byte) 0x39;
    public static final byte INS_GET_VERSION = (byte) 0x60;
    public static final byte INS_READ_SIGN = (byte) 0x3C;
    

    // NTAG页数限制常量
    public static final int NTAG213_MAX_PAGES = 45;  // NTAG213: 0x00-0x2C (45页)
    public static final int NTAG215_MAX_PAGES = 135; // NTAG215: 0x00-0x86 (135页)
    public static final int NTAG216_MAX_PAGES = 231; // NTAG216: 0x00-0xE6 (231页)

    /**
     * 构建Read命令 - 读取4个page (16字节)
     * @param pageNum 起始page地址 (0x00-0xFF)
     * @return CardReaderAPDUParam
     */
    public CardReaderAPDUParam buildReadCommand(int pageNum) {
        // Pages arrive as int and are checked against 0 to 255 before the byte cast, so page 200
        // becomes 0xC8 in P1 instead of being rejected as negative as it would be by the
        // Ultralight builder's signed-byte check.
        validatePageNumber(pageNum);
        
        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_READ};
        byte[] parameter1 = new byte[]{(byte) pageNum};
        byte[] parameter2 = new byte[]{0x00};
        byte[] expectedLength = new byte[]{0x10}; // 读取4个page，共16字节

        return CardReaderAPDUParam.newBuilder()
                .clazz(cla)
                .instruction(ins)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .expectedLength(expectedLength)
                .build();
    }

    /**
     * 构建Fast Read命令 - 读取连续pages
     * @param startPage 起始page地址 (0x00-0xFF)
     * @param endPage 结束page地址 (0x00-0xFF)
     * @return CardReaderAPDUParam
     */
    public CardReaderAPDUParam buildFastReadCommand(int startPage, int endPage) {
        validatePageNumber(startPage);
        validatePageNumber(endPage);
        
        // A start equal to the end is allowed and reads one page; a reversed range is rejected.
        if (startPage > endPage) {
            throw new IllegalArgumentException("Start page cannot be greater than end page");
        }
        
        // The range is inclusive: 0x10 to 0x4F is 64 pages, or 256 bytes, and passes; 0x10 to 0x50
        // is 65 pages, or 260 bytes, and is rejected below.
        int pageCount = endPage - startPage + 1;
        int expectedLen = pageCount * 4; // 每个page 4字节
        
        if (expectedLen > 256) {
            throw new IllegalArgumentException("Too many pages to read, maximum is 64 pages (256 bytes)");
        }

        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_FAST_READ};
        byte[] parameter1 = new byte[]{(byte) startPage};
        byte[] parameter2 = new byte[]{(byte) endPage};
        // At 256 bytes the cast yields 0x00, which is the ISO 7816-4 short-APDU encoding for 256.
        byte[] expectedLength = new byte[]{(byte) expectedLen};

        return CardReaderAPDUParam.newBuilder()
                .clazz(cla)
                .instruction(ins)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .expectedLength(expectedLength)
                .build();
    }

    /**
     * 构建Write命令 - 写入4字节数据到指定page
     * @param pageNum 目标page地址 (0x00-0xFF)
     * @param data 写入数据 (必须是4字节)
     * @return CardReaderAPDUParam
     */
    public CardReaderAPDUParam buildWriteCommand(int pageNum, byte[] data) {
        validatePageNumber(pageNum);
        
        // Only 4 bytes are allowed here, while the Ultralight write commands also accept 16; null
        // counts as a wrong length.
        if (data == null || data.length != 4) {
            throw new IllegalArgumentException("Write data must be exactly 4 bytes");
        }

        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_WRITE};
        byte[] parameter1 = new byte[]{(byte) pageNum};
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
     * 构建PWD_AUTH命令 - 密码认证
     * @param pwd 密码 (4字节)
     * @return CardReaderAPDUParam
     */
    public CardReaderAPDUParam buildPWDAuthCommand(byte[] pwd) {
        // Null or any length other than 4 is rejected before the packet is built.
        if (pwd == null || pwd.length != 4) {
            throw new IllegalArgumentException("Password must be exactly 4 bytes");
        }

        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_PWD_AUTH};
        byte[] parameter1 = new byte[]{0x00};
        byte[] parameter2 = new byte[]{0x00};
        byte[] expectedLength = new byte[]{0x02}; // PACK returned in Response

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
     * 构建读取计数器命令
     * @return CardReaderAPDUParam
     */
    public CardReaderAPDUParam buildReadCNTCommand() {
        // Takes no arguments and always puts 0x00 in P1, so unlike the Ultralight counter read, no
        // counter number can be chosen.
        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_READ_CNT};
        byte[] parameter1 = new byte[]{0x00};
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
     * 构建获取卡片版本信息命令
     * @return CardReaderAPDUParam
     */
    public CardReaderAPDUParam buildGetVersionCommand() {
        // A fixed packet with no data field; it differs from the counter read only in its
        // instruction and its 8-byte expected length.
        byte[] cla = new byte[]{CLA_STANDARD};
        byte[] ins = new byte[]{INS_GET_VERSION};
        byte[] parameter1 = new byte[]{0x00};
        byte[] parameter2 = new byte[]{0x00};
        byte[] expectedLength = new byte[]{0x08}; // GET VERSION returns 8 bytes

        return CardReaderAPDUParam.newBuilder()
                .clazz(cla)
                .instruction(ins)
                .parameter1(parameter1)
                .parameter2(parameter2)
                .expectedLength(expectedLength)
                .build();
    }
    /**
     * 构建读取签名命令
     * @return CardReaderAPDUParam
     */
    public CardReaderAPDUParam buildReadSignCommand() {
        // A fixed packet with the same class, instruction, parameters and expected length as the
        // Ultralight builder's signature read.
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

    /**
     * 验证page地址范围 (通用)
     * @param pageNum page地址
     */
    private void validatePageNumber(int pageNum) {
        // Both bounds are checked on the int before any cast, so 256 or -1 is rejected rather than
        // wrapping.
        if (pageNum < 0x00 || pageNum > 0xFF) {
            throw new IllegalArgumentException("Page number must be between 0 and 255");
        }
    }
    
    /**
     * 根据NTAG卡片类型验证page地址是否在有效范围内
     * @param pageNum page地址
     * @param cardType NTAG卡片类型
     */
    public void validatePageInRange(int pageNum, CardTypeCode cardType) {
        // getMaxPages returns a page count, so valid addresses run from 0 to count - 1: for
        // NTAG_213, page 44 passes and page 45 throws. Unsupported types throw inside getMaxPages.
        int maxPages = getMaxPages(cardType);
        if (pageNum < 0 || pageNum >= maxPages) {
            throw new IllegalArgumentException(
                String.format("Page number %d is out of range for %s (0-%d)", 
                            pageNum, cardType, maxPages - 1)
            );
        }
    }
    
    /**
     * 获取NTAG卡片类型对应的最大页数
     * @param cardType NTAG卡片类型
     * @return 最大页数
     */
    public static int getMaxPages(CardTypeCode cardType) {
        // A switch on a null enum throws NullPointerException, so a null type fails here with that
        // exception rather than the IllegalArgumentException used for other unsupported types.
        switch (cardType) {
            case NTAG_213:
                return NTAG213_MAX_PAGES;
            case NTAG_215:
                return NTAG215_MAX_PAGES;
            case NTAG_216:
                return NTAG216_MAX_PAGES;
            default:
                // Every card type code other than the three NTAG models handled above ends here.
                throw new IllegalArgumentException("Unsupported NTAG card type: " + cardType);
        }
    }
}
