/*
 * Reads the core parameter entry of a parameter zip as JSON and turns it into plain maps and
 * lists, then returns them with the file map in a result tagged as JSON. parserParameterZipFile
 * resolves the archive first, then doRealParser converts the text through recursiveToMap and
 * recursiveToList, which call each other for nested objects and arrays. A string value that
 * matches a key of the inherited fileMap is replaced by what getFileFromFileMap returns, so the
 * body can refer to archive entries by name. The top-level "header" and "body" objects end up in
 * the shared headerMap and bodyMap.
 */
package com.newland.modules.flyparameterparser.core.format;

import com.newland.modules.flyparameterparser.core.handler.ParameterFileParserLoader;
import com.newland.modules.flyparameterparser.core.model.ParameterFileParserResult;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析 JSON 文件的V2版本。
 *
 */
public class ParameterFileParserJSONV2 extends AbstractParameterFileParser implements ParameterFileParser  {
    @Override
    public ParameterFileParserResult parserParameterZipFile(String appPackageName, File parameterZipFile, Boolean ignorePackageNameCheck) {
        resolveParameterZip(appPackageName, parameterZipFile);
        doRealParser();
        // The check is skipped only when the flag is exactly Boolean.TRUE, so a null flag still
        // verifies the package name, and it runs only after the maps are filled.
        if (!Boolean.TRUE.equals(ignorePackageNameCheck)) {
            appVerification(appPackageName);
        }
        ParameterFileParserResult result = new ParameterFileParserResult();
        result.setFileMap(fileMap);
        result.setHeaderMap(headerMap);
        result.setBodyMap(bodyMap);
        result.setParameterFormatType(ParameterFormatType.JSON);
        return result;
    }

    public void doRealParser(){
        // If the archive has no CORE_PARAMETER_FILE entry, the stream is null and headerMap and
        // bodyMap are left unchanged.
        InputStream stream= getInputStreamFromFileMap("CORE_PARAMETER_FILE");
        if( null != stream){
            String paramStr= ParameterFileParserLoader.readCoreParameterFile(stream);
            Map allMap= null;
            try {
                // Checked exceptions from the conversion, such as empty text or text that does not
                // start with a brace, are rethrown unchecked.
                allMap = recursiveToMap(paramStr);
            } catch (Exception e) {
                throw  new RuntimeException(e);
            }
            headerMap= (Map) allMap.get("header");
            // The version is normalized to Long through its text, so a JSON value of 3 or "3" both
            // become 3L, and non-integer text throws NumberFormatException.
            if(headerMap.containsKey("version")){
                headerMap.put("version", Long.parseLong(headerMap.get("version").toString()));
            }
            System.out.println("Header Info of the CFG Parameter File:" + headerMap.toString());
            bodyMap=(Map) allMap.get("body");
            System.out.println("Body Info of the CFG Parameter File:" + bodyMap.toString());
        }
    }

    /**
     * 递归方法，将json转为map
     *
     * @param jsonObjectStr json字符串
     * @return json数据对应的map对象
     * @throws Exception 异常
     */
    private Map recursiveToMap(String jsonObjectStr) throws Exception {
        Map map = new HashMap<String, Object>();
        if (jsonObjectStr == null || "".equals(jsonObjectStr) || "".equals(jsonObjectStr.trim())) {
            throw new Exception("The input JSON data is empty, please check");
        }

        if (!jsonObjectStr.startsWith("{")) {
            throw new Exception("JSON data is not in standard format, please check");
        }
        JSONObject jsonObject = new JSONObject(jsonObjectStr);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.get(key);
            if (value instanceof JSONObject) {
                Map valueMap = recursiveToMap(((JSONObject) value).toString());
                map.put(key, valueMap);
            } else if (value instanceof JSONArray) {
                List valueList = recursiveToList(((JSONArray) value).toString());
                map.put(key, valueList);
            } else {
                // JSONObject.NULL is stored as Java null, so callers see a missing value rather
                // than the sentinel object.
                if (value == JSONObject.NULL) {
                    value = null;
                }
                if (null != value && value instanceof String && fileMap.containsKey((String) value)) {
                    value = getFileFromFileMap((String) value);
                }
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * 递归方法，将json转为list
     *
     * @param jsonArrayStr json字符串
     * @return json数据对应的list对象
     * @throws Exception 异常
     */
    private List recursiveToList(String jsonArrayStr) throws Exception {
        List list = new ArrayList();
        if (jsonArrayStr == null || "".equals(jsonArrayStr) || "".equals(jsonArrayStr.trim())) {
            throw new Exception("The input JSON data is empty, please check");
        }

        if (!jsonArrayStr.startsWith("[")) {
            throw new Exception("JSON data is not in standard format, please check");
        }
        JSONArray jsonArray = new JSONArray(jsonArrayStr);
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element is taken as text. Objects are parsed again as maps, while every other
            // element, including numbers and nested arrays, is kept as its toString() text; for
            // example, [1,[2]] gives "1" and "[2]".
            String jsonStr = jsonArray.get(i).toString();
            if (jsonStr.startsWith("{")) {
                Map map = recursiveToMap(jsonStr);
                list.add(map);
            } else {
                Object obj = jsonStr;
                if (null != jsonStr && jsonStr instanceof String && fileMap.containsKey(jsonStr)) {
                    obj = getFileFromFileMap(jsonStr);
                }
                list.add(obj);
            }
        }
        return list;
    }


}
