/*
 * Holds the outcome of parsing a parameter file: named files, header and body maps, and the
 * detected format type, each exposed through plain getters and setters.
 */
package com.newland.modules.flyparameterparser.core.model;

import com.newland.modules.flyparameterparser.core.format.ParameterFormatType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 参数文件解析结果.
 * 
 */
public class ParameterFileParserResult {

    // 文件列表
    private Map<String, File> fileMap = new HashMap<String, File>();

    // 事由头列表
    private Map headerMap = new HashMap();

    // 事由体列表
    private Map bodyMap = new HashMap();

    // 参数文件格式类型
    private ParameterFormatType parameterFormatType;

    public Map<String, File> getFileMap() {
        return fileMap;
    }

    /**
     * The caller's map is stored as is, so later changes by the caller show through getFileMap;
     * getFileContainers hands out a copy instead.
     */
    public void setFileMap(Map<String, File> fileMap) {
        this.fileMap = fileMap;
    }

    public Map getHeaderMap() {
        return headerMap;
    }

    public void setHeaderMap(Map headerMap) {
        this.headerMap = headerMap;
    }

    public Map getBodyMap() {
        return bodyMap;
    }

    public void setBodyMap(Map bodyMap) {
        this.bodyMap = bodyMap;
    }

    public ParameterFormatType getParameterFormatType() {
        return parameterFormatType;
    }

    public void setParameterFormatType(ParameterFormatType parameterFormatType) {
        this.parameterFormatType = parameterFormatType;
    }

    /**
     * 解析结果附带的文件容器列表（文件列表的副本）.
     */
    public Map<String, File> getFileContainers() {
        // Shallow copy: adding or removing keys in the result leaves fileMap untouched, but the
        // File objects are shared.
        Map<String, File> fileContainers = new HashMap<String, File>();
        fileContainers.putAll(this.fileMap);
        return fileContainers;
    }
}
