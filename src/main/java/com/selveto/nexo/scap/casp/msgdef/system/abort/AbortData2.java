/*
 * Abort details placed inside SystemAbort3. They carry the reason, optional exchange and
 * transaction references, a success flag and an optional display message. checkNexoConstraint adds
 * a rule on that display message beyond the presence of fields.
 */
package com.selveto.nexo.scap.casp.msgdef.system.abort;

import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOICapsuledReqBean;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.InformationQualify1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * @description 这是 nexo 中的：AbortData2
 *
 */
public class AbortData2 extends BaseSaleToPOICapsuledReqBean
		implements NexoConstraint, Serializable {

	private static final long serialVersionUID = 1L;

	@Mandatory
	@XStreamAlias("AbrtRsn")
	public String abortReason;

	@XStreamAlias("XchgId")
	public String exchangeIdentification;

	@XStreamAlias("RefId")
	public String transactionReference;

	@XStreamAlias("TxSucss")
	public Boolean transactionSuccess;
	
	@XStreamAlias("DispOutpt")
	public ActionMessage7 displayOutput;
	
	/**
	 * Returns true when no display message is set. Otherwise the message needs both destination
	 * MDSP and qualifier ERRO. For example, a message aimed at another target, or one with a null
	 * destination, returns false.
	 */
	@Override
	public boolean checkNexoConstraint() {
		
		if (this.displayOutput != null) {
			
			if (this.displayOutput.messageDestination != ReceiptOutputTarget.MDSP) {
				
				return false;
			}
			
			// This check is reached only after the destination check has passed.
			if (this.displayOutput.informationQualifier != InformationQualify1Code.ERRO) {
				
				return false;
			}
		}
		
		return true;
	}

}
