/*
 * Describes a contact trigger as XStream-mapped fields: a contact level code, an identifier and an
 * optional date-time. It also checks one rule that spans two fields, through NexoConstraint.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.ar14;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.TMSContactLevel1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class TMSTrigger1 implements NexoConstraint, Serializable {
    private static final long serialVersionUID = 1L;

	@Mandatory
	@XStreamAlias("TMSCtctLvl")
	public TMSContactLevel1Code tmsContactLevel;

	@Mandatory
	@XStreamAlias("TMSId")
	public String tmsIdentification;

	@XStreamAlias("TMSCtctDtTm")
	public ISODateTime tmsContactDateTime;

    /**
     * Returns false only when the level is DTIM and no date-time is set. For example, DTIM with a
     * null date-time fails, while any other level, including a null level, passes.
     */
    @Override
	public boolean checkNexoConstraint() {
		// A contact at a given date and time requires the contact date and time
        return tmsContactLevel != TMSContactLevel1Code.DTIM || tmsContactDateTime != null;
	}

}
