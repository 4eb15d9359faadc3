/*
 * Holds connection and security settings for XStream: a security profile, three lists of raw
 * certificate bytes, a DeviceAccessParameters address, a user name and an access code. All of
 * these fields are optional.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.network.access;

import com.selveto.nexo.scap.casp.msgdef.message.components.network.access.np7.DeviceAccessParameters;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class CrossDeviceParameters implements Serializable {
    private static final long serialVersionUID = 1L;

	@XStreamAlias("SctyPrfl")
	public String securityProfile;

	/**
	 * Each byte array becomes its own SvrCert element with no wrapper element; the next two lists
	 * work the same way.
	 */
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
	public DeviceAccessParameters address;

	@XStreamAlias("UsrNm")
	public String userName;

	/**
	 * A single byte array, not a list; XStream leaves the element out when this is null.
	 */
	@XStreamAlias("AccsCd")
	public byte[] accessCode;

}
