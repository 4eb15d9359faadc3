/*
 * Serves typed reads from one level of a parsed parameter body, a Map from parameter key to value.
 * Every getter goes through single, which takes the first element of a stored list, or list, which
 * wraps a single stored value as a one-element list; it then converts with hutool Convert or
 * BeanUtil. The Hex, Time, Date and Datetime getters are plain string reads with no format checks.
 * Nested maps become child parsers through loadParamValueParser, which pass on the same format
 * type and the same fileContainers map, so a file stored by saveFile on one of them can be found
 * by name from the others. File values resolve either as File objects or as names looked up in
 * fileContainers.
 */
package com.newland.modules.flyparameterparser.core.handler;

import com.newland.modules.flyparameterparser.core.format.ParameterFormatType;
import com.newland.modules.flyparameterparser.core.util.FileUtils;
import com.newland.modules.flyparameterparser.core.util.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.convert.Convert;

/**
 * 参数值处理器：按参数标识从参数体 map 中取值并转换类型。
 * 单值取法遇到列表时取第一个元素；列表取法遇到单值时包成一个元素的列表；
 * 文件值可以是 File，也可以是文件容器中的文件名。取不到值时返回默认值（无默认值时为 null）。
 */
public class ParameterValueParser implements IParameterValueParser {

    /**
     * Passed unchanged to every child parser; the value-reading code here does not consult it.
     */
    private final ParameterFormatType parameterFormatType;
    /**
     * May be null, in which case every lookup finds nothing and each getter returns its default.
     */
    private final Map parameterMap;
    /**
     * A name-to-File map shared by reference with child parsers and written by saveFile. It must
     * be non-null whenever a String file value or a parameter value is looked up.
     */
    private final Map<String, File> fileContainers;

    public ParameterValueParser(ParameterFormatType parameterFormatType, Map parameterMap, Map<String, File> fileContainers) {
        this.parameterFormatType = parameterFormatType;
        this.parameterMap = parameterMap;
        this.fileContainers = fileContainers;
    }

    @Override
    public IParameterValueParser loadParamValueParser(Map parameterMap) {
        return new ParameterValueParser(parameterFormatType, parameterMap, fileContainers);
    }

    @Override
    public String getString(String key) {
        return getString(key, null);
    }

    @Override
    public String getString(String key, String defaultValue) {
        Object value = single(key);
        if (value instanceof File) {
            // A File value yields only its name, e.g. /tmp/x/logo.png gives "logo.png"; other
            // values use toString, so a Long 12 gives "12".
            return ((File) value).getName();
        }
        return value == null ? defaultValue : value.toString();
    }

    @Override
    public Boolean getBoolean(String key) {
        Object value = single(key);
        // Returns null only when the value is missing; a value Convert cannot turn into a Boolean
        // gives FALSE, not null.
        return value == null ? null : Convert.toBool(value, Boolean.FALSE);
    }

    @Override
    public Boolean getBoolean(String key, boolean defaultValue) {
        // Missing and unconvertible values both give defaultValue.
        return Convert.toBool(single(key), defaultValue);
    }

    @Override
    public <T> T getNumber(String key, Class<T> numberClass) {
        return getNumber(key, null, numberClass);
    }

    @Override
    public <T> T getNumber(String key, T defaultValue, Class<T> numberClass) {
        // convertQuietly returns defaultValue when the key is missing or the value cannot become
        // numberClass, e.g. "abc" read as Integer.
        return Convert.convertQuietly(numberClass, single(key), defaultValue);
    }

    @Override
    public String getHex(String key) {
        // No hex check is made; the result is exactly what getString returns.
        return getString(key);
    }

