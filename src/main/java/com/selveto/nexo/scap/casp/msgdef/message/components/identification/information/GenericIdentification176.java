/*
 * Identifies a party by a required identifier plus an optional short name, issuer, type and
 * country. Issuer and type share the PartyType33Code set. Fields map to XML elements through
 * XStream aliases, and the class has only the default constructor, so fields are set directly.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.identification.information;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO3166CountryCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.partytype.PartyType33Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class GenericIdentification176 implements Serializable {

    private static final long serialVersionUID = 1L;

    public @XStreamAlias("Id")
    @Mandatory String identification; // 1..1
    public @XStreamAlias("ShrtNm")
    String shortName; // 0..1
    public @XStreamAlias("Issr")
    PartyType33Code issuer; // 0..1
    public @XStreamAlias("Tp")
    PartyType33Code type; // 0..1
    public @XStreamAlias("Ctry")
    ISO3166CountryCode country; // 0..1

}
