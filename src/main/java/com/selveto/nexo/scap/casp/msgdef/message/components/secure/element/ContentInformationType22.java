/*
 * Wraps key transport data for XStream XML mapping: a content type code under CnttTp and an
 * EnvelopedData7 under EnvlpdData, both flagged @Mandatory.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ContentType2Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 秘钥传送信息
 *
 * @name ContentInformationType22
 */
public class ContentInformationType22 implements Serializable {
    /**
     * Constant id keeps Java serialization compatible between builds.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 内容类型（Mandatory）
     * M 描述 EnvelopedData
     */
    @XStreamAlias("CnttTp")
    @Mandatory
    public ContentType2Code contentType;
    /**
     * 秘钥传送信息（Mandatory）
     * M 秘钥传送信息
     */
    @XStreamAlias("EnvlpdData")
    @Mandatory
    public EnvelopedData7 envelopedData;
}
