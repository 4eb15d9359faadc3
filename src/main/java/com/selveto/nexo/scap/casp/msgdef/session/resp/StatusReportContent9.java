/*
 * Status report of the point of interaction, used as the POISts part of DiagnosisResponse2. Only
 * the date-time is marked @Mandatory, and the other fields are optional. Each list is written as
 * repeated elements without a wrapper. dataSetRequired nests DataSetRequest1 entries, which carry
 * their own identifiers, keys and challenges.
 */
package com.selveto.nexo.scap.casp.msgdef.session.resp;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PointOfInteractionCapabilities9;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PointOfInteractionComponent10;
import com.selveto.nexo.scap.casp.msgdef.message.components.monitoring.TMSEvent7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.AttendanceContext1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * @description 这是 nexo 中的：StatusReportContent9
 *
 */
public class StatusReportContent9 implements Serializable {

	private static final long serialVersionUID = 1L;

	@Mandatory
	@XStreamAlias("POIDtTm")
	public ISODateTime poiDateTime;

	@XStreamAlias("POICpblties")
	public PointOfInteractionCapabilities9 poiCapabilities;

	@XStreamImplicit(itemFieldName="POICmpnt")
	@XStreamAlias("POICmpnt")
	public List<PointOfInteractionComponent10> poiComponent;

	/**
	 * The annotations appear in a different order from the other lists, but the order has no
	 * effect: each error string becomes its own Errs element.
	 */
	@XStreamAlias("Errs")
	@XStreamImplicit(itemFieldName="Errs")
	public List<String> errors;

	@XStreamImplicit(itemFieldName="DataSetReqrd")
	@XStreamAlias("DataSetReqrd")
	public List<DataSetRequest1> dataSetRequired;

	@XStreamAlias("AttndncCntxt")
	public AttendanceContext1Code attendanceContext;

	@XStreamImplicit(itemFieldName="Evt")
	@XStreamAlias("Evt")
	public List<TMSEvent7> event;

}
