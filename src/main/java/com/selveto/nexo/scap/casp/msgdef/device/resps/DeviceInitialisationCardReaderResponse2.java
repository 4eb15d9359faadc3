/*
 * Describes a card reader initialisation reply with four parts: optional extra bytes, the card
 * entry mode, card information, and the chip reset data. The nested ICCResetData1 holds the chip
 * reset data as raw ATR bytes and card-status bytes. Each field maps to a short XML element name
 * through @XStreamAlias, and none is marked @Mandatory, so any of them may be null.
 */
package com.selveto.nexo.scap.casp.msgdef.device.resps;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardDataReading8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * 初始化插卡阅读器响应
 */
public class DeviceInitialisationCardReaderResponse2 implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 额外信息
	 */
	@XStreamAlias("AddtlInf")
	public byte[] additionalInformation;
	
	/**
	 * 卡输入模式
	 */
	@XStreamAlias("CardNtryMd")
	public CardDataReading8Code cardEntryMode;

	/**
	 * 卡信息
	 */
	@XStreamAlias("CardInfo")
	public CardInfo cardInfo;
	
	/**
	 * 集成电路重置数据
	 */
	@XStreamAlias("ICCRstData")
	public ICCResetData1 iccResetData;
	
	/**
	 * 集成电路重置数据
	 */
	public static class ICCResetData1 implements Serializable{
		private static final long serialVersionUID = 1L;
		
		/**
		 * ATR值
		 */
		@XStreamAlias("ATRVal")
		public byte[]  aTRValue;
		
		/**
		 * 卡状态
		 */
		@XStreamAlias("CardSts")
		public byte[] cardStatus;
		
	}
}
