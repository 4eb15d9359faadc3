/*
 * Keeps an amount both as source text and as a parsed Double. The static comparisons let any
 * missing side pass, and isValid looks only at the Double.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount;

import com.selveto.nexo.base.utils.FormatUtils;
import com.selveto.nexo.scap.casp.msgdef.base.DataTypeValidate;

import java.io.Serializable;

public class ImpliedCurrencyAndAmount implements DataTypeValidate, Serializable {
    private static final long serialVersionUID = 1L;
    public String value;
    public Double amount;

    public ImpliedCurrencyAndAmount(){

    }
    /**
     * A null argument leaves value as an empty string; amount is whatever FormatUtils parses from
     * the raw argument.
     */
    public ImpliedCurrencyAndAmount(String amount){
        this.value = amount==null?"":amount;
        this.amount = FormatUtils.formatStringToDouble(amount);
    }

    /**
     * The argument must be non-null, because its toString fills value.
     */
    public ImpliedCurrencyAndAmount(Double amount){
        this.amount = amount;
        this.value = amount.toString();
    }

    /**
     * A null operand or amount returns true; otherwise both are unboxed, so 10.0 against 10.0
     * gives true.
     */
    public static boolean isGreaterOrEqualThan(ImpliedCurrencyAndAmount amount1,ImpliedCurrencyAndAmount amount2){
        if(amount1 == null || amount2==null||amount1.amount==null||amount2.amount==null){
            return true;
        }
        return amount1.amount >=amount2.amount;
    }
    public static boolean isLessOrEqualThan(ImpliedCurrencyAndAmount amount1,ImpliedCurrencyAndAmount amount2){
        if(amount1 == null || amount2==null||amount1.amount==null||amount2.amount==null){
            return true;
        }
        return amount1.amount <=amount2.amount;
    }

    @Override
    public boolean isValid() {
        return amount!=null?true:false;
    }
}
