/*
 * Identifies a party by a required identifier and a required issuer, with an optional short name,
 * type and country. Unlike GenericIdentification176, the issuer is mandatory and uses
 * PartyType4Code, while the type uses PartyType14Code. Code values from one class therefore cannot
 * be assigned to the other's fields.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.identification.information;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO3166CountryCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.partytype.PartyType14Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.partytype.PartyType4Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class GenericIdentification90 implements Serializable {
    private static final long serialVersionUID = 1L;

    public @XStreamAlias("Id")
    @Mandatory String identification; // 1..1
    public @XStreamAlias("ShrtNm")
    String shortName; // 0..1
    public @XStreamAlias("Issr")
    @Mandatory PartyType4Code issuer; // 1..1
    public @XStreamAlias("Tp")
    PartyType14Code type; // 0..1
    public @XStreamAlias("Ctry")
    ISO3166CountryCode country; // 0..1

}
