/*
 * Repeats the five identification fields of GenericIdentification176 and adds package and service
 * names with their Org-prefixed counterparts, remote and cross-device access parameters, a
 * geolocation and a remember option. Every added field is optional. Instances are built empty or
 * from an identifier alone.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.identification.information;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.gi177.Geolocation1;
import com.selveto.nexo.scap.casp.msgdef.message.components.network.access.CrossDeviceParameters;
import com.selveto.nexo.scap.casp.msgdef.message.components.network.access.NetworkParameters7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO3166CountryCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.partytype.PartyType33Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class GenericIdentification177 implements Serializable {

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
    public @XStreamAlias("PkgName")
    String packageName; // 0..1
    public @XStreamAlias("OrgPkgName")
    String orgPkgName; // 0..1
    public @XStreamAlias("ServiceId")
    String serviceId; // 0..1
    public @XStreamAlias("OrgServiceId")
    String orgServiceId; // 0..1
    /**
     * Remote access and cross-device access are separate nested components, written as RmotAccs
     * and RmotDvcAccs, and either can be absent on its own.
     */
    public @XStreamAlias("RmotAccs")
    NetworkParameters7 remoteAccess; // 0..1
    public @XStreamAlias("Glctn")
    Geolocation1 geolocation; // 0..1
    public @XStreamAlias("RmotDvcAccs")
    CrossDeviceParameters crossDeviceAccess; // 0..1
    /**
     * A boxed Integer, so an unset option stays null rather than defaulting to zero.
     */
    public @XStreamAlias("RememberOption")
    Integer rememberOption; // 0..1

    public GenericIdentification177() {
    }

    /**
     * Sets only the identifier and leaves every other field null. A null argument leaves the
     * mandatory identifier unset.
     */
    public GenericIdentification177(String id) {
        this.identification = id;
    }
}
