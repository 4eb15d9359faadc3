/*
 * Records the outcome of one terminal-management action for XStream. It holds a nested
 * TMSActionIdentification6 naming the action, a result code and a time stamp, all marked
 * @Mandatory, plus optional error text and a terminal-manager identifier.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.monitoring;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.monitoring.te7.TMSActionIdentification6;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.TerminalManagementActionResult4Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class TMSEvent7 implements Serializable {
    private static final long serialVersionUID = 1L;

	@Mandatory
	@XStreamAlias("ActnId")
	public TMSActionIdentification6 actionIdentification;

	@Mandatory
	@XStreamAlias("Rslt")
	public TerminalManagementActionResult4Code result;

	/**
	 * Free text; nothing in this class ties its presence to a particular result code.
	 */
	@XStreamAlias("AddtlErrInf")
	public String additionalErrorInformation;

	@XStreamAlias("TermnlMgrId")
	public String terminalManagerIdentification;

	@Mandatory
	@XStreamAlias("TmStmp")
	public ISODateTime timeStamp;

}
