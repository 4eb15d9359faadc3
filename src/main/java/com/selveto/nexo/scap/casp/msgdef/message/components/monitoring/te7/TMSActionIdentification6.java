/*
 * Names a terminal-management action for XStream: a required action-type code and an optional
 * DataSetIdentification8. TMSEvent7 nests this type under ActnId.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.monitoring.te7;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.DataSetIdentification8;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.TerminalManagementAction4Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class TMSActionIdentification6 implements Serializable {
    private static final long serialVersionUID = 1L;

	@Mandatory
	@XStreamAlias("ActnTp")
	public TerminalManagementAction4Code actionType;

	@XStreamAlias("DataSetId")
	public DataSetIdentification8 dataSetIdentification;

}
