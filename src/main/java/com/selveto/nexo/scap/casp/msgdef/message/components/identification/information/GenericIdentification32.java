/*
 * Identifies a party by identifier, short name, issuer and type, with issuer and type drawn from
 * two different code sets. Instances are built empty or from an identifier alone.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.identification.information;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.partytype.PartyType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.partytype.PartyType4Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class GenericIdentification32 implements Serializable {

    private static final long serialVersionUID = 1L;

    public @XStreamAlias("Id")
    String identification;
    public @XStreamAlias("ShrtNm")
    String shortName; // 0..1
    public @XStreamAlias("Issr")
    PartyType4Code issuer; // 0..1
    public @XStreamAlias("Tp")
    PartyType3Code type; // 0..1

    public GenericIdentification32() {
    }

    public GenericIdentification32(String id) {
        this.identification = id;
    }
}
