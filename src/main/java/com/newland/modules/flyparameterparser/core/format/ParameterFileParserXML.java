/*
 * Reads the core parameter entry of a parameter zip as an XML document and turns the children of
 * its root element into nested maps, lists and strings, then returns them with the file map in a
 * result tagged as XML. parserParameterZipFile resolves the archive first, then doRealParser
 * builds a DOM with external entity and DTD loading switched off and hands the root's "header" and
 * "body" elements to travelElement, which recurses through child elements. Text values that match
 * a key of the inherited fileMap are replaced by what getFileFromFileMap returns, and the results
 * land in the shared headerMap and bodyMap.
 */
package com.newland.modules.flyparameterparser.core.format;

import com.newland.modules.flyparameterparser.core.model.ParameterFileParserResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 解析XML文件。
 *
 */
public class ParameterFileParserXML extends AbstractParameterFileParser implements ParameterFileParser {

    @Override
    public ParameterFileParserResult parserParameterZipFile(String appPackageName, File parameterZipFile, Boolean ignorePackageNameCheck) {
        // 处理压缩包
        resolveParameterZip(appPackageName, parameterZipFile);
        // 处理XML参数文件
        doRealParser();
        // app校验
        if (!Boolean.TRUE.equals(ignorePackageNameCheck)) {
            // Verification runs only after doRealParser and is skipped only when the flag is
            // exactly Boolean.TRUE, so a null flag still verifies.
            appVerification(appPackageName);
        }
        ParameterFileParserResult result = new ParameterFileParserResult();
        result.setFileMap(fileMap);
        result.setHeaderMap(headerMap);
        result.setBodyMap(bodyMap);
        result.setParameterFormatType(ParameterFormatType.XML);
        return result;
    }

    public void doRealParser() {
        InputStream stream= getInputStreamFromFileMap("CORE_PARAMETER_FILE");
        if( null != stream){
            try {
                DocumentBuilderFactory dbFactory= DocumentBuilderFactory.newInstance();
                // 禁止加载外部实体
                disableFeature(dbFactory, "http://xml.org/sax/features/external-general-entities");
                disableFeature(dbFactory, "http://xml.org/sax/features/external-parameter-entities");
                disableFeature(dbFactory, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
                // The features are set before the builder is created because the factory applies
                // its settings to the builders it creates afterwards.
                DocumentBuilder dBuilder= dbFactory.newDocumentBuilder();
                Document doc= dBuilder.parse(stream);
                // 将document转成element
                Element root=doc.getDocumentElement(); // 解析document的根节点
                //解析根节点下的所有子节点
                NodeList nodeList= root.getChildNodes();
                // Only direct children named header or body are used, and whitespace text nodes
                // and other elements are skipped. If a name repeats, the last element with that
                // name wins.
                for(int i=0;i<nodeList.getLength();i++){
                    Node node=nodeList.item(i);
                    if(node.getNodeName().equals("header")){
                        headerMap=(Map) travelElement((Element)node);
                        if(headerMap.containsKey("version")){
                            // Header values are strings at this point, so version text such as
                            // "12" becomes 12L, and non-integer text throws NumberFormatException.
                            headerMap.put("version", Long.parseLong(headerMap.get("version").toString()));
                        }
                        System.out.println("Header Info of the CFG Parameter File:"+headerMap.toString());
                    }else if(node.getNodeName().equals("body")){
                        bodyMap=(Map) travelElement((Element)node);
                        System.out.println("Body Info of the CFG Parameter File:"+bodyMap.toString());
                    }
                }
            } catch (SAXException e) {
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            } catch (ParserConfigurationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 关闭解析器特性，解析器不支持时忽略。
     */
    private static void disableFeature(DocumentBuilderFactory factory, String feature) {
        // A parser that does not recognize a feature throws ParserConfigurationException, which is
        // swallowed so parsing goes on with that feature at its default.
        try {
            factory.setFeature(feature, false);
        } catch (ParserConfigurationException ignored) {
        }
    }

    private Object travelElement(Element element){
        String nodeName=null;
        if(element.getNodeType()==Node.ELEMENT_NODE){
            Element eElement=element;
            NodeList nList=eElement.getChildNodes();
            // An element whose only child is a text node yields its text, so <port>8080</port>
            // gives "8080".
            if(nList.getLength()==1 && nList.item(0).getNodeType()==Node.TEXT_NODE) {
                return eElement.getTextContent();
            }else if(nList.getLength() >0) {
                Map map = new HashMap<String, Object>();
                for (int temp = 0; temp < nList.getLength(); temp++) {
                    Node nNode = nList.item(temp);

                    if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                        nodeName = nNode.getNodeName();
                        Element childElement = (Element) nNode;
                        Object obj = travelElement(childElement);
                        // A child that produced a map is always wrapped in a list, even when it
                        // appears once, so <a><c><d>x</d></c></a> yields {c=[{d=x}]}. Later
                        // siblings with the same name are appended to that list.
                        if (obj instanceof Map) {/* 说明是集合 */
                            if (map.containsKey(nodeName)) {
                                Object existing = map.get(nodeName);
                                List list;
                                if (existing instanceof List) {
                                    list = (List) existing;
                                } else {
                                    list = new ArrayList<>();
                                    list.add(existing);
                                    map.put(nodeName, list);
                                }
                                list.add(obj);
                            } else {
                                List list = new ArrayList<>();
                                list.add(obj);
                                map.put(nodeName, list);
                            }
                        } else {
                            if (null != obj && obj instanceof String && fileMap.containsKey((String) obj)) {
                                obj = getFileFromFileMap((String) obj);
                            }
                            // Repeated simple children become a list only on the second
                            // occurrence: <b>1</b> gives b="1", while <b>1</b><b>2</b> gives
                            // b=["1","2"].
                            if (map.containsKey(nodeName)) {
                                Object existing = map.get(nodeName);
                                if(existing instanceof List){
                                    ((List)existing).add(obj);
                                }
                                else{
                                    List list = new ArrayList<>();
                                    list.add(existing);
                                    list.add(obj);
                                    map.put(nodeName,list);
                                }

                            } else {
                                map.put(nodeName, obj);
                            }
                        }
                    }
                }
                return map;
            }else
                return EMPTY_VALUE;
        }
        return null;
    }

}
