/*
 * Describes a key used in key exchange, mapped to XML by XStream. Only the identifier under Id and
 * the version under Vrsn are flagged @Mandatory; every other field may be null and is then
 * omitted. The key value is nested as a ContentInformationType23, whose optional members hold
 * SignedData5, DigestedData5, AuthenticatedData6 or EnvelopedData7 content. The Fctn and
 * AddtlMgmtInf lists are implicit, written as repeated elements without a wrapper and null when
 * none are read. The check value and additional identification are byte arrays, which XStream
 * writes as Base64 text by default.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ck14.GenericInformation1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.CryptographicKeyType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.KeyUsage1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 用于密钥交换的密钥
 *
 * @name CryptographicKey14
 */
public class CryptographicKey14 implements Serializable {
    /**
     * Fixed at 1 so serialized keys stay readable after compatible field changes; altering it
     * makes older serialized copies fail to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 密钥ID（Mandatory）
     * M 密钥识别ID
     */
    @XStreamAlias("Id")
    @Mandatory
    public String identification;
    /**
     * 版本（Mandatory）
     * M 密钥的版本
     */
    @XStreamAlias("Vrsn")
    @Mandatory
    public String version;
    /**
     * 激活日期（Optional）
     * O 密钥激活日期
     */
    @XStreamAlias("ActvtnDt")
    public ISODateTime activationDate;
    /**
     * 停用时间（Optional）
     * O 密钥停用时间
     */
    @XStreamAlias("DeactvtnDt")
    public ISODateTime deactivationDate;
    /**
     * functions（Optional）
     * O 公钥密码使用定义
     */
    @XStreamAlias("Fctn")
    @XStreamImplicit(itemFieldName = "Fctn")
    public List<KeyUsage1Code> function;
    /**
     * 秘钥值（Optional）
     * O 密钥定义值
     */
    @XStreamAlias("KeyVal")
    public ContentInformationType23 keyValue;
    /**
     * 密钥校验值（Optional）
     * O 密钥校验值
     */
    @XStreamAlias("KeyChckVal")
    public byte[] keyCheckValue;
    /**
     * key name可选
     * O key name
     */
    @XStreamAlias("Nm")
    public String name;
    /**
     * key type可选
     * O key type
     */
    @XStreamAlias("Tp")
    public CryptographicKeyType3Code type;
    /**
     * 附加的ID可选
     *  O
     */
    @XStreamAlias("AddtlId")
    public byte[] additionalIdentification;
    /**
     * 安全配置文件可选
     *  O
     */
    @XStreamAlias("SctyPrfl")
    public String securityProfile;
    /**
     * 项目编号可选
     *  O
     */
    @XStreamAlias("ItmNb")
    public String itemNumber;
    /**
     * addtional管理信息可选
     * O
     */
    @XStreamAlias("AddtlMgmtInf")
    @XStreamImplicit(itemFieldName = "AddtlMgmtInf")
    public List<GenericInformation1> additionalManagementInformation;
}
