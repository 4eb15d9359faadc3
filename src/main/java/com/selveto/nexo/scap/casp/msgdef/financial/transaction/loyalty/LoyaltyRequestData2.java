/*
 * Holds one loyalty data entry: an optional customer order reference kept as plain text, an
 * optional loyalty account and an optional LoyaltyAmount1. Payment, reversal and loyalty requests
 * each keep a list of these entries.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.loyalty;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.LoyaltyAccount2;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Loyalty array data
 */
public class LoyaltyRequestData2 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * [0..1], CustomerOrder, CustomerOrderIdentification
     */
    @XStreamAlias("CstmrOrdr")
    public String customerOrder;

    /**
     * [0..1], LocalFinancialProductIdentifier
     */
    @XStreamAlias("Acct")
    public LoyaltyAccount2 account;

    /**
     * [0..1], LoyaltyAmount
     */
    @XStreamAlias("Amt")
    public LoyaltyAmount1 amount;

}
