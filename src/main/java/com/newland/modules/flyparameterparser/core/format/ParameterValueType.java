package com.newland.modules.flyparameterparser.core.format;

/**
 * JSON V1 参数值的 "type" 名称，按名称大小写精确匹配。
 */
public enum ParameterValueType {
    STRING,
    HEX,
    TIME,
    DATE,
    DATETIME,
    STRING_TEXT,
    HEX_TEXT,
    NUMBER,
    BOOLEAN,
    REFERENCE,
    FILE
}
