/*
 * Maps ISO3NumericCurrencyCode values to and from text by matching against the
 * ISO4217ActiveCurrency constants.
 */
package com.selveto.nexo.scap.casp.msgdef.xstream.converters;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.ISO3NumericCurrencyCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.thoughtworks.xstream.converters.SingleValueConverter;

/**
 * {@link ISO3NumericCurrencyCode} key 转换
 */
public class ISO3NumericCurrencyCodeConverter implements SingleValueConverter {
    @Override
    public String toString(Object obj) {
        // Writes the code field of the wrapped constant; an object of any other type becomes an
        // empty string.
        return (obj instanceof ISO3NumericCurrencyCode) ? String.valueOf(((ISO3NumericCurrencyCode) obj).currency.code) : "";
    }

    @Override
    public Object fromString(String str) {
        if (str == null || str.isEmpty())
            return null;
        str = str.trim();
        if (str.length() != 3) {
            return null;
        } else {
            for (ISO4217ActiveCurrency c : ISO4217ActiveCurrency.values()) {
                // Accepts either the constant's code text or its enum name, but only when the
                // trimmed input is exactly three characters; the result carries the constant's
                // code, so a value read by name is written back in code form.
                if (c.code.equals(str) || (c.name().equals(str))) {
                    final ISO3NumericCurrencyCode currencyCode = new ISO3NumericCurrencyCode(c);
                    currencyCode.code = c.code;
                    return currencyCode;
                }
            }
            return null;
        }
    }

    @Override
    public boolean canConvert(Class aClass) {
        return aClass == ISO3NumericCurrencyCode.class;
    }
}
