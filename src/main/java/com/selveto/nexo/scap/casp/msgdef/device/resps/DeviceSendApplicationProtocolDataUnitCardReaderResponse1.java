/*
 * Returns the result of sending an APDU to a card reader. The card status bytes go under CardSts
 * and are marked @Mandatory; the response data bytes under Data are optional.
 */
package com.selveto.nexo.scap.casp.msgdef.device.resps;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 发送APDU的响应
 */
public class DeviceSendApplicationProtocolDataUnitCardReaderResponse1 implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 状态
	 */
	@Mandatory
	@XStreamAlias("CardSts")
	public byte[] cardStatus;
	
	/**
	 * 数据
	 */
	@XStreamAlias("Data")
	public byte[] data;
}
