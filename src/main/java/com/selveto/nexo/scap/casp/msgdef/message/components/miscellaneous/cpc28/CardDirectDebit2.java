/*
 * Groups the debtor, creditor and mandate components into one direct-debit block for XStream XML
 * binding. Creditor and mandate information are marked @Mandatory, while the debtor block may be
 * left null.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.cdd2.Creditor4;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.cdd2.Debtor4;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.cdd2.MandateRelatedInformation13;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class CardDirectDebit2 implements Serializable {

    private static final long serialVersionUID = 1L;
    @XStreamAlias("DbtrId")
    public Debtor4 debtorIdentification;
    @XStreamAlias("CdtrId")
    @Mandatory
    public Creditor4 creditorIdentification;
    @XStreamAlias("MndtRltdInf")
    @Mandatory
    public MandateRelatedInformation13 mandateRelatedInformation;

}
