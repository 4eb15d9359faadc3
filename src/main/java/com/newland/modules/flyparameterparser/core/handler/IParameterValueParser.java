package com.newland.modules.flyparameterparser.core.handler;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * 参数处理接口。
 *
 */
public interface IParameterValueParser {
    /**
     * 加载其它子节点解析器。
     * @param parameterMap
     * @return
     */
    IParameterValueParser loadParamValueParser(Map parameterMap);

    /**
     * 获取字符串。
     *
     * @param key 参数标识
     * @return
     */
    String getString(String key);

    /**
     * 获取字符串。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    String getString(String key, String defaultValue);

    /**
     * 获取布尔值。
     *
     * @param key  参数标识
     * @return
     */
    Boolean getBoolean(String key);

    /**
     * 获取布尔值。
     *
     * @param key  参数标识
     * @param defaultValue 默认值
     * @return
     */
    Boolean getBoolean(String key, boolean defaultValue);

    /**
     * 获取数字。
     *
     * @param key 参数标识
     * @return
     */
    <T> T getNumber(String key, Class<T> numberClass);

    /**
     * 获取数字。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    <T> T getNumber(String key, T defaultValue, Class<T> numberClass);

    /**
     * 获取BCD编码的hex。
     *
     * @param key 参数标识
     * @return
     */
    String getHex(String key);

    /**
     * 获取BCD编码的hex。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    String getHex(String key, String defaultValue);

    /**
     * 获取时间。
     *
     * @param key 参数标识
     * @return
     */
    String getTime(String key);

    /**
     * 获取时间。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    String getTime(String key, String defaultValue);

    /**
     * 获取日期。
     *
     * @param key 参数标识
     * @return
     */
    String getDate(String key);

    /**
     * 获取日期。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    String getDate(String key, String defaultValue);

    /**
     * 获取完整日期时间。
     *
     * @param key 参数标识
     * @return
     */
    String getDatetime(String key);

    /**
     * 获取完整日期时间。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    String getDatetime(String key, String defaultValue);


    /**
     * 获取文件。
     *
     * @param key 参数标识
     * @return
     */
    File getFile(String key);

    /**
     * 获取文件。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    File getFile(String key, File defaultValue);

    /**
     * 获取文件流。
     *
     * @param key 参数标识
     * @return
     */
    InputStream getFileInputStream(String key);

    /**
     * 获取文件流。
     *
     * @param key          参数标识
     * @return
     */
    InputStream getFileInputStream(String key, InputStream defaultValue);

    /**
     * 获取文件列表。
     *
     * @param key 参数标识
     * @return
     */
    List<File> getFileList(String key);

    /**
     * 获取文件流列表。
     *
     * @param key 参数标识
     * @return
     */
    List<InputStream> getFileInputStreamList(String key);

    /**
     * 获取文件流列表。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    List<InputStream> getFileInputStreamList(String key, List<InputStream> defaultValue);

    /**
     * 获取文件列表。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    List<File> getFileList(String key, List<File> defaultValue);

    /**
     * 获取布尔值列表。
     *
     * @param key 参数标识
     * @return
     */
    List<Boolean> getBooleanList(String key);

    /**
     * 获取布尔值列表。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    List<Boolean> getBooleanList(String key, List<Boolean> defaultValue);

    /**
     * 获取数字列表。
     *
     * @param key 参数标识
     * @return
     */
    <T> List<T> getNumberList(String key, Class<T> numberClass);

    /**
     * 获取数字列表。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    <T> List<T> getNumberList(String key, List<T> defaultValue, Class<T> numberClass);

    /**
     * 获取Hex列表。
     *
     * @param key 参数标识
     * @return
     */
    List<String> getHexList(String key);

    /**
     * 获取Hex列表。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    List<String> getHexList(String key, List<String> defaultValue);

    /**
     * 获取字符串列表。
     *
     * @param key 参数标识
     * @return
     */
    List<String> getStringList(String key);

    /**
     * 获取字符串列表。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    List<String> getStringList(String key, List<String> defaultValue);

    /**
     * 获取时间列表。
     *
     * @param key 参数标识
     * @return
     */
    List<String> getTimeList(String key);

