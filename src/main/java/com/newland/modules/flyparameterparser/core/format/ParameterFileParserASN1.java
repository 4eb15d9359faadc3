/*
 * Parses packages whose core CFG file is ASN.1 encoded. After the base class has unzipped and
 * indexed the files, the CFG bytes are decoded into nested lists. parserAllObj then rebuilds maps
 * and lists from the shape of those lists, using judgeDealTypeByListContent to classify each
 * level. The top level must yield "header" and "body" entries, which replace the shared headerMap
 * and bodyMap. The optional app check runs only after that, and the result then wraps the shared
 * maps.
 */
package com.newland.modules.flyparameterparser.core.format;

import com.newland.modules.flyparameterparser.asn1.core.ASN1InputStream;
import com.newland.modules.flyparameterparser.core.model.ParameterFileParserResult;
import com.newland.modules.flyparameterparser.core.util.Assert;
import com.newland.modules.flyparameterparser.core.util.CollectionUtils;
import com.newland.modules.flyparameterparser.core.util.FileUtils;
import com.newland.nsdk.core.api.common.utils.ISOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 参数文件解析ASN1格式实现类
 */
public class ParameterFileParserASN1 extends AbstractParameterFileParser implements ParameterFileParser {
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
        // Null and FALSE both run the check; only an explicit TRUE skips it.
        if(!Boolean.TRUE.equals(ignorePackageNameCheck)){
            //app verification
            appVerification(appPackageName);
        }
        ParameterFileParserResult result = new ParameterFileParserResult();
        result.setFileMap(fileMap);
        result.setHeaderMap(headerMap);
        result.setBodyMap(bodyMap);
        result.setParameterFormatType(ParameterFormatType.ASN1);
        return result;
    }

    /**
     * 参数文件解析 具体
     */
    public void doRealParser() {
        // If the package has no CFG file, header and body remain the empty maps set up by init.
        InputStream stream = getInputStreamFromFileMap(CORE_PARAMETER_FILE);
        if(stream != null){
            try {
                byte[] bytes = FileUtils.inputStreamToByte(stream);
                List<Object> obj = (List)ASN1InputStream.decode(bytes);
                // The top level is parsed with no parent type, so a [label, scalar] pair here
                // becomes a key/value entry rather than a value list.
                Map allMap = (Map) parserAllObj(null, obj);
                //header
                headerMap = (Map) allMap.get(HEADER);
                if(headerMap.containsKey("version")){
                    // The version is stored as a Long whatever form it was decoded in; for
                    // example, "3" becomes 3L.
                    headerMap.put("version", Long.parseLong(headerMap.get("version").toString()));
                }
                System.out.println("Header Info of the CFG Parameter File:" + headerMap.toString());
                //body
                bodyMap = (Map) allMap.get(BODY);
                System.out.println("Body Info of the CFG Parameter File:" + bodyMap.toString());

            } catch (IOException e) {
                // These failures are logged and rethrown, so no result is built from a partly read
                // file.
                e.printStackTrace();
                throw new IllegalStateException("Failed to parse the CFG parameter file", e);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                throw new IllegalStateException("Failed to parse the CFG parameter file", e);
            } catch (InstantiationException e) {
                e.printStackTrace();
                throw new IllegalStateException("Failed to parse the CFG parameter file", e);
            }
        }
    }

    /**
     * 递归解析参数文件，根据列表内容及上一层的类型判断当前层数据的处理方式
     * @param fromDealType 上一层的类型
     * @param asn1Obj 列表数据
     * @return 解析后的结果
     */
    private Object parserAllObj(Integer fromDealType, List<Object> asn1Obj){
        // A null list is rejected. An empty list leaves result null, and null is what the caller
        // gets back.
        Assert.notNull(asn1Obj, "obj could not be null");
        Map result = null;
        if(CollectionUtils.isNotEmpty(asn1Obj)){
            result = new HashMap();
            //传入data 获取处理方案
            int dealType = judgeDealTypeByListContent(fromDealType, asn1Obj);
            switch (dealType){
                // Only the first two elements are read. A value that equals a fileMap key is
                // swapped for that File, and raw bytes become a hex string. For example, ["logo",
                // "img/logo.png"] gives {logo=File}.
                case 1:
                    //list(key, value)
                    String key = (String)asn1Obj.get(0);
                    Object value = asn1Obj.get(1);
                    if(value != null && (value instanceof String) && fileMap.containsKey(value)){
                        value = getFileFromFileMap((String)value);
                    } else if(value instanceof byte[]){
                        value = ISOUtils.hexString((byte[]) value);
                    }
                    result.put(key, value);
                    break;
                // Every element here is a list. Each one is parsed with parent type 3, which turns
                // a [label, value] pair into a one-entry map, and the results are merged, so a
                // repeated key keeps its last value.
                case 3:
                    //list中含有list组合成map
                    for(Object obj : asn1Obj){
                        List<Object> list = (List<Object>) obj;
                        Map subMap = (Map) parserAllObj(3, list);
                        result.putAll(subMap);
                    }
                    break;
                // Labels and lists are mixed here; if several of each occur, the last label and
                // the last list win. The list is parsed with parent type 5, so a list of plain
                // values becomes a value list and a list of pairs becomes a map.
                case 5:
                    //list(key, list)
                    String k = null;
                    Object itemMap = null;
                    for(Object obj : asn1Obj){
                        if(obj instanceof List){
                            List itemList = (List) obj;
                            itemMap = parserAllObj(5, itemList);
                        } else {
                            k = (String) obj;
                        }
                    }
                    result.put(k, itemMap);
                    break;
                // Table form: each element of the nested list is one row, parsed into a map and
                // collected in order under the label.
                case 7:
                    //list(key, list<list>)
                    String subKey = null;
                    List values = new ArrayList();
                    for(Object obj : asn1Obj){
                        if(obj instanceof List){
                            List objList = (List) obj;
                            for(Object itemObj : objList){
                                List itemList = (List) itemObj;
                                Object objValue = parserAllObj(5, itemList);
                                values.add(objValue);
                            }
                        } else {
                            subKey = (String) obj;
                        }
                    }
                    result.put(subKey, values);
                    break;
                // A plain value list. Nulls are dropped, file names become File objects and bytes
                // become hex. If no element is left, null is returned instead of an empty list.
                case 0:
                    //list(value, value...)
                    List list = new ArrayList();
                    for(Object obj : asn1Obj){
                        if(obj != null){
                            if(obj instanceof String && fileMap.containsKey(obj)){
                                obj = getFileFromFileMap((String)obj);
                            } else {
                                if(obj instanceof byte[]){
                                    obj = ISOUtils.hexString((byte[]) obj);
                                }
                            }
                            list.add(obj);
                        }
                    }
                    return CollectionUtils.isEmpty(list) ? null : list;
                default:
                    break;
            }

        }
        return result;
    }

    /**
     * 判断处理方式
     * @param fromDealType 上一层次数据的处理类型
     * @param asn1Obj 数据列表
     *
     * @return
     */
    private int judgeDealTypeByListContent(Integer fromDealType, List<Object> asn1Obj){
        // Chooses the type from the kinds of element in the list; a null element counts as a
        // label. Labels only give 0 under parent type 5 and 1 otherwise, lists only give 3, and a
        // mix gives 5 or 7. Worked example: for ["rows", [[["a","1"],["b","2"]],
        // [["a","3"],["b","4"]]]], the inner list holds only lists (3), and so does its first row
        // (3), so the type is 7 and the result is {rows=[{a=1,b=2},{a=3,b=4}]}. For ["cfg",
        // [["a","1"],["b","2"]]], the first element ["a","1"] is type 1, so the type is 5 and the
        // result is {cfg={a=1,b=2}}.
        int dealType = 0;
        Boolean labelFlag = Boolean.FALSE;
        Boolean listFlag = Boolean.FALSE;
        List<Object> nextAsn1Obj = null;
        for(Object obj : asn1Obj){
            if(obj instanceof List){
                nextAsn1Obj = (List<Object>)obj;
                listFlag = true;
            } else {
                labelFlag = true;
            }
        }
        if(labelFlag && listFlag){
            // list(key,List<mapKey,List<Map>>)
            if(judgeDealTypeByListContent(5, nextAsn1Obj) == 3){
                List<Object> againNextAsn1Obj = (List<Object>)nextAsn1Obj.get(0);
                int againNextDealType = judgeDealTypeByListContent(3, againNextAsn1Obj);
                if(againNextDealType == 3){
                    dealType = 7;
                } else {
                    dealType = 5;
                }
            } else {
                dealType = 5;
            }
        } else {
            if(labelFlag){
                if(fromDealType != null && fromDealType == 5){
                    dealType = 0;
                } else {
                    dealType = 1;
                }
            }
            if(listFlag){
                dealType = 3;
            }
        }
        return dealType;
    }
}
