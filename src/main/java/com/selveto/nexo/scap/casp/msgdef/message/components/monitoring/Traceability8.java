/*
 * Records one hop of message tracing for XStream: a relay identification, a protocol name and
 * version, and the date-times in and out. All of these fields are optional.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.monitoring;

import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Traceability8 implements Serializable {
    private static final long serialVersionUID = 1L;

	@XStreamAlias("RlayId")
	public GenericIdentification177 relayIdentification;

	@XStreamAlias("PrtcolNm")
	public String protocolName;

	@XStreamAlias("PrtcolVrsn")
	public String protocolVersion;

	/**
	 * Nothing here checks that the time in comes before the time out.
	 */
	@XStreamAlias("TracDtTmIn")
	public ISODateTime traceDateTimeIn;

	@XStreamAlias("TracDtTmOut")
	public ISODateTime traceDateTimeOut;

}
