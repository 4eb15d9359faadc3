/*
 * Records what the loyalty management system returned for an authorisation: a server
 * identification, an approval code, a structured loyalty transaction identifier and a host
 * reconciliation identification. All four are optional, and the three plain strings get no length
 * or format check in this class.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.loyalty;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Data about the authorisation from the loyalty management system
 */
public class LoyaltyServerData1 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * [0..1], LoyaltyServerIdentification, GenericIdentification
     */
    @XStreamAlias("LltySvrId")
    public String loyaltyServerIdentification;

    /**
     * [0..1], LoyaltyAuthorisationCode, ApprovalCode
     */
    @XStreamAlias("ApprvlCd")
    public String approvalCode;

    /**
     * [0..1], LoyaltyTransactionIdentification, TransactionIdentifier
     */
    @XStreamAlias("LltyTxId")
    public TransactionIdentifier1 loyaltyTransactionIdentification;

    /**
     * [0..1], HostReconciliationId, GenericIdentification
     */
    @XStreamAlias("HstRcncltnId")
    public String hostReconciliationIdentification;

}
