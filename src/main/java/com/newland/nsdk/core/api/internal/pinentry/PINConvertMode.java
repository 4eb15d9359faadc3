/*
 * Chooses whether a PIN block conversion only converts or converts and then verifies.
 */
package com.newland.nsdk.core.api.internal.pinentry;

public enum PINConvertMode {
	/**
	 * 仅转换
	 */
	ONLY_CONVERT,
	/**
	 * 转换并校验
	 */
	CONVERT_VERIFY
}
