/*
 * Identifies the debtor of a direct debit for XStream XML binding by pairing a party choice with
 * an account identification choice. Neither field is marked @Mandatory, so both may be null.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.cdd2;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.cdd2.c4.PartyIdentification178Choice;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.cdd2.d4.CashAccountIdentification7Choice;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Debtor4 implements Serializable {

    private static final long serialVersionUID = 1L;
    @XStreamAlias("Dbtr")
    public PartyIdentification178Choice debtor;
    @XStreamAlias("AcctId")
    public CashAccountIdentification7Choice accountIdentification;

}
