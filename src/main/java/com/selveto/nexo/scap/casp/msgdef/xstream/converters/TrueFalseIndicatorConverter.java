/*
 * Reads Boolean fields from "1"/"0" or case-insensitive "true"/"false" and writes them back as
 * "true" or "false".
 */
package com.selveto.nexo.scap.casp.msgdef.xstream.converters;

import com.thoughtworks.xstream.converters.SingleValueConverter;

/**
 * {@link Boolean} key 转换
 */
public class TrueFalseIndicatorConverter implements SingleValueConverter {

    @Override
    public String toString(Object o) {
        // Writing never produces "1" or "0", so an input of "1" comes back out as "true".
        return (!(o instanceof Boolean)) ? "" : o.toString();
    }

    @Override
    public Object fromString(String s) {
        if (s == null || s.isEmpty())
            return null;
        s = s.trim();
        if ("1".equals(s) || s.equalsIgnoreCase("true")) {
            return Boolean.TRUE;
        } else if ("0".equals(s) || s.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        }
        // Any other text, such as "yes", becomes null instead of failing.
        return null;
    }

    @Override
    public boolean canConvert(Class aClass) {
        // Matches only the Boolean class, not the primitive boolean type.
        return aClass == Boolean.class;
    }
}