    @Override
    public String getHex(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    @Override
    public String getTime(String key) {
        return getString(key);
    }

    @Override
    public String getTime(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    @Override
    public String getDate(String key) {
        return getString(key);
    }

    @Override
    public String getDate(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    @Override
    public String getDatetime(String key) {
        return getString(key);
    }

    @Override
    public String getDatetime(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    @Override
    public File getFile(String key) {
        return getFile(key, null);
    }

    @Override
    public File getFile(String key, File defaultValue) {
        // A String value with no entry in fileContainers gives defaultValue, just as a missing key
        // does.
        File file = toFile(single(key));
        return file == null ? defaultValue : file;
    }

    @Override
    public InputStream getFileInputStream(String key) {
        return getFileInputStream(key, null);
    }

    @Override
    public InputStream getFileInputStream(String key, InputStream defaultValue) {
        File file = getFile(key);
        // Each call opens a new FileInputStream that the caller must close. A resolved File that
        // no longer exists throws a RuntimeException wrapping FileNotFoundException.
        return file == null ? defaultValue : open(file);
    }

    @Override
    public List<File> getFileList(String key) {
        return getFileList(key, null);
    }

    @Override
    public List<InputStream> getFileInputStreamList(String key) {
        return getFileInputStreamList(key, null);
    }

    @Override
    public List<InputStream> getFileInputStreamList(String key, List<InputStream> defaultValue) {
        // One stream is opened per resolved file, in list order, and all are returned open for the
        // caller to close.
        List<File> files = getFileList(key);
        if (files == null) {
            return defaultValue;
        }
        List<InputStream> streams = new ArrayList<>();
        for (File file : files) {
            streams.add(open(file));
        }
        return streams;
    }

    @Override
    public List<File> getFileList(String key, List<File> defaultValue) {
        // defaultValue is used only when the key is missing or its value is null. Entries that
        // resolve to no File are dropped, so the result can be shorter than the stored list or
        // empty.
        List<Object> values = list(key);
        if (values == null) {
            return defaultValue;
        }
        List<File> files = new ArrayList<>();
        for (Object value : values) {
            File file = toFile(value);
            if (file != null) {
                files.add(file);
            }
        }
        return files;
    }

    @Override
    public List<Boolean> getBooleanList(String key) {
        return getBooleanList(key, null);
    }

    @Override
    public List<Boolean> getBooleanList(String key, List<Boolean> defaultValue) {
        List<Object> values = list(key);
        if (values == null) {
            return defaultValue;
        }
        List<Boolean> result = new ArrayList<>();
        for (Object value : values) {
            // Unlike the file and number lists, unconvertible entries are kept as FALSE, so the
            // result has one Boolean per stored entry.
            result.add(Convert.toBool(value, Boolean.FALSE));
        }
        return result;
    }

    @Override
    public <T> List<T> getNumberList(String key, Class<T> numberClass) {
        return getNumberList(key, null, numberClass);
    }

    @Override
    public <T> List<T> getNumberList(String key, List<T> defaultValue, Class<T> numberClass) {
        // Entries that fail conversion are dropped, e.g. ["1", "x", "3"] read as Integer gives [1,
        // 3].
        return getReferenceValueList(key, numberClass, defaultValue);
    }

    @Override
    public List<String> getHexList(String key) {
        return getStringList(key);
    }

    @Override
    public List<String> getHexList(String key, List<String> defaultValue) {
        return getStringList(key, defaultValue);
    }

    @Override
    public List<String> getStringList(String key) {
        return getStringList(key, null);
    }

    @Override
    public List<String> getStringList(String key, List<String> defaultValue) {
        return getReferenceValueList(key, String.class, defaultValue);
    }

    @Override
    public List<String> getTimeList(String key) {
        return getStringList(key);
    }

    @Override
    public List<String> getTimeList(String key, List<String> defaultValue) {
        return getStringList(key, defaultValue);
    }

    @Override
    public List<String> getDateList(String key) {
        return getStringList(key);
    }

    @Override
    public List<String> getDateList(String key, List<String> defaultValue) {
        return getStringList(key, defaultValue);
    }

    @Override
    public List<String> getDatetimeList(String key) {
        return getStringList(key);
    }

    @Override
    public List<String> getDatetimeList(String key, List<String> defaultValue) {
        return getStringList(key, defaultValue);
    }

    @Override
    public Map<String, Object> getReferenceMap(String key) {
        return getReferenceMap(key, null);
    }

    @Override
    public Map<String, Object> getReferenceMap(String key, Map<String, Object> defaultValue) {
        Object value = single(key);
        // Non-Map values such as a string or number give defaultValue instead of failing; the cast
        // does not check the map's key type.
        return value instanceof Map ? (Map<String, Object>) value : defaultValue;
    }

    @Override
    public List<Map<String, Object>> getReferenceMapList(String key) {
        return getReferenceMapList(key, null);
    }

    @Override
    public List<Map<String, Object>> getReferenceMapList(String key, List<Map<String, Object>> defaultValue) {
        List<Object> values = list(key);
        if (values == null) {
            return defaultValue;
        }
        List<Map<String, Object>> maps = new ArrayList<>();
        for (Object value : values) {
            if (value instanceof Map) {
                // Non-map elements are skipped, so the result may be shorter than the stored list.
                maps.add((Map<String, Object>) value);
            }
        }
        return maps;
    }

    @Override
    public <T> T getReferenceEntity(String key, Class<T> referenceClz) {
        return getReferenceEntity(key, referenceClz, null);
    }

    @Override
    public <T> T getReferenceEntity(String key, Class<T> referenceClz, T defaultValue) {
        Map<String, Object> map = getReferenceMap(key);
        // BeanUtil fills a new referenceClz instance from the map by property name.
        return map == null ? defaultValue : BeanUtil.mapToBean(map, referenceClz, false);
    }

    @Override
    public <T> List<T> getReferenceEntityList(String key, Class<T> referenceClz) {
        return getReferenceEntityList(key, referenceClz, null);
    }

    @Override
    public <T> List<T> getReferenceEntityList(String key, Class<T> referenceClz, List<T> defaultValue) {
        List<Map<String, Object>> maps = getReferenceMapList(key);
        if (maps == null) {
            return defaultValue;
        }
        List<T> entities = new ArrayList<>();
        for (Map<String, Object> map : maps) {
            // One entity per map; getReferenceMapList has already dropped the non-map elements.
            entities.add(BeanUtil.mapToBean(map, referenceClz, false));
        }
        return entities;
    }

    @Override
    public <T> T getReferenceValue(String key, Class<T> basicClz) {
        return getReferenceValue(key, basicClz, null);
    }

    @Override
    public <T> T getReferenceValue(String key, Class<T> basicClz, T defaultValue) {
        // The same conversion as getNumber, open to any type Convert supports.
        return Convert.convertQuietly(basicClz, single(key), defaultValue);
    }

    @Override
    public <T> List<T> getReferenceValueList(String key, Class<T> basicClz) {
        return getReferenceValueList(key, basicClz, null);
    }

    @Override
    public <T> List<T> getReferenceValueList(String key, Class<T> basicClz, List<T> defaultValue) {
        List<Object> values = list(key);
        if (values == null) {
            return defaultValue;
        }
        List<T> result = new ArrayList<>();
        for (Object value : values) {
            // A null default makes failed conversions return null, so they are left out rather
            // than stored as null; stored JSON nulls are left out the same way.
            T converted = Convert.convertQuietly(basicClz, value, null);
            if (converted != null) {
                result.add(converted);
            }
        }
        return result;
    }

    @Override
    public IParameterValueParser getNodeParameterParser(String key) {
        Map<String, Object> map = getReferenceMap(key);
        // Null when the key is missing or its value is not a map; otherwise the child shares this
        // parser's fileContainers.
        return map == null ? null : loadParamValueParser(map);
    }

    @Override
    public List<IParameterValueParser> getNodeParameterParsers(String key) {
        List<Map<String, Object>> maps = getReferenceMapList(key);
        if (maps == null) {
            // This overload takes no default: a missing key gives null, while a value holding no
            // maps gives an empty list.
            return null;
        }
        List<IParameterValueParser> parsers = new ArrayList<>();
        for (Map<String, Object> map : maps) {
            parsers.add(loadParamValueParser(map));
        }
        return parsers;
    }

    @Override
    public File getFileByParameterValue(String parameterValue) {
        // A direct lookup by name; a null name returns null without touching fileContainers.
        return parameterValue == null ? null : fileContainers.get(parameterValue);
    }

    @Override
    public InputStream getFileInputStreamByParameterValue(String parameterValue) {
        File file = getFileByParameterValue(parameterValue);
        return file == null ? null : open(file);
    }

    /**
     * 保存到临时目录下的 flyparameter-parser 文件夹（覆盖同名文件），并加入文件容器，之后可按 name 取到.
     */
    @Override
    public File saveFile(InputStream inputStream, String name) throws Exception {
        // The file goes to java.io.tmpdir/flyparameter-parser/name, so saving the same name twice
        // overwrites both the file and its map entry.
        File file = new File(new File(System.getProperty("java.io.tmpdir"), "flyparameter-parser"), name);
        try {
            FileUtils.writeByteArrayToFile(file, IOUtils.toByteArray(inputStream));
        } finally {
            // The caller's stream is closed here even when reading or writing fails.
            IOUtils.closeQuietly(inputStream);
        }
        // The file is registered only after a successful write, so a failed save leaves
        // fileContainers unchanged.
        fileContainers.put(name, file);
        return file;
    }

    private Object single(String key) {
        // A null map or key gives null. A List gives its first element, e.g. ["a", "b"] gives "a",
        // and an empty List gives null.
        Object value = parameterMap == null || key == null ? null : parameterMap.get(key);
        if (value instanceof List) {
            List list = (List) value;
            return list.isEmpty() ? null : list.get(0);
        }
        return value;
    }

    private List<Object> list(String key) {
        Object value = parameterMap == null || key == null ? null : parameterMap.get(key);
        if (value == null) {
            return null;
        }
        // A non-list value comes back as an immutable one-element list; a null value gives null so
        // callers can return their defaults.
        return value instanceof List ? (List<Object>) value : Collections.singletonList(value);
    }

    private File toFile(Object value) {
        if (value instanceof File) {
            return (File) value;
        }
        // Values that are neither File nor String, such as numbers or maps, give null.
        return value instanceof String ? fileContainers.get(value) : null;
    }

    private InputStream open(File file) {
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            // Wraps the checked exception so the getters need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
