/*
 * Reports a tag read count in a single ReadCount element.
 */
package com.selveto.nexo.scap.casp.msgdef.device.resps;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class DeviceNFCTagResponse1 implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * A Long wrapper rather than a primitive, so null means no count was supplied.
	 */
	@XStreamAlias("ReadCount")
	public Long readCount;

}
