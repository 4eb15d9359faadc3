/*
 * Identifies one product by a mandatory product code and an optional additional code;
 * CardPaymentTransaction94 uses it for both its allowed and not-allowed product lists.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Product4 implements Serializable {

    private static final long serialVersionUID = 1L;
    @XStreamAlias("AddtlPdctCd")
    public String additionalProductCode;
    @Mandatory
    @XStreamAlias("PdctCd")
    public String productCode;

}
