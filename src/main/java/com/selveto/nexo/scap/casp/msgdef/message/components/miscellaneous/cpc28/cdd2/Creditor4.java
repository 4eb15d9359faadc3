/*
 * Identifies the creditor of a direct debit for XStream XML binding. The party choice is marked
 * @Mandatory, and an optional registration identifier is held as a plain string.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.cdd2;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.cdd2.c4.PartyIdentification178Choice;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Creditor4 implements Serializable {

    private static final long serialVersionUID = 1L;
    @XStreamAlias("Cdtr")
    @Mandatory
    public PartyIdentification178Choice creditor;
    @XStreamAlias("RegnId")
    public String registrationIdentification;
}
