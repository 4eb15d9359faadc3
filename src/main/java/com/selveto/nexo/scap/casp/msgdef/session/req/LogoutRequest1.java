/*
 * A logout request with one optional flag, mapped to the MntncAllwd element; a null value leaves
 * that element out.
 */
package com.selveto.nexo.scap.casp.msgdef.session.req;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * @description 这是 nexo 中的：LogoutRequest1
 *
 */
public class LogoutRequest1 implements Serializable {

	private static final long serialVersionUID = 1L;

	@XStreamAlias("MntncAllwd")
	public Boolean maintenanceAllowed;

}
