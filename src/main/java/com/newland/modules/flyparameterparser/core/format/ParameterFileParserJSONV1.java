/*
 * Parses packages whose core CFG file is JSON. The header object is copied into headerMap. The
 * body's "paramValues" object is walked so that each parameter's typed value array becomes a Java
 * value in bodyMap. Reference parameters hold nested rows that are parsed recursively under a path
 * key joined with "-->", and get and set walk bodyMap along such a path. The call order is the
 * same as in the base flow: unzip, parse, then the optional app check. File parameters are
 * resolved against the fileMap built during unzip.
 */
package com.newland.modules.flyparameterparser.core.format;

import com.newland.modules.flyparameterparser.core.handler.ParameterFileParserLoader;
import com.newland.modules.flyparameterparser.core.model.ParameterFileParserResult;
import com.newland.modules.flyparameterparser.core.util.JsonUtils;
import com.newland.modules.flyparameterparser.core.util.ParameterParserUtil;
import com.newland.modules.flyparameterparser.core.util.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参数文件解析类
 */
public class ParameterFileParserJSONV1 extends AbstractParameterFileParser implements ParameterFileParser {
    /**
     * Each parameter entry is expected to look like {"type": ..., "value": [{"value": ...}, ...]}.
     * Only the presence of "multipleValues" is checked, never its value.
     */
    private static final String MULTIPLEVALUE_FLAG = "multipleValues";
    private static final String TYPE = "type";
    private static final String VALUE = "value";
    public static final String PARAMVALUES = "paramValues";
    /**
     * Separator for nested paths; for example, "tbl-->col" names col inside tbl.
     */
    protected static final String PARAM_SPLIT = "-->";
    public static final String INDEX = "index";
    public static final String TABLESCHEMA = "tableSchema";

    /**
     * 解析参数包文件
     * @param appPackageName
     * @param parameterZipFile
     * @param ignorePackageNameCheck
     */
    @Override
    public ParameterFileParserResult parserParameterZipFile(String appPackageName, File parameterZipFile, Boolean ignorePackageNameCheck) {
        //解析zip文件，存入全局变量
        resolveParameterZip(appPackageName, parameterZipFile);
        //循环列表 按标签查找字段填充到map
        doRealParser();
        // Null and FALSE both run the app check; only an explicit TRUE skips it.
        if(!Boolean.TRUE.equals(ignorePackageNameCheck)){
            //app verification
            appVerification(appPackageName);
        }
        ParameterFileParserResult result = new ParameterFileParserResult();
        result.setFileMap(fileMap);
        result.setHeaderMap(headerMap);
        result.setBodyMap(bodyMap);
        result.setParameterFormatType(ParameterFormatType.JSONV1);
        return result;
    }

    public void doRealParser(){
        //parser header and body
        InputStream stream = getInputStreamFromFileMap(CORE_PARAMETER_FILE);
        // Without a CFG file, header and body remain the empty maps set up by init.
        if(stream != null){
            String paramStr = ParameterFileParserLoader.readCoreParameterFile(stream);
            try {
                JSONObject jsonObject = new JSONObject(paramStr);
                // The header is converted whole into a Map, and its version is then stored as a
                // Long; for example, "3" becomes 3L.
                headerMap = JsonUtils.jsonToObject(jsonObject.getJSONObject(HEADER).toString(), Map.class);
                if(headerMap.containsKey("version")){
                    headerMap.put("version", Long.parseLong(headerMap.get("version").toString()));
                }
                System.out.println("Header Info of the CFG Parameter File:" + headerMap.toString());

                // The empty prefix makes traverseJSONObject write straight into bodyMap rather
                // than into a nested map.
                parserParamBody("", jsonObject.getJSONObject(BODY));
                System.out.println("Body Info of the CFG Parameter File:" + bodyMap.toString());

            } catch (JSONException e) {
                throw new RuntimeException(e);
            } catch (Exception e) {
                // Any failure, including a missing header or body object or an unknown type name,
                // ends the parse as an unchecked exception.
                throw new RuntimeException(e);
            }

        }
    }

