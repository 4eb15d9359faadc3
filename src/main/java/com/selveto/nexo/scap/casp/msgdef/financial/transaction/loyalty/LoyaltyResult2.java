/*
 * Reports a loyalty transaction result: a required account, marked @Mandatory for its 1..1
 * cardinality, plus an optional amount, optional rebates and optional loyalty server data. It
 * nests LoyaltyAmount1, LoyaltyRebates1 and LoyaltyServerData1 as the child elements Amt, Rbts and
 * SvrData.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.loyalty;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.LoyaltyAccount2;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Loyalty transaction result information.
 */
public class LoyaltyResult2 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * [1..1], LocalFinancialProductIdentifier
     */
    @Mandatory
    @XStreamAlias("Acct")
    public LoyaltyAccount2 account;

    /**
     * [0..1], LoyaltyAmount
     */
    @XStreamAlias("Amt")
    public LoyaltyAmount1 amount;

    /**
     * [0..1], Rebates
     */
    @XStreamAlias("Rbts")
    public LoyaltyRebates1 rebates;

    /**
     * [0..1], LoyaltyServerData, LoyaltyServerData1
     */
    @XStreamAlias("SvrData")
    public LoyaltyServerData1 serverData;

}
