/*
 * Maps ISO3NumericCountryCode values to and from three-digit numeric text by looking the number up
 * among the ISO3166CountryCode constants.
 */
package com.selveto.nexo.scap.casp.msgdef.xstream.converters;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.ISO3NumericCountryCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO3166CountryCode;
import com.thoughtworks.xstream.converters.SingleValueConverter;

import java.util.Locale;

/**
 * {@link ISO3NumericCountryCode} key 转换
 */
public class ISO3NumericCountryCodeConverter implements SingleValueConverter {

    @Override
    public String toString(Object obj) {
        // Zero-pads to three digits, e.g. a country code of 36 becomes "036"; an object of any
        // other type becomes an empty string.
        return (obj instanceof ISO3NumericCountryCode) ? String.format(Locale.ROOT, "%03d", ((ISO3NumericCountryCode) obj).country.countryCode) : "";
    }

    @Override
    public Object fromString(String str) {
        if (str == null || str.isEmpty())
            return null;
        str = str.trim();
        // Length is checked after trimming, so " 036 " is accepted but "36" is not.
        if (str.length() != 3) {
            return null;
        } else {
            try {
                // Non-numeric text such as "0A6" throws here, is printed and ends in null; a
                // number with no matching constant also gives null.
                final Integer i = Integer.valueOf(str);
                for (ISO3166CountryCode c : ISO3166CountryCode.values()) {
                    if (c.countryCode == i) {
                        final ISO3NumericCountryCode countryCode = new ISO3NumericCountryCode(c);
                        countryCode.code = i;
                        return countryCode;
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    @Override
    public boolean canConvert(Class aClass) {
        return aClass == ISO3NumericCountryCode.class;
    }

}
