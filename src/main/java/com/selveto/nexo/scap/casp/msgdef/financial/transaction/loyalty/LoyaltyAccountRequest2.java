/*
 * Carries an optional loyalty account and an optional customer order for a loyalty account
 * request, each bound by XStream to a short element name.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.loyalty;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CustomerOrder1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.LoyaltyAccount2;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Loyalty account request information.
 */
public class LoyaltyAccountRequest2 implements Serializable {

    /**
     * Fixed serialization version; Java deserialization rejects a stream written with a different
     * value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * [0..1], LocalFinancialProductIdentifier
     */
    @XStreamAlias("Acct")
    public LoyaltyAccount2 account;

    /**
     * [0..1], Customer order
     */
    @XStreamAlias("CstmrOrdr")
    public CustomerOrder1 customerOrder;

}
