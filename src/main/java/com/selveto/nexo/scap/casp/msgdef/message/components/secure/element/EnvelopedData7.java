/*
 * Carries enveloped data for XStream XML mapping: optional version and originator information, a
 * recipient list flagged @Mandatory, and optional encrypted content. Recipients are an implicit
 * list of Recipient8Choice, written as repeated Rcpt elements without a wrapper and null when none
 * are read. ContentInformationType22 and ContentInformationType23 both nest it under EnvlpdData.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ed7.EncryptedContent6;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ed7.OriginatorInformation1;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 秘钥传送信息
 *
 * @name EnvelopedData7
 */
public class EnvelopedData7 implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 版本（Optional）
     * O
     */
    @XStreamAlias("Vrsn")
    public Long version;
    /**
     * 信息发送者（Optional）
     * O
     */
    @XStreamAlias("OrgtrInf")
    public OriginatorInformation1 originatorInformation;
    /**
     * 接收者（Mandatory）
     * M
     */
    @XStreamAlias("Rcpt")
    @XStreamImplicit(itemFieldName = "Rcpt")
    @Mandatory
    public List<Recipient8Choice> recipient;
    /**
     * 加密内容（Optional）
     * O
     */
    @XStreamAlias("NcrptdCntt")
    public EncryptedContent6 encryptedContent;
}
