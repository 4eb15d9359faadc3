/*
 * Reply to a print command that holds only the document qualifier. It is a ReceiptOutputTarget
 * written under DocQlfr, and it is the single field marked @Mandatory.
 */
package com.selveto.nexo.scap.casp.msgdef.device.resps;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 打印的响应
 */
public class DevicePrintResponse1 implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 文件
	 */
	@Mandatory
	@XStreamAlias("DocQlfr")
	public ReceiptOutputTarget documentQualifier;
	
}
