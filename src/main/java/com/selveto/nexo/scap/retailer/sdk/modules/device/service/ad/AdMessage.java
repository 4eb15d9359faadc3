/*
 * Describes one advertisement message as an XML-serialisable structure. Each public field maps to
 * the XML element named in its XStreamAlias, and the two fields marked Mandatory are the message
 * content and its output destination.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.ad;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.a7.OutputBarcode1;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ContentInformationType21;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.InformationQualify1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.OutputFormat3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Fields are public and set directly, and no field records which of the AdFormat forms the message
 * content uses.
 */
public class AdMessage implements Serializable {

    /**
     * Kept fixed so serialized instances stay readable after compatible changes to the class;
     * altering it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 输出格式
     */
    @XStreamAlias("Frmt")
    public OutputFormat3Code format;

    /**
     * 信息类型
     */
    @XStreamAlias("InfQlfr")
    public InformationQualify1Code informationQualifier;

    /**
     * 广告内容
     */
    //http URL, filepath, based 64 image
    @Mandatory
    @XStreamAlias("MsgCntt")
    public String messageContent;

    /**
     * 广告数字签名
     */
    @XStreamAlias("MsgCnttSgntr")
    public ContentInformationType21 messageContentSignature;

    /**
     * 内容输出方
     */
    @Mandatory
    @XStreamAlias("MsgDstn")
    public ReceiptOutputTarget messageDestination;

    /**
     * 最小显示时间
     */
    @XStreamAlias("MinDispTm")
    public Long minimumDisplayTime;

    /**
     * 包含广告的条码
     */
    @XStreamAlias("OutptBrcd")
    public OutputBarcode1 outputBarcode;

    /**
     * 用户响应指示器
     */
    @XStreamAlias("RspnReqrdFlg")
    public Boolean responseRequiredFlag;

}
