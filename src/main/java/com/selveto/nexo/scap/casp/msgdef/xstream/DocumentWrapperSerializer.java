/*
 * Converts DocumentWrapper message objects to and from XML and JSON text with XStream. XML calls
 * draw instances from a shared lock-free idle queue: each call takes one through
 * acquireXmlXStream, or builds a new one when the queue is empty, and offers it back afterwards,
 * so a pooled instance serves one call at a time. JSON calls all use a single lazily built
 * instance. Every instance, XML or JSON, is configured by initXStream. Calling init first is
 * optional; it only pre-fills the pool and builds the JSON instance ahead of time.
 */
package com.selveto.nexo.scap.casp.msgdef.xstream;

import com.bea.xml.stream.MXParserFactory;
import com.bea.xml.stream.XMLOutputFactoryBase;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.xstream.converters.ISO3NumericCountryCodeConverter;
import com.selveto.nexo.scap.casp.msgdef.xstream.converters.ISO3NumericCurrencyCodeConverter;
import com.selveto.nexo.scap.casp.msgdef.xstream.converters.ISODateTimeConverter;
import com.selveto.nexo.scap.casp.msgdef.xstream.converters.ImpliedCurrencyAndAmountConverter;
import com.selveto.nexo.scap.casp.msgdef.xstream.converters.TrueFalseIndicatorConverter;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.json.JettisonMappedXmlDriver;
import com.thoughtworks.xstream.io.json.JsonWriter;
import com.thoughtworks.xstream.io.xml.StaxDriver;
import com.thoughtworks.xstream.mapper.CannotResolveClassException;

import java.io.Writer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;

/**
 * xstream - xml/json <--> object 序列化/反序列化
 */
public class DocumentWrapperSerializer {

    /**
     * Upper bound checked before an instance is returned to the pool; an instance released while
     * the pool already holds this many is dropped and left to garbage collection.
     */
    private static final int MAX_POOL_SIZE = 16;
    private static final int MIN_POOL_SIZE = 5;

    /**
     * Built once on first use by acquireJsonXStream; volatile so the lock-free read there sees a
     * fully built instance.
     */
    private static volatile XStream jsonXStream; // json序列化
    private static final ConcurrentLinkedQueue<XStream> idleXmlXStreamPool = new ConcurrentLinkedQueue<>();

    // 防止资源异步操作时的不同步
    private static volatile boolean inited = false;
    private static AtomicInteger count = new AtomicInteger(0);

    /**
     * 初始化
     */
    public static synchronized void init() {
        if (inited)
            return;
        // Set before the pool is filled, so a second init call returns at once even while the
        // background thread is still building instances.
        inited = true;
        // 1、优先加入一个可用的xstream对象
        idleXmlXStreamPool.offer(newXmlXStream());
        // 2、异步开辟xml序列化/反序列化对象池，初始化json序列化对象
        new Thread(() -> {
            // The pool gets one instance right away and three more from this thread, four in all,
            // and the JSON instance is built here as well.
            acquireJsonXStream();
            // i从1开始,是因为刚才已经init好了一个对象
            for (int i = 1; i < 4; i++) {
                idleXmlXStreamPool.offer(newXmlXStream());
            }
        }).start();
    }

    /**
     * new a xStream for xml, using {@link MXParserFactory} and {@link XMLOutputFactoryBase}
     *
     * @return xStream
     */
    private static XStream newXmlXStream() {
        XMLOutputFactoryBase xmlOutputFactoryBase = new XMLOutputFactoryBase();
        MXParserFactory mxParserFactory = new MXParserFactory();
        // Each XML instance gets its own output and input factory objects, returned by the
        // overridden StaxDriver getters in place of the driver's defaults.
        XStream xmlXStream = new XStream(new StaxDriver() {
            @Override
            public XMLOutputFactory getOutputFactory() {
                return xmlOutputFactoryBase;
            }

            @Override
            public XMLInputFactory getInputFactory() {
                return mxParserFactory;
            }
        });
        initXStream(xmlXStream);
        return xmlXStream;
    }

    /**
     * new a xStream for json
     *
     * @return xStream
     */
    private static XStream newJsonXStream() {

        XStream xStream = new XStream(new JettisonMappedXmlDriver() {
            @Override
            public HierarchicalStreamWriter createWriter(Writer out) {
                // Empty indent and newline arrays make the JSON come out on a single line with no
                // indentation.
                return new JsonWriter(out, 2, new JsonWriter.Format(new char[0], new char[0], 0));
            }
        });
        initXStream(xStream);
        return xStream;
    }

