/*
 * Describes one output command's outcome: the output device it targeted, the kind of information
 * it carries, and the response. All three fields are marked @Mandatory. The class alias
 * OutputResult names it when XStream writes it without a field alias. The same type serves both
 * the list in DeviceDisplayResponse1 and the single outputResult field of DeviceInputResponse2.
 */
package com.selveto.nexo.scap.casp.msgdef.device.resps;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.InformationQualify1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 响应请求的消息类的一部分，该消息类包含由POI服务器执行的阅读器命令的结果
 */
@XStreamAlias("OutputResult")
public class OutputResult1 implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 通过OutputContent专门输出的设备
	 */
	@Mandatory
	@XStreamAlias("DvcTp")
	public ReceiptOutputTarget deviceType;

	/**
	 * 通知类型的限定符，输出通知，状态报告或输出命令结果
	 */
	@Mandatory
	@XStreamAlias("InfQlfr")
	public InformationQualify1Code informationQualifier;

	/**
	 * 输出命令的响应
	 */
	@Mandatory
	@XStreamAlias("Rspn")
	public ResponseType9 response;
}
