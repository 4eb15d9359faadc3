/*
 * Describes a certificate issuer name as an ordered list of RelativeDistinguishedName entries,
 * serving as the issuer field of IssuerAndSerialNumber1 in the parent package.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.sd5.s4.r5c.iasn1;

import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.sd5.s4.r5c.iasn1.ci1.RelativeDistinguishedName;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class CertificateIssuer1 implements Serializable {

    /**
     * Kept at 1L so that earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * List of relative distinguished names under which the certificate is issued.
     */
    @XStreamAlias("RltvDstngshdNm")
    @XStreamImplicit(itemFieldName = "RltvDstngshdNm")
    public List<RelativeDistinguishedName> relativeDistinguishedName;
}
