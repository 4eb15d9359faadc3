/*
 * Holds the cardholder authentication part of a nexo message as public fields, which XStream maps
 * to the abbreviated XML element names in each alias. checkNexoConstraint adds a cross-field rule
 * on top of the per-field mapping: some authentication methods require a companion field to be
 * present. The cardholder identification field names the ca13 package's PersonIdentification15 in
 * full, because the simple name would resolve to the same-named class in this package.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16;

import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.ca13.AddressVerification1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.ca13.ExternallyDefinedData1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.ca13.OnLinePIN7;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ContentInformationType22;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.authentication.AuthenticationMethod8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.authentication.AuthenticationResult1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.Exemption1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 持卡人认证信息
 * <p>nexo type name: CardholderAuthentication13</p>
 */
public class CardholderAuthentication13 implements NexoConstraint, Serializable{

   /* 16大项-13小项*/
    private static final long serialVersionUID = 1L;

    /** 认证级别 */
    @XStreamAlias("AuthntcnLvl")
    public String authenticationLevel;

    /** 认证类型 */
    @XStreamAlias("AuthntcnTp")
    public String authenticationType;

    /** 认证结果 */
    @XStreamAlias("AuthntcnRslt")
    public AuthenticationResult1Code authenticationResult;

    /** 认证值 */
    @XStreamAlias("AuthntcnVal")
    public byte[] authenticationValue;

    /** 认证方式 */
    @XStreamAlias("AuthntcnMtd")
    public AuthenticationMethod8Code authenticationMethod;

    /** 认证豁免 */
    @XStreamAlias("AuthntcnXmptn")
    public Exemption1Code authenticationExemption;

    /** 认证附加信息 */
    @XStreamAlias("AuthntcnAddtlInf")
    public ExternallyDefinedData1 authenticationAdditionalInformation;

    /** 持卡人身份ID */
    @XStreamAlias("CrdhldrId")
    public com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.ca13.PersonIdentification15 cardholderIdentification;

    /** 持卡人在线PIN */
    @XStreamAlias("CrdhldrOnLinePIN")
    public OnLinePIN7 cardholderOnLinePIN;

    /** 地址验证 */
    @XStreamAlias("AdrVrfctn")
    public AddressVerification1 addressVerification;

    /** 受保护的认证值 */
    @XStreamAlias("PrtctdAuthntcnVal")
    public ContentInformationType22 protectedAuthenticationValue;

	/**
	 * Only checks whether the companion field is null, so an empty authenticationValue array still
	 * passes. A null authenticationMethod matches none of the comparisons and the object is
	 * accepted. Identity comparison is enough because the codes are enum constants.
	 */
	@Override
	public boolean checkNexoConstraint() {
		// SCRT/SNCT 需要认证值，NPIN 需要在线PIN
		if((this.authenticationMethod==AuthenticationMethod8Code.SCRT || this.authenticationMethod==AuthenticationMethod8Code.SNCT) && this.authenticationValue==null)
			return false;
		// For example, method NPIN with an authenticationValue set but cardholderOnLinePIN null
		// still returns false, because the value does not stand in for the PIN block.
		if(this.authenticationMethod==AuthenticationMethod8Code.NPIN && this.cardholderOnLinePIN==null)
			return false;
		// Any other method reaches here with no further requirement, and the remaining fields are
		// not inspected.
		return true;
	}

}
