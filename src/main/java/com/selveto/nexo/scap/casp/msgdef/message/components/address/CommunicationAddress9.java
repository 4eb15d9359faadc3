/*
 * Groups optional contact details into one XStream-mapped element: a postal address plus phone,
 * email, URL, customer service and free-text contact strings. Each child element appears only when
 * its field is set.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.address;

import com.selveto.nexo.scap.casp.msgdef.message.components.postal.address.PostalAddress22;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * @联系方式
 *
 */
public class CommunicationAddress9 implements Serializable {

	/**
	 * Kept at 1L; changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 可选，地址信息
	 */
	@XStreamAlias("PstlAdr")
	public PostalAddress22 postalAddress;
	
	/**
	 * 可选，联系电话
	 */
	@XStreamAlias("Phne")
	public String phone;
	
	/**
	 * 可选，邮箱
	 */
	@XStreamAlias("Email")
	public String email;
	
	/**
	 * 可选，URL地址
	 */
	@XStreamAlias("URLAdr")
	public String urlAddress;
	
	/**
	 * 可选，客服号码
	 */
	@XStreamAlias("CstmrSvc")
	public String customerService;
	
	/**
	 * 可选，其他联系信息
	 */
	@XStreamAlias("AddtlCtctInf")
	public String additionalContactInformation;
	
}
