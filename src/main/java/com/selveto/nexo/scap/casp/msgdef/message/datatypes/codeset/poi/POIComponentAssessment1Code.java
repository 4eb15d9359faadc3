package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.poi;

/**
 * Assessment status of the POI component.
 */

public enum POIComponentAssessment1Code {
	/**
	 * Component certified approved.
	 */
	APPL,
	/**
	 * Component Hardware certified.
	 */
	CERT,
	/**
	 * Component under evaluation.
	 */
	EVAL
}
