/*
 * Holds a response outcome mapped to XML by XStream. It carries a response code under Rspn, which
 * is marked @Mandatory, and two optional free-text fields under RspnRsn and AddtlRspnInf.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.ar14;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response9Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class ResponseType10 implements Serializable {
    private static final long serialVersionUID = 1L;

	@Mandatory
	@XStreamAlias("Rspn")
	public Response9Code response;

	@XStreamAlias("RspnRsn")
	public String responseReason;
	
	@XStreamAlias("AddtlRspnInf")
	public String additionalResponseInformation;

	
}
