/*
 * Carries card data in plain form as optional string elements for XStream mapping: PAN, sequence
 * number, service code, dates, cardholder name, CVV2 and three track strings.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * @卡数据信息
 *
 */
public class PlainCardData15 implements Serializable {

	/**
	 * Every field is a String with no format check here, so dates and track contents pass through
	 * exactly as set.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 可选，主账号
	 */
	@XStreamAlias("PAN")
	public String pan;
	
	/**
	 * 可选，卡片序号
	 */
	@XStreamAlias("CardSeqNb")
	public String cardSequenceNumber;
	
	/**
	 * 可选，服务码
	 */
	@XStreamAlias("SvcCd")
	public String serviceCode;
	
	/**
	 * 可选，生效日期
	 */
	@XStreamAlias("FctvDt")
	public String effectiveDate;
	
	/**
	 * 可选，失效日期
	 */
	@XStreamAlias("XpryDt")
	public String expiryDate;
	
	/**
	 * 可选，卡持有人姓名
	 */
	@XStreamAlias("CrdhldrNm")
	public String cardholderName;
	
	/**
	 * 可选，安全码
	 */
	@XStreamAlias("Cvv2")
	public String cvv2;
	
	/**
	 * 可选，一磁道数据
	 */
	@XStreamAlias("Trck1")
	public String track1;
	
	/**
	 * 可选，二磁道数据
	 */
	@XStreamAlias("Trck2")
	public String track2;
	
	/**
	 * 可选，三磁道数据
	 */
	@XStreamAlias("Trck3")
	public String track3;

}
