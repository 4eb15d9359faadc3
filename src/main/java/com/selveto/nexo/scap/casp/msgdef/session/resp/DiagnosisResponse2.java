/*
 * A diagnosis response that groups the terminal status report, a list of per-acquirer host
 * statuses and a list of logged sale identifiers.
 */
package com.selveto.nexo.scap.casp.msgdef.session.resp;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * @description 这是nexo 中的：DiagnosisResponse2
 *
 */
public class DiagnosisResponse2 implements Serializable {

	private static final long serialVersionUID = 1L;

	@XStreamAlias("POISts")
	public StatusReportContent9 poiStatus;

	/**
	 * The entries are written as repeated HstSts elements, one for each HostStatus1, with no
	 * wrapper.
	 */
	@XStreamImplicit(itemFieldName="HstSts")
	@XStreamAlias("HstSts")
	public List<HostStatus1> hostStatus;

	@XStreamImplicit(itemFieldName="LggdSaleId")
	@XStreamAlias("LggdSaleId")
	public List<String> loggedSaleIdentification;

}
