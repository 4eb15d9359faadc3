package com.selveto.hyperterminal.data.exchange;

/**
 * Named in the @TypeConverters of casp_exchange_msg. Every column of that table is a plain
 * string or number, so no conversion is needed and the DAO requires none.
 */
public class UndecodeListTypeConverter {
}
