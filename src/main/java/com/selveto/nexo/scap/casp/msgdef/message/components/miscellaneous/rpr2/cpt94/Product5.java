/*
 * Identifies one product by a mandatory code and an optional additional code, and can cap it by an
 * amount limit and by a quantity limit with its unit of measure. CardPaymentTransaction94 lists
 * these as additional available products.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.UnitOfMeasure6Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Product5 implements Serializable {

    private static final long serialVersionUID = 1L;
    @XStreamAlias("AddtlPdctCd")
    public String additionalProductCode;
    @XStreamAlias("AmtLmt")
    public ImpliedCurrencyAndAmount amountLimit;
    @Mandatory
    @XStreamAlias("PdctCd")
    public String productCode;
    /**
     * The quantity is a string, and no check here ties it to unitOfMeasure.
     */
    @XStreamAlias("QtyLmt")
    public String quantityLimit;
    @XStreamAlias("UnitOfMeasr")
    public UnitOfMeasure6Code unitOfMeasure;

}
