/*
 * Describes one data set the terminal asks for, mapped to XML by XStream aliases. Only the
 * identification is marked @Mandatory. The protected and plain delegation proofs, the session key
 * and both challenges are optional.
 */
package com.selveto.nexo.scap.casp.msgdef.session.resp;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.DataSetIdentification8;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ContentInformationType23;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.CryptographicKey14;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * @description 这是 nexo 中的：DataSetRequest1
 *
 */
public class DataSetRequest1 implements Serializable {

	private static final long serialVersionUID = 1L;

	@Mandatory
	@XStreamAlias("Id")
	public DataSetIdentification8 identification;

	@XStreamAlias("PrtctdDlgtnProof")
	public ContentInformationType23 protectedDelegationProof;

	/**
	 * These are raw bytes, which XStream's default byte-array converter writes as Base64 text.
	 */
	@XStreamAlias("DlgtnProof")
	public byte[] delegationProof;

	@XStreamAlias("SsnKey")
	public CryptographicKey14 sessionKey;

	@XStreamAlias("POIChllng")
	public byte[] poiChallenge;

	@XStreamAlias("TMChllng")
	public byte[] tmChallenge;

}
