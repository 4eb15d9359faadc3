/*
 * Pairs an acquirer identification with a parameters version string as one XStream-mapped element,
 * and both parts are optional.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.acquirer;

import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * @收单机构
 *
 */
public class Acquirer10 implements Serializable {

	/**
	 * Changing this value breaks Java deserialization of instances that were serialized earlier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 可选，收单机构标识
	 */
	@XStreamAlias("Id")
	public GenericIdentification177 identification;
	
	/**
	 * 可选，收单机构参数版本
	 */
	@XStreamAlias("ParamsVrsn")
	public String parametersVersion;

}
