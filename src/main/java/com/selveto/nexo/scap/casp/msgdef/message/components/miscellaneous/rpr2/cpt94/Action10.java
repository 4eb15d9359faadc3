/*
 * Describes one action for the terminal to take, with a mandatory action type and an optional
 * message, and checks through NexoConstraint that a display action brings its message.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ActionType9Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Action10 implements NexoConstraint, Serializable {

    private static final long serialVersionUID = 1L;
    @Mandatory
    @XStreamAlias("ActnTp")
    public ActionType9Code actionType;
    @XStreamAlias("MsgToPres")
    public ActionMessage7 messageToPresent;

    /**
     * Only ActionType9Code.DISP adds a rule. DISP with messageToPresent null gives false, and DISP
     * with a message gives true. Any other type, or a null actionType, gives true, because null
     * never equals DISP.
     */
    @Override
    public boolean checkNexoConstraint() {
        return this.actionType == ActionType9Code.DISP ? messageToPresent != null : true;
    }
}
