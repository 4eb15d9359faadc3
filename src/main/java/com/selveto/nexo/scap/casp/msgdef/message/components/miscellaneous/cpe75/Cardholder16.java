/*
 * Carries cardholder details for XStream XML mapping. Single-valued fields are each written as one
 * element under their alias, while three lists are written as repeated sibling elements with no
 * wrapping element. None of the fields carries @Mandatory, and XStream skips any field left null
 * when writing, so a partly filled cardholder serializes only what was set.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.Vehicle1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.CardholderAuthentication13;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.MobileData2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.PersonIdentification15;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.TransactionVerificationResult4;
import com.selveto.nexo.scap.casp.msgdef.message.components.postal.address.PostalAddress22;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO639LanguageCode;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class Cardholder16 implements Serializable {

	private static final long serialVersionUID = 1L;
	@XStreamAlias("Nm")
    public String name;
	@XStreamAlias("Id")
    public PersonIdentification15 identification;
	/**
	 * The billing and shipping addresses share the PostalAddress22 type and are told apart only by
	 * their element names, BllgAdr and ShppgAdr.
	 */
	@XStreamAlias("BllgAdr")
    public PostalAddress22 billingAddress;
	@XStreamAlias("ShppgAdr")
    public PostalAddress22 shippingAddress;
	@XStreamAlias("PrsnlData")
    public String personalData;
	@XStreamAlias("Lang")
    public ISO639LanguageCode language;
	@XStreamAlias("Vhcl")
    public Vehicle1 vehicle;
	@XStreamAlias("TripNb")
    public String tripNumber;
	/**
	 * Because the collection is implicit, each entry becomes its own Authntcn element directly
	 * inside the cardholder element. For example, two entries produce two sibling Authntcn
	 * elements.
	 */
	@XStreamImplicit(itemFieldName="Authntcn")
	@XStreamAlias("Authntcn")
    public List<CardholderAuthentication13> authentication;
	/**
	 * Also implicit: each verification result is written as a separate TxVrfctnRslt element in
	 * list order.
	 */
	@XStreamImplicit(itemFieldName="TxVrfctnRslt")
	@XStreamAlias("TxVrfctnRslt")
    public List<TransactionVerificationResult4> transactionVerificationResult;
	/**
	 * Each entry becomes a sibling MobData element. Treat a null list the same as one with no
	 * entries.
	 */
	@XStreamImplicit(itemFieldName="MobData")
	@XStreamAlias("MobData")
    public List<MobileData2> mobileData;
	
}
