/*
 * Two modes that choose whether a key acts on release or on press.
 */
package com.newland.nsdk.core.api.internal.pinentry;

public enum ClickMode {
	/**
	 * 弹起有效
	 */
	RELEASE,
	/**
	 * 按下有效
	 */
	PRESS
}
