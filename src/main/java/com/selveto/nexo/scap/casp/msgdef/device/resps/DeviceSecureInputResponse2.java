/*
 * Carries the cardholder PIN block of a secure input reply as an OnLinePIN7 under CrdhldrPIN. The
 * field is not marked @Mandatory and may be null.
 */
package com.selveto.nexo.scap.casp.msgdef.device.resps;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.ca13.OnLinePIN7;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 安全输入响应
 */
public class DeviceSecureInputResponse2 implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 联机PIN码
	 */
	@XStreamAlias("CrdhldrPIN")
	public OnLinePIN7 cardholderPIN;
	
}
