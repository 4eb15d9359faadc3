/*
 * Holds an amount string with an optional label for XStream mapping.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.amount;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Because amount has no XStreamAlias, XStream names its element after the field itself, amount,
 * while label is written as Labl.
 */
public class DetailedAmount implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 必须，金额
     */
    @Mandatory
    public String amount;
    
    /**
     * 可选，标签
     */
    @XStreamAlias("Labl")
    public String label;

    public DetailedAmount() {
    }

    /**
     * Assigns both values as given, with no null or format check.
     */
    public DetailedAmount(String amount, String label) {
        this.amount = amount;
        this.label = label;
    }

}
