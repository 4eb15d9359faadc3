/*
 * Records one detailed amount with its date-time, optional entry mode, label and ICC-related
 * bytes, each mapped to an XML element name by its XStream alias. The amount and date-time fields
 * are marked @Mandatory, and the class has no behaviour of its own.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.at3;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardDataReading8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class DetailedAmount21 implements Serializable{
    /**
     * Changing this value makes Java serialization reject instances serialized before the change.
     */
    private static final long serialVersionUID = 1L;
    @XStreamAlias("Amt")
    @Mandatory
    public ImpliedCurrencyAndAmount amount;
    @XStreamAlias("CardDataNtryMd")
    public CardDataReading8Code cardDataEntryMode;
    @XStreamAlias("Labl")
    public String label;
    @XStreamAlias("DtTm")
    @Mandatory
    public ISODateTime dateTime;
    @XStreamAlias("ICCRltdData")
    public byte[] iCCRelatedData;

}
