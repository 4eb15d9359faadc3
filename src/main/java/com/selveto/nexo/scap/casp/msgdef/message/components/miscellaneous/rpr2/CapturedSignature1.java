/*
 * Holds one captured signature as an image format, which is the only @Mandatory field, plus
 * optional image data kept as a string, an image reference and additional information.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class CapturedSignature1 implements Serializable {

    private static final long serialVersionUID = 1L;
    @XStreamAlias("AddtlInf")
    public String additionalInformation;
    @XStreamAlias("ImgData")
    public String imageData;
    @Mandatory
    @XStreamAlias("ImgFrmt")
    public String imageFormat;
    @XStreamAlias("ImgRef")
    public String imageReference;

}
