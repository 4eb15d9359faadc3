/*
 * Holds the result of an authorisation: the mandatory responseToAuthorisation, which
 * CardPaymentTransaction94.checkNexoConstraint reads, plus optional codes and identifiers, the
 * authorising entity, a completion flag and a TMS trigger.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification90;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.ar14.ResponseType10;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.ar14.TMSTrigger1;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class AuthorisationResult14 implements Serializable {

    private static final long serialVersionUID = 1L;
    @XStreamAlias("AuthstnCd")
    public String authorisationCode;
    @XStreamAlias("AuthstnNtty")
    public GenericIdentification90 authorisationEntity;
    @XStreamAlias("AuthstnId")
    public String authorisationId;
    /**
     * Boxed Boolean, so null means the CmpltnReqrd element is absent, which is distinct from an
     * explicit false.
     */
    @XStreamAlias("CmpltnReqrd")
    public Boolean completionRequired;
    @Mandatory
    @XStreamAlias("RspnToAuthstn")
    public ResponseType10 responseToAuthorisation;
    @XStreamAlias("TMSTrggr")
    public TMSTrigger1 tmsTrigger;

}
