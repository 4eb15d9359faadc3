/*
 * Holds the raw bytes received in reply to a transmitted message, under RcvdMsg, and null when
 * that element is absent.
 */
package com.selveto.nexo.scap.casp.msgdef.device.resps;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 传输信息的响应
 */
public class DeviceTransmitMessageResponse1 implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 接收的信息
	 */
	@XStreamAlias("RcvdMsg")
	public byte[] receivedMessage;
	
}
