package com.newland.modules.flyparameterparser.core.format;

/**
 * 参数文件格式类型：ASN1、JSON V1（paramValues 描述体）、JSON（V2，普通 JSON）、XML。
 */
public enum ParameterFormatType {
    ASN1,
    JSONV1,
    JSON,
    XML
}
