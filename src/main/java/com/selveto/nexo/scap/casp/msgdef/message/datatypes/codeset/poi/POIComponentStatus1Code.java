package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.poi;

/**
 * POI component status.
 */

public enum POIComponentStatus1Code {
	/**
	 * Component is waiting for activation (for example, software loaded but not
	 * yet running, or component disabled by software).
	 */
	WAIT,
	/**
	 * Component status is outdated (software update has been done, but POI
	 * system has not been rebooted)
	 */
	OUTD,
	/**
	 * Component is operational.
	 */
	OPER,
	/**
	 * Communication with the components is lost or component is powered off.
	 */
	DACT
}
