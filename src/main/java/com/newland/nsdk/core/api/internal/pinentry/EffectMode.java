/*
 * Two modes that choose whether an effect triggers on release or on press.
 */
package com.newland.nsdk.core.api.internal.pinentry;

public enum EffectMode {
	/**
	 * 弹起有效
	 */
	RELEASE,
	/**
	 * 按下有效
	 */
	PRESS
}
