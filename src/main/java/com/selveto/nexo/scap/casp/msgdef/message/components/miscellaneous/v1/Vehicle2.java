/*
 * Holds one vehicle data string for XStream, the only field marked @Mandatory, plus an optional
 * entry-mode code and an optional free-text type under Tp.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.v1;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardDataReading5Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Vehicle2 implements Serializable {
    private static final long serialVersionUID = 1L;

	@Mandatory
	@XStreamAlias("Data")
	public String data;

	@XStreamAlias("NtryMd")
	public CardDataReading5Code entryMode;

	@XStreamAlias("Tp")
	public String type;
}
