/*
 * Holds one set of communication settings as public fields that XStream maps to short XML element
 * names. It nests a NetworkParameters7 and a PhysicalInterfaceParameter1 and carries a repeated
 * list of PartyType7Code values, and the fields marked @Mandatory are the ones the message
 * definition requires.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10.poicc6;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10.poicc6.cc5.PhysicalInterfaceParameter1;
import com.selveto.nexo.scap.casp.msgdef.message.components.network.access.NetworkParameters7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.partytype.PartyType7Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.poi.POICommunicationType2Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class CommunicationCharacteristics5 implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Boxed Boolean, so null means the Actv element is absent, which is distinct from an explicit
     * false.
     */
    @Mandatory
    @XStreamAlias("Actv")
    public Boolean active;
    @Mandatory
    @XStreamAlias("ComTp")
    public POICommunicationType2Code communicationType;
    @XStreamAlias("Params")
    public NetworkParameters7 parameters;
    @XStreamAlias("PhysIntrfc")
    public PhysicalInterfaceParameter1 physicalInterface;
    /**
     * Implicit collection: each list entry is written as its own sibling RmotPty element with no
     * wrapping element, so a null or empty list produces no RmotPty elements at all.
     */
    @Mandatory
    @XStreamAlias("RmotPty")
    @XStreamImplicit(itemFieldName = "RmotPty")
    public List<PartyType7Code> remoteParty;

}
