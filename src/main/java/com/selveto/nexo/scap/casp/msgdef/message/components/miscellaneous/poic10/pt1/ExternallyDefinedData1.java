/*
 * Holds one externally defined data item named by a mandatory identification, with an optional
 * type and its content either as plain bytes in value or as a ContentInformationType23 in
 * protectedValue. The class itself does not check which of the two is set.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10.pt1;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ContentInformationType23;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class ExternallyDefinedData1 implements Serializable {

    private static final long serialVersionUID = 1L;
    @Mandatory
    @XStreamAlias("Id")
    public String identification;
    @XStreamAlias("PrtctdVal")
    public ContentInformationType23 protectedValue;
    @XStreamAlias("Tp")
    public String type;
    @XStreamAlias("Val")
    public byte[] value;

}
