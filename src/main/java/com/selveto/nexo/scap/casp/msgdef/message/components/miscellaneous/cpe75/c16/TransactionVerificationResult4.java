package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.authentication.AuthenticationEntity2Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.authentication.AuthenticationMethod6Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.Verification1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 交易验证结果
 * <p>nexo type name: TransactionVerificationResult4</p>
 */
public class TransactionVerificationResult4 implements Serializable{

   /* 16大项-4小项*/
    private static final long serialVersionUID = 1L;

    /** 方式 */
    @Mandatory
    @XStreamAlias("Mtd")
    public AuthenticationMethod6Code method;

    /** 结果 */
    @XStreamAlias("Rslt")
    public Verification1Code result;

    /** 验证实体 */
    @XStreamAlias("VrfctnNtty")
    public AuthenticationEntity2Code verificationEntity;

    /** 额外结果 */
    @XStreamAlias("AddtlRslt")
    public String additionalResult;

}
