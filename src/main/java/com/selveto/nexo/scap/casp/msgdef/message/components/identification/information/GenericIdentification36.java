/*
 * Identifies something by a required identifier and a required free-text issuer, with an optional
 * scheme name. All three are plain strings mapped by XStream aliases.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.identification.information;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class GenericIdentification36 implements Serializable {

    private static final long serialVersionUID = 1L;

    public @XStreamAlias("Id")
    @Mandatory String identification; // 1..1
    public @XStreamAlias("SchmeNm")
    String schemeName; // 0..1
    public @XStreamAlias("Issr")
    @Mandatory String issuer; // 1..1

}
