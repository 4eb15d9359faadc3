/*
 * Pairs a required identifier with a required identifier type. Both are plain strings written as
 * the Id and IdTp XML elements.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.identification.information;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class GenericIdentification4 implements Serializable {

    private static final long serialVersionUID = 1L;

    public @XStreamAlias("Id")
    @Mandatory String identification; // 1..1
    public @XStreamAlias("IdTp")
    @Mandatory String identificationType; // 1..1

}
