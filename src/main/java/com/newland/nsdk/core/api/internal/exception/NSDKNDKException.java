/*
 * Exception for native-call failures. The no-argument constructor sets a fixed default message,
 * and the other constructors pass their values to the base class.
 */
package com.newland.nsdk.core.api.internal.exception;

import com.newland.nsdk.core.api.common.exception.NSDKException;

/**
 * NSDK Native调用异常基类
 * 
 */
public class NSDKNDKException extends NSDKException {

	public NSDKNDKException() {
		super();
		message = "NAPI/NDK error";
	}

	public NSDKNDKException(String message) {
		super(message);
	}

	public NSDKNDKException(int errorCode, String message) {
		super(errorCode, message);
	}
}
