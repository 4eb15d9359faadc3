package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Xstream alias for the card accquire web service definitions
 */
public class CustomerDevice1 implements Serializable{

	/**
	 * All three fields are free strings with no code set. This type is used for both the customer
	 * device and the wallet in CardPaymentEnvironment75.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Identification of the payment device of the Cardholder.
	 */
	@XStreamAlias("Id")
	public String identification;
	
	/**
	 * Provider of the payment device of the Cardholder.
	 */
	@XStreamAlias("Prvdr")
	public String provider;
	
	/**
	 * Type of the payment device of the Cardholder.
	 */
	@XStreamAlias("Tp")
	public String type;

}
