/*
 * Holds network connection settings for XStream: a security profile, lists of raw server and
 * client certificates and server certificate identifiers, a NetworkParameters9 address, a user
 * name and an access code. All of these fields are optional.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.network.access;

import com.selveto.nexo.scap.casp.msgdef.message.components.network.access.np7.NetworkParameters9;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class NetworkParameters7 implements Serializable {
    private static final long serialVersionUID = 1L;

	@XStreamAlias("SctyPrfl")
	public String securityProfile;

	@XStreamAlias("SvrCert")
	@XStreamImplicit(itemFieldName = "SvrCert")
	public List<byte[]> serverCertificate;

	@XStreamAlias("ClntCert")
	@XStreamImplicit(itemFieldName = "ClntCert")
	public List<byte[]> clientCertificate;

	@XStreamAlias("SvrCertIdr")
	@XStreamImplicit(itemFieldName = "SvrCertIdr")
	public List<byte[]> serverCertificateIdentifier;

	@XStreamAlias("Adr")
	public NetworkParameters9 address;

	@XStreamAlias("UsrNm")
	public String userName;

	/**
	 * Raw bytes; a null value is simply omitted from the XML.
	 */
	@XStreamAlias("AccsCd")
	public byte[] accessCode;

}
