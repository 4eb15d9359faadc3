/*
 * Wraps an AdminstrativeResponse3 in the BaseSaleToPOIV02 envelope and reports SAAP as its message
 * type. Given a header, the base constructor fills in the header, the trailer and the mandatory
 * body parts. The no-argument constructor leaves all three null.
 */
package com.selveto.nexo.scap.casp.msgdef.administrative;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class SaleToPOIAdminstrativeResponseV02 extends BaseSaleToPOIV02<AdminstrativeResponse3> implements Serializable {

    private static final long serialVersionUID = 1L;

    @Mandatory
    @XStreamAlias("AdmstvRspn")
    public AdminstrativeResponse3 adminstrativeResponse;


    /**
     * Runs none of the initialisation steps, so header, securityTrailer and adminstrativeResponse
     * stay null until they are assigned.
     */
    public SaleToPOIAdminstrativeResponseV02() {
    }

    public SaleToPOIAdminstrativeResponseV02(Header41 oriHeader) {
        super(oriHeader);
    }

    @Override
    public RetailerMessage1Code getMsgType() {
        return RetailerMessage1Code.SAAP;
    }

    @Override
    public void initWrappedMandatoryBean() {
        // Creates the body with its mandatory environment and context; response, also marked
        // @Mandatory, is left null here.
        adminstrativeResponse = new AdminstrativeResponse3();
        adminstrativeResponse.environment = new CardPaymentEnvironment75();
        adminstrativeResponse.context = new CardPaymentContext28();
    }

    @Override
    public AdminstrativeResponse3 getCapsuledBean() {
        return adminstrativeResponse;
    }
}
