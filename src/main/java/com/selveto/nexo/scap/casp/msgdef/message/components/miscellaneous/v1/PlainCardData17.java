/*
 * Carries card data in clear form for XStream: PAN, entry mode, up to three track strings and a
 * list of extra card-data strings. All of these fields are optional.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.v1;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardDataReading5Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class PlainCardData17 implements Serializable {
    private static final long serialVersionUID = 1L;

	@XStreamAlias("PAN")
	public String pan;

	@XStreamAlias("NtryMd")
	public CardDataReading5Code entryMode;

	@XStreamAlias("Trck1")
	public String track1;

	@XStreamAlias("Trck2")
	public String track2;

	@XStreamAlias("Trck3")
	public String track3;

	@XStreamAlias("AddtlCardData")
	@XStreamImplicit(itemFieldName = "AddtlCardData")
	public List<String> additionalCardData;
}
