/*
 * Status of one acquirer host: the acquirer identifier, marked @Mandatory, and an optional
 * reachability flag that stays null when not set.
 */
package com.selveto.nexo.scap.casp.msgdef.session.resp;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * @description 这是 nexo 中的：HostStatus1
 *
 */
public class HostStatus1 implements Serializable {

	private static final long serialVersionUID = 1L;

	@Mandatory
	@XStreamAlias("AcqrrId")
	public String acquirerIdentification;

	@XStreamAlias("Rchbl")
	public Boolean reachable;

}
