/*
 * Stateless abstract base that MACVerifyParameters extends to carry verification inputs.
 */
package com.newland.nsdk.core.api.internal.keymanager;

/**
 * 校验参数抽象类
 * 
 */
public abstract class VerifyParameters {

	/**
	 * 构造一个VerifyParameters抽象对象
	 */
	public VerifyParameters() {
		super();
	}
}
