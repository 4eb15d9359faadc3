/*
 * Describes a currency as XStream-mapped fields: alphabetic and numeric currency codes, an
 * optional name and a decimal count. Every field except the name is marked @Mandatory. The decimal
 * count is a boxed Long, so it can be null.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.cc19;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.ISO3NumericCurrencyCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Currency details.
 */
public class CurrencyDetails2 implements Serializable {
    /**
     * Fixed at 1L, so Java deserialisation rejects instances that were serialised under a
     * different value.
     */
    private static final long serialVersionUID = 1L;

	/**
	 * Alpha Code.
	 */
	@Mandatory
	@XStreamAlias("AlphaCd")
	public ISO4217ActiveCurrency alphaCode;

	/**
	 * Numeric Code.
	 */
	@Mandatory
	@XStreamAlias("NmrcCd")
	public ISO3NumericCurrencyCode numericCode;

	/**
	 * Name.
	 */
	@XStreamAlias("Nm")
	public String name;

	/**
	 * Decimal.
	 */
	@Mandatory
	@XStreamAlias("Dcml")
	public Long decimal;

}
