/*
 * Maps Plus and Minus to a sign multiplier of 1 or -1.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.indicator;

public enum PlusOrMinusIndicator {
	Plus(1),
	Minus(-1);
	
	public final int sign;
	private PlusOrMinusIndicator(int sign) {
		this.sign = sign;
	}
}
