/*
 * Describes a check payment as seven XStream-aliased public fields: a check type code, track data,
 * and several identifying strings. None carries @Mandatory, so any of them may be left null.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c1.TrackData2;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.CheckType1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Check1 implements Serializable {

	private static final long serialVersionUID = 1L;
    
	@XStreamAlias("ChckTp")
	public CheckType1Code checkType;

	@XStreamAlias("ChckTrckData2")
	public TrackData2     checkTrackData2;

	@XStreamAlias("ChckNb")
	public String         checkNumber;

	@XStreamAlias("ChckCardNb")
	public String         checkCardNumber;

	@XStreamAlias("BkId")
	public String         bankIdentification;

	/**
	 * The country is a plain String rather than a code-set type such as the ISO3166CountryCode
	 * used in PaymentCard30, so no typing limits its value here.
	 */
	@XStreamAlias("Ctry")
	public String         country;

	@XStreamAlias("AcctNb")
	public String         accountNumber;
	
}