    /**
     * 解析参数体 有嵌套逻辑
     * @param curNestKey 参数前缀
     * @param paramBody
     */
    private Object parserParamBody(String curNestKey, JSONObject paramBody){
        try {
            // getJSONObject throws when "paramValues" is missing, and that error is wrapped and
            // rethrown.
            JSONObject paramValue = paramBody.getJSONObject(PARAMVALUES);
            if(paramValue != null){
                return traverseJSONObject(curNestKey, paramValue);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return null;
    }

    /**
     * 遍历paramValue数据
     * @param curNestKey 参数前缀 例如：a-->b-->c
     * @param paramValue
     * @throws JSONException
     */
    private Object traverseJSONObject(String curNestKey, JSONObject paramValue) throws JSONException {
        Map rowMap;
        if(curNestKey.equals("")){
            rowMap = bodyMap;
        } else {
            // This path is reached only for rows of a reference parameter. Its own entry is added
            // to the parent only after all of its rows return, so the lookup finds nothing, each
            // row gets a new map, and set below finds no parent and changes nothing.
            rowMap = (Map) get(curNestKey);
        }
        if(rowMap == null){
            rowMap = new HashMap();
            set(curNestKey, rowMap);
        }
        Iterator<String> iterator = paramValue.keys();
        while(iterator.hasNext()){
            String key = iterator.next();
            JSONObject value = paramValue.getJSONObject(key);
            // Each child's path extends the prefix, so the rows of a nested reference are parsed
            // under a path such as "tbl-->sub".
            Object v = parserValue(unionNestKey(curNestKey, key), value);
            rowMap.put(key, v);
        }
        return rowMap;
    }

    /**
     * 解析参数值列表
     * @param curNestKey 参数前缀
     * @param valueObject 参数值列表
     */
    private Object parserValue(String curNestKey, JSONObject valueObject) throws JSONException {
        // Setting multipleValues forces a list even when the array holds a single element.
        Boolean multipleVlaueFlag = valueObject.has(MULTIPLEVALUE_FLAG);
        String paramType = valueObject.getString(TYPE);
        JSONArray value = valueObject.getJSONArray(VALUE);
        // valueOf throws for a type name outside ParameterValueType, so the default branch handles
        // only enum constants that are not listed here.
        switch (ParameterValueType.valueOf(paramType)){
            case STRING:
            case HEX:
            case TIME:
            case DATE:
            case DATETIME:
            case STRING_TEXT:
            case HEX_TEXT:
                // An empty array gives null. A single element gives its text, or null if the text
                // is "null" in any letter case. Otherwise a list is returned with the "null"
                // entries left out; for example, ["a", "NULL", "b"] gives [a, b].
                if(value.length() == 0 ){
                    return EMPTY_VALUE;
                }
                if(value.length() == 1 && !multipleVlaueFlag){
                    return "null".equalsIgnoreCase(((JSONObject)value.get(0)).getString(VALUE)) ? EMPTY_VALUE : ((JSONObject)value.get(0)).getString(VALUE);
                }
                List<String> result = new ArrayList<>();
                for(int i = 0; i < value.length(); i++){
                    Object strValue = "null".equalsIgnoreCase(((JSONObject)value.get(i)).getString(VALUE)) ? EMPTY_VALUE : ((JSONObject)value.get(i)).getString(VALUE);
                    if(strValue != EMPTY_VALUE){
                        result.add((String) strValue);
                    }
                }
                return result;
            case NUMBER:
                // Same shape as the text types, but each element goes through
                // getNumValueFromJSONObject, and null results are left out of lists.
                if(value.length() == 0 ){
                    return EMPTY_VALUE;
                }
                if(value.length() == 1 && !multipleVlaueFlag){
                    return getNumValueFromJSONObject((JSONObject)value.get(0));
                }
                List result1 = new ArrayList();
                for(int i = 0; i < value.length(); i++){
                    Object numValue = getNumValueFromJSONObject((JSONObject)value.get(i));
                    if(numValue != EMPTY_VALUE){
                        result1.add(numValue);
                    }
                }
                return result1;
            case BOOLEAN:
                // An empty array gives false. Any text other than "true", ignoring case, counts as
                // false; in lists, every element is kept.
                if(value.length() == 0 ){
                    return false;
                }
                if(value.length() == 1 && !multipleVlaueFlag){
                    return "true".equalsIgnoreCase(((JSONObject)value.get(0)).getString(VALUE));
                }
                List<Boolean> result2 = new ArrayList<>();
                for(int i = 0; i < value.length(); i++){
                    result2.add("true".equalsIgnoreCase(((JSONObject)value.get(i)).getString(VALUE)));
                }
                return result2;
            // The result is a list even for zero or one item. An item whose value is an object is
            // a nested row with its own paramValues and is parsed into a map; any other value is
            // kept as its string.
            case REFERENCE:
                List list = new LinkedList();
                for(int i = 0; i < value.length(); i++){
                    JSONObject item = (JSONObject) value.get(i);
                    if(item.get(VALUE) instanceof JSONObject){
                        JSONObject rowJSON = item.getJSONObject(VALUE);
                        list.add(parserParamBody(curNestKey, rowJSON));
                    } else {
                        list.add(item.getString(VALUE));
                    }
                }
                return list;
            case FILE:
                // A single name is looked up in fileMap, so an unknown name or "null" gives null.
                // In lists, names without a matching file are dropped.
                if(value.length() == 0  ){
                    return null;
                }
                if(value.length() == 1 && !multipleVlaueFlag){
                    String val = !"null".equalsIgnoreCase(((JSONObject)value.get(0)).getString(VALUE)) ? ((JSONObject)value.get(0)).getString(VALUE) : null;
                    return getFileFromFileMap(val);
                }
                List<File> result3 = new ArrayList<>();
                for(int i = 0; i < value.length(); i++){
                    String val = "null".equalsIgnoreCase(((JSONObject)value.get(i)).getString(VALUE)) ? null : ((JSONObject)value.get(i)).getString(VALUE);
                    File file = getFileFromFileMap(val);
                    if(file != null){
                        result3.add(file);
                    }
                }
                return result3;
            default:
                if(value.length() == 0 ){
                    return EMPTY_VALUE;
                }
                if(value.length() == 1 && !multipleVlaueFlag){
                    return "null".equalsIgnoreCase(((JSONObject)value.get(0)).getString(VALUE)) ? EMPTY_VALUE : ((JSONObject)value.get(0)).getString(VALUE);
                }
                List<String> result4 = new ArrayList<>();
                for(int i = 0; i < value.length(); i++){
                    Object strValue = "null".equalsIgnoreCase(((JSONObject)value.get(i)).getString(VALUE)) ? EMPTY_VALUE : ((JSONObject)value.get(i)).getString(VALUE);
                    if(strValue != EMPTY_VALUE){
                        result4.add((String) strValue);
                    }
                }
                return result4;
        }
    }

    /**
     * 拼接嵌套key
     * @param nestKey
     * @param paramKey
     * @return
     */
    protected String unionNestKey(String nestKey, String paramKey){
        // Joins a path segment, for example "" + "a" gives "a" and "a" + "b" gives "a-->b".
        StringBuilder sb = new StringBuilder();
        if(StringUtils.isNotEmpty(nestKey)){
            sb.append(nestKey).append(PARAM_SPLIT).append(paramKey);
        } else {
            sb.append(paramKey);
        }
        return sb.toString();
    }

    /**
     * 嵌套设置值
     * @param nestKey
     * @param v
     */
    protected void set(String nestKey, Object v) {
        if(StringUtils.isEmpty(nestKey)){
            return;
        }
        // split takes a regular expression, but "-->" contains no special characters, so it
        // matches literally.
        String[] keys = nestKey.split(PARAM_SPLIT);
        set(keys, v);
    }

    /**
     * 嵌套设置值
     * @param keys
     * @param v
     */
    private void set(String[] keys, Object v) {
        // Each segment except the last must already exist and hold a Map. An empty or missing
        // segment stops the walk without writing anything. A one-segment path never writes either,
        // because i can never equal length - 2, which is -1. For "a-->b", v is put under key b
        // inside bodyMap.a.
        Map map = bodyMap;
        for(int i = 0; i < keys.length; i++){
            String key = keys[i];
            if(StringUtils.isEmpty(key)){
                return;
            }
            Object obj = map.get(key);
            if(obj == null){
                return;
            }
            if(i == (keys.length - 2)){
                map = (Map)obj;
                map.put(keys[keys.length - 1], v);
                return;
            }
            map = (Map)obj;
        }
    }

    /**
     * 嵌套获取值
     * @param nestKey
     */
    public Object get(String nestKey) {
        if(StringUtils.isEmpty(nestKey)){
            return null;
        }
        String[] keys = nestKey.split(PARAM_SPLIT);
        return get(keys);
    }

    /**
     * 嵌套获取值
     * @param keys
     * @return
     */
    private Object get(String[] keys) {
        // Returns the value at the last segment, or null as soon as a segment is empty or missing.
        // For example, "a-->b" reads bodyMap.a.b, and every intermediate value has to be a Map.
        Map map = bodyMap;
        for(int i = 0; i < keys.length; i++){
            String key = keys[i];
            if(StringUtils.isEmpty(key)){
                return null;
            }
            Object obj = map.get(key);
            if(obj == null){
                return null;
            }
            if(i == keys.length - 1){
                return obj;
            }
            map = (Map)obj;
        }
        return null;
    }

    /**
     * 从json对象中取出数字型数字
     * @param value
     * @return
     * @throws JSONException
     */
    private Object getNumValueFromJSONObject(JSONObject value) throws JSONException {
        // The text "null" in any case gives null. Otherwise, text accepted by isLong becomes a
        // Long, text accepted by isDouble becomes a Double, and anything else is returned as the
        // original string.
        Object numValue = "null".equalsIgnoreCase(value.getString(VALUE)) ? EMPTY_VALUE : value.getString(VALUE);
        if(numValue == null){
            return EMPTY_VALUE;
        }
        String numValueStr = (String)numValue;
        if(ParameterParserUtil.isLong(numValueStr)){
            return Long.parseLong(numValueStr);
        } else {
            if(ParameterParserUtil.isDouble(numValueStr)){
                return Double.parseDouble(numValueStr);
            } else {
                return numValueStr;
            }
        }
    }
}
