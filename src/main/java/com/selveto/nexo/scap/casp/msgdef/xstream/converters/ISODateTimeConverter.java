/*
 * Carries ISODateTime text unchanged in both directions, with no parsing or format check.
 */
package com.selveto.nexo.scap.casp.msgdef.xstream.converters;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.converters.SingleValueConverter;

/**
 * {@link ISODateTime} key 转换
 */
public class ISODateTimeConverter implements SingleValueConverter {
    @Override
    public boolean canConvert(Class aClass) {
        return aClass == ISODateTime.class;
    }

    @Override
    public String toString(Object obj) {
        return (obj instanceof ISODateTime) ? ((ISODateTime) obj).value : "";
    }

    @Override
    public Object fromString(String str) {
        // Null or empty input gives null, so the field stays unset rather than holding an empty
        // value.
        return (str == null || str.isEmpty()) ? null : new ISODateTime(str);
    }
}
