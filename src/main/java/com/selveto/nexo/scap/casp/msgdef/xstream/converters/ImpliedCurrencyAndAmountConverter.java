/*
 * Passes ImpliedCurrencyAndAmount values through as raw text in both directions, without
 * validating or converting the amount.
 */
package com.selveto.nexo.scap.casp.msgdef.xstream.converters;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.thoughtworks.xstream.converters.SingleValueConverter;

/**
 * {@link ImpliedCurrencyAndAmount} key 转换
 */
public class ImpliedCurrencyAndAmountConverter implements SingleValueConverter {
    @Override
    public String toString(Object obj) {
        // Objects of any other type serialize as an empty string.
        return (obj instanceof ImpliedCurrencyAndAmount) ? ((ImpliedCurrencyAndAmount) obj).value : "";
    }

    @Override
    public Object fromString(String str) {
        // Null or empty input yields null; any other text, including surrounding whitespace, is
        // kept untrimmed.
        return (str == null || str.isEmpty()) ? null : new ImpliedCurrencyAndAmount(str);
    }

    @Override
    public boolean canConvert(Class aClass) {
        return aClass == ImpliedCurrencyAndAmount.class;
    }
}
