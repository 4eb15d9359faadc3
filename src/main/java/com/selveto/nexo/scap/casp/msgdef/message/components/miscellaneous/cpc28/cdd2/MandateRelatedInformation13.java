/*
 * Holds the mandate behind a direct debit for XStream XML binding. The identifier is marked
 * @Mandatory, while the signature date-time and the raw image bytes are optional.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.cdd2;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class MandateRelatedInformation13 implements Serializable {

    private static final long serialVersionUID = 1L;
    @XStreamAlias("MndtId")
    @Mandatory
    public String mandateIdentification;
    @XStreamAlias("DtOfSgntr")
    public ISODateTime dateOfSignature;
    @XStreamAlias("MndtImg")
    public byte[] mandateImage;

}
