/*
 * Records the outcome of one verification step: the mandatory method used, and optionally the
 * result code, the entity that performed it and a free-text additional result.
 * CardPaymentTransaction94 holds a list of these.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.authentication.AuthenticationEntity2Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.authentication.AuthenticationMethod6Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.Verification1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class TransactionVerificationResult4 implements Serializable {

    private static final long serialVersionUID = 1L;
    @XStreamAlias("AddtlRslt")
    public String additionalResult;
    @Mandatory
    @XStreamAlias("Mtd")
    public AuthenticationMethod6Code method;
    /**
     * Optional, so a null result leaves Rslt out of the XML and says nothing about whether the
     * verification succeeded.
     */
    @XStreamAlias("Rslt")
    public Verification1Code result;
    @XStreamAlias("VrfctnNtty")
    public AuthenticationEntity2Code verificationEntity;

}
