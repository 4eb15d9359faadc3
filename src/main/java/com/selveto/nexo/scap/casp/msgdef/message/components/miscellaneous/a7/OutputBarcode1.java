/*
 * Describes a barcode as a data carrier that XStream maps to XML: its type, its content as text or
 * as bytes, and QR code settings.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.a7;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.BarcodeType1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.QRCodeEncodingMode1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.QRCodeErrorCorrection1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * barcodeType and qRCodeEncodingMode are the only fields marked Mandatory. barcodeValue and
 * qRCodeBinaryValue are separate optional fields, and nothing here requires exactly one of them to
 * be set.
 */
public class OutputBarcode1 implements Serializable {
    private static final long serialVersionUID = 1L;

    // 条形码类型
    @Mandatory
    @XStreamAlias("BrcdTp")
    public BarcodeType1Code barcodeType;

    // 条形码数据
    @XStreamAlias("BrcdVal")
    public String barcodeValue;

    // 二维码编码方式
    @Mandatory
    @XStreamAlias("QRCdNcodgMd")
    public QRCodeEncodingMode1Code qRCodeEncodingMode;

    // 二维码错误纠正
    @XStreamAlias("QRCdErrCrrctn")
    public QRCodeErrorCorrection1Code qRCodeErrorCorrection;

    // 二维码版本
    @XStreamAlias("QRCdVrsn")
    public String qRCodeVersion;

    // 二维码二进制数据
    @XStreamAlias("QRCdBinryVal")
    public byte[] qRCodeBinaryValue;
}
