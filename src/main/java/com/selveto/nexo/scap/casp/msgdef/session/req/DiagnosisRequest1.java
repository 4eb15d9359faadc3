/*
 * Holds the fields of a diagnosis request for XStream XML mapping: an optional host diagnosis flag
 * and any number of acquirer identifiers.
 */
package com.selveto.nexo.scap.casp.msgdef.session.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * @description 这是 nexo 中的：DiagnosisRequest1
 *
 */
public class DiagnosisRequest1 implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@XStreamAlias("HstDgnssFlg")
	public Boolean hostDiagnosisFlag;
	
	/**
	 * Each identifier is written as its own repeated AcqrrId element, with no wrapping list
	 * element.
	 */
	@XStreamImplicit(itemFieldName="AcqrrId")
	@XStreamAlias("AcqrrId")
	public List<String> acquirerIdentification;

}
