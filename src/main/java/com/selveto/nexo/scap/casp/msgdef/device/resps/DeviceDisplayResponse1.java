/*
 * Wraps a display reply as a list of OutputResult1 entries. XStream writes each item as a repeated
 * OutptRslt element with no enclosing wrapper element, and the list is marked @Mandatory.
 */
package com.selveto.nexo.scap.casp.msgdef.device.resps;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * 终端显示的响应
 */
public class DeviceDisplayResponse1 implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 输出结果列表
	 */
	@Mandatory
	@XStreamAlias("OutptRslt")
	@XStreamImplicit(itemFieldName = "OutptRslt")
	public List<OutputResult1> outputResult;
	
}