    /**
     * 获取时间列表。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    List<String> getTimeList(String key, List<String> defaultValue);

    /**
     * 获取日期列表。
     *
     * @param key 参数标识
     * @return
     */
    List<String> getDateList(String key);

    /**
     * 获取日期列表。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    List<String> getDateList(String key, List<String> defaultValue);

    /**
     * 获取完整日期时间列表。
     *
     * @param key 参数标识
     * @return
     */
    List<String> getDatetimeList(String key);

    /**
     * 获取完整日期时间列表。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    List<String> getDatetimeList(String key, List<String> defaultValue);

    /**
     * 获取数据引用的映射Map。
     *
     * @param key 参数标识
     * @return
     */
    Map<String, Object> getReferenceMap(String key);

    /**
     * 获取数据引用的映射Map。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    Map<String, Object> getReferenceMap(String key, Map<String, Object> defaultValue);

    /**
     * 获取数据引用的映射Map列表。
     *
     * @param key 参数标识
     * @return
     */
    List<Map<String, Object>> getReferenceMapList(String key);

    /**
     * 获取数据引用的映射Map列表。
     *
     * @param key          参数标识
     * @param defaultValue 默认值
     * @return
     */
    List<Map<String, Object>> getReferenceMapList(String key, List<Map<String, Object>> defaultValue);

    /**
     * 获取数据引用的实体。
     *
     * @param key          参数标识
     * @param referenceClz 数据引用实体的Class
     * @return
     */
    <T> T getReferenceEntity(String key, Class<T> referenceClz);

    /**
     * 获取数据引用的实体。
     *
     * @param key          参数标识
     * @param referenceClz 数据引用实体的Class
     * @param defaultValue 默认值
     * @return
     */
    <T> T getReferenceEntity(String key, Class<T> referenceClz, T defaultValue);

    /**
     * 获取数据引用的实体列表。
     *
     * @param key          参数标识
     * @param referenceClz 数据引用实体的Class
     * @return
     */
    <T> List<T> getReferenceEntityList(String key, Class<T> referenceClz);

    /**
     * 获取数据引用的实体列表。
     *
     * @param key          参数标识
     * @param referenceClz 数据引用实体的Class
     * @param defaultValue 默认值
     * @return
     */
    <T> List<T> getReferenceEntityList(String key, Class<T> referenceClz, List<T> defaultValue);

    /**
     * 获取数据引用的值。
     *
     * @param key      参数标识
     * @param basicClz 数据引用的值Class
     * @return
     */
    <T> T getReferenceValue(String key, Class<T> basicClz);

    /**
     * 获取数据引用的值。
     *
     * @param key          参数标识
     * @param basicClz     数据引用的值的Class
     * @param defaultValue 默认值
     * @return
     */
    <T> T getReferenceValue(String key, Class<T> basicClz, T defaultValue);

    /**
     * 获取数据引用的值列表。
     *
     * @param key      参数标识
     * @param basicClz 数据引用的值的Class
     * @return
     */
    <T> List<T> getReferenceValueList(String key, Class<T> basicClz);

    /**
     * 获取数据引用的值列表。
     *
     * @param key          参数标识
     * @param basicClz     数据引用的值的Class
     * @param defaultValue 默认值
     * @return
     */
    <T> List<T> getReferenceValueList(String key, Class<T> basicClz, List<T> defaultValue);

    /**
     * 获取子节点的参数处理器。
     *
     */
    IParameterValueParser getNodeParameterParser(String key);

    /**
     * 获取数组子节点的参数处理器。
     *
     */
    List<IParameterValueParser> getNodeParameterParsers(String key);

    /**
     * 根据参数值，获取文件。
     *
     * @param parameterValue
     * @return
     */
    File getFileByParameterValue(String parameterValue);

    /**
     * 根据参数值，获取文件流。
     *
     * @param parameterValue
     * @return
     */
    InputStream getFileInputStreamByParameterValue(String parameterValue);

    /**
     * Unlike the getters, this method declares the checked Exception, so every caller must catch
     * or rethrow it.
     */
    File saveFile(InputStream inputStream, String name) throws Exception;
}