    /**
     * 序列化通过xml字符串，反序列化获取Document
     *
     * @param xmlStr 序列化通过xml字符串
     * @return Document 模型对象
     */
    public static DocumentWrapper fromXML(String xmlStr) {
        XStream xStream = acquireXmlXStream();
        DocumentWrapper documentWrapper = null;
        // Any exception while parsing is printed and swallowed, so malformed text, or a root that
        // is not a DocumentWrapper, yields null rather than an error.
        try {
            Object o = xStream.fromXML(xmlStr);
            if (o instanceof DocumentWrapper) {
                documentWrapper = (DocumentWrapper) o;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (idleXmlXStreamPool.size() < MAX_POOL_SIZE)
            idleXmlXStreamPool.offer(xStream);
        return documentWrapper;
    }

    /**
     * 将 DocumentWrapper 实现序列化为xml
     *
     * @param documentWrapper 模型对象
     * @return xml字符串
     */
    public static String toXML(DocumentWrapper documentWrapper) {
        XStream xStream = acquireXmlXStream();
        String xml;
        try {
            xml = xStream.toXML(documentWrapper);
        } finally {
            if (idleXmlXStreamPool.size() < MAX_POOL_SIZE)
                idleXmlXStreamPool.offer(xStream);
        }
        return xml;
    }

    /**
     * 将json字符串，反序列化获取 DocumentWrapper
     *
     * @param jsonStr json字符串
     * @return 模型对象
     */
    public static DocumentWrapper fromJson(String jsonStr) {
        try {
            final Object o = acquireJsonXStream().fromXML(jsonStr);
            if (o instanceof DocumentWrapper)
                return (DocumentWrapper) o;
        } catch (CannotResolveClassException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将 DocumentWrapper 实现序列化为json字符串
     *
     * @param documentWrapper 模型对象
     * @return json字符串
     */
    public static String toJson(DocumentWrapper documentWrapper) {
        return acquireJsonXStream().toXML(documentWrapper);
    }

    /**
     * Polling removes the instance, so the caller owns it until offering it back; an empty pool
     * means a fresh instance is built inside the lock, and concurrent callers wait for that
     * construction.
     */
    private static synchronized XStream acquireXmlXStream() {
        final XStream poll = idleXmlXStreamPool.poll();
        if (poll == null) {
            // 池中没有空闲实例时新建一个
            return newXmlXStream();
        }
        return poll;
    }

    /**
     * Double-checked lazy creation: the local copy of the volatile field skips the lock once
     * built, and the recheck under the class lock ensures the field is assigned once.
     */
    private static XStream acquireJsonXStream() {
        XStream x = jsonXStream;
        if (x != null)
            return x;
        synchronized (DocumentWrapperSerializer.class) {
            if (jsonXStream == null)
                jsonXStream = newJsonXStream();
            return jsonXStream;
        }
    }

    /**
     * 初始化xStream实例
     *
     * @param xStream xStream实例
     */
    private static void initXStream(XStream xStream) {
        //基本设置
        xStream.autodetectAnnotations(true);
        // Elements with no matching field are skipped instead of failing the whole parse.
        xStream.ignoreUnknownElements();
        // Class names matching this regular expression are added to the types XStream may create
        // when reading.
        xStream.allowTypesByRegExp(new String[]{"com.selveto.nexo.scap.casp.*"});
        //自定义类型key转换器
        //ISODateTime key转换
        xStream.registerConverter(new ISODateTimeConverter());
        //ISO3166CountryCode key 转换
        xStream.registerConverter(new ISO3NumericCountryCodeConverter());
        //ISO4217ActiveCurrency key 转换
        xStream.registerConverter(new ISO3NumericCurrencyCodeConverter());
        //true/false 转换
        xStream.registerConverter(new TrueFalseIndicatorConverter());
        //ImpliedCurrencyAndAmount key 转换
        xStream.registerConverter(new ImpliedCurrencyAndAmountConverter());
        //注解
        xStream.processAnnotations(DocumentWrapper.class);
        // Aliases of the two root classes are registered up front; autodetection picks up
        // annotations on other classes as they are met.
        xStream.processAnnotations(BaseSaleToPOIV02.class);
    }
}
