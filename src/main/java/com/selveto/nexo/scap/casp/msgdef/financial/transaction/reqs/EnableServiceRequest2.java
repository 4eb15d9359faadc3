/*
 * Asks to enable services for a transaction action, with optional display output;
 * checkNexoConstraint ties the enabled service to the action and limits it to three codes.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.TransactionAction1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService2Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Enable service request
 */
public class EnableServiceRequest2 implements NexoConstraint, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * [1..1], TransactionAction
     */
    @Mandatory
    @XStreamAlias("TxActn")
    public TransactionAction1Code transactionAction;

    /**
     * [0..1], ServiceType
     */
    @XStreamAlias("SvcsNbld")
    public RetailerService2Code servicesEnabled;

    /**
     * [0..1], ActionMessage
     */
    @XStreamAlias("DispOutpt")
    public ActionMessage7 displayOutput;

    /**
     * ServicesEnabled must be present if and only if TransactionAction is Start.
     * <p></p>
     * When present, it must be {@link RetailerService2Code#FSPQ}, {@link RetailerService2Code#FSLQ}
     * or {@link RetailerService2Code#FSAQ}.
     *
     * @return checkNexoConstraint
     */
    @Override
    public boolean checkNexoConstraint() {
        // == and != bind tighter than ^, so this reads as (action is STAR) XOR (service present):
        // STAR with no service, or a non-STAR action with a service, yields true and fails.
        if (transactionAction == TransactionAction1Code.STAR ^ servicesEnabled != null) {
            return false;
        }
        // Reached only when both sides agree: STAR with FSLQ passes, STAR with any other code
        // fails, and a non-STAR or null action with no service passes.
        return servicesEnabled == null || servicesEnabled == RetailerService2Code.FSPQ
                || servicesEnabled == RetailerService2Code.FSLQ
                || servicesEnabled == RetailerService2Code.FSAQ;
    }
}
