/*
 * Holds the inputs for checking a MAC: the algorithm, the symmetric key, the IV, and the original
 * data the MAC was computed over. Every field starts as null. Each setter stores the given
 * reference and each getter returns it unchanged, so the arrays are shared with the caller rather
 * than copied.
 */
package com.newland.nsdk.core.api.internal.keymanager;

import com.newland.nsdk.core.api.common.crypto.MACType;
import com.newland.nsdk.core.api.common.keymanager.SymmetricKey;

/**
 * MAC校验所用到的参数信息
 *
 */
public class MACVerifyParameters extends VerifyParameters {
	/**
	 * MAC算法
	 */
	private MACType macType;
	/**
	 * 校验MAC使用的密钥
	 */
	private SymmetricKey macKeyInfo;
	/**
	 * IV向量信息
	 */
	private byte[] iv;
	/**
	 * 待校验的MAC对应的原文数据
	 */
	private byte[] macData;

	public byte[] getIv() {
		return iv;
	}

	public byte[] getMacData() {
		return macData;
	}

	public SymmetricKey getMacKeyInfo() {
		return macKeyInfo;
	}

	public MACType getMacType() {
		return macType;
	}

	public void setIv(byte[] iv) {
		this.iv = iv;
	}

	public void setMacData(byte[] macData) {
		this.macData = macData;
	}

	public void setMacKeyInfo(SymmetricKey macKeyInfo) {
		this.macKeyInfo = macKeyInfo;
	}

	public void setMacType(MACType macType) {
		this.macType = macType;
	}
}
