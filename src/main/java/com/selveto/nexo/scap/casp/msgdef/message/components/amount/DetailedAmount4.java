/*
 * Pairs a mandatory amount with an optional label. The class and its two-argument constructor are
 * both marked deprecated.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.amount;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Classes that use this type, such as DetailedAmount15 with its four lists, get compiler
 * deprecation warnings.
 */
@Deprecated
public class DetailedAmount4 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 必须，金额
     */
    @XStreamAlias("Amt")
    @Mandatory
    public ImpliedCurrencyAndAmount amount;
    
    /**
     * 可选，标签
     */
    @XStreamAlias("Labl")
    public String label;

    public DetailedAmount4() {
    }

    @Deprecated
    public DetailedAmount4(ImpliedCurrencyAndAmount amount, String label) {
        // Assigns both fields exactly as passed, without checking either of them.
        this.amount = amount;
        this.label = label;
    }

}
