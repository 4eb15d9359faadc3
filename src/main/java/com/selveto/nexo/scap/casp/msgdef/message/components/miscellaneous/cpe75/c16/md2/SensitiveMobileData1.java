package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.md2;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Sensitive mobile-based data.
 *
 */
public class SensitiveMobileData1 implements Serializable {
	/**
	 * Only the MSISDN is marked mandatory. The IMEI and IMSI remain null when their elements are
	 * absent. All three values are kept as plain strings with no format check in this class.
	 */
	private static final long serialVersionUID = 0x1L;
	/**
	 * International Mobile Equipment Identity (IMEI) assigned to the mobile device of the cardholder.
	 * 
	 */
	@XStreamAlias("IMEI")
	public String imei;
	/**
	 * International Mobile Subscriber Identity (IMSI) assigned to the mobile device of the cardholder.
	 * 
	 */
	@XStreamAlias("IMSI")
	public String imsi;
	/**
	 * Mobile Subscriber Integrated Services Digital Network Number (MSISDN) assigned to the mobile device (or phone number).
	 * 
	 */
	@XStreamAlias("MSISDN")
	@Mandatory
	public String msisdn;
}
