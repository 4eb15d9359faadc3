/*
 * Carries the settings of one physical interface, mapped to XML by XStream aliases; only
 * interfaceName is marked @Mandatory, and every other field may stay null.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10.poicc6.cc5;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.poi.POICommunicationType2Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class PhysicalInterfaceParameter1 implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Raw bytes kept as given; this class applies no encoding or length check to accessCode or
     * additionalParameters.
     */
    @XStreamAlias("AccsCd")
    public byte[] accessCode;
    @XStreamAlias("AddtlParams")
    public byte[] additionalParameters;
    @Mandatory
    @XStreamAlias("IntrfcNm")
    public String interfaceName;
    @XStreamAlias("IntrfcTp")
    public POICommunicationType2Code interfaceType;
    @XStreamAlias("SctyPrfl")
    public String securityProfile;
    @XStreamAlias("UsrNm")
    public String userName;

}
