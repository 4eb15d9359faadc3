/*
 * Holds a card casting outcome as one boolean under CastRslt; being primitive, it reads false when
 * unset.
 */
package com.selveto.nexo.scap.casp.msgdef.device.resps;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 铸卡响应
 */
public class DeviceCastingResponse1 implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 铸卡结果
	 */
	@XStreamAlias("CastRslt")
	public boolean castingResult;
	
}
