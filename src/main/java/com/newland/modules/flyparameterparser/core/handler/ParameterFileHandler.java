/*
 * Parses a parameter zip as soon as the handler is constructed and then serves its header and
 * body. Each shorter constructor delegates to the four-argument one and defaults
 * ignorePackageNameCheck to false. That constructor checks its arguments, lets
 * ParameterFileParserLoader.load pick a format parser for the archive, and keeps the parser's
 * result. The getters read that stored result: header and body are copied into beans with
 * BeanUtil.mapToBean, and getBodyParser wraps the body map for typed lookups.
 */
package com.newland.modules.flyparameterparser.core.handler;

import com.newland.modules.flyparameterparser.core.format.ParameterFileParser;
import com.newland.modules.flyparameterparser.core.model.ParameteFileHeaderInfo;
import com.newland.modules.flyparameterparser.core.model.ParameterFileParserResult;
import com.newland.modules.flyparameterparser.core.util.Assert;
import cn.hutool.core.bean.BeanUtil;

import java.io.File;

/**
 * 参数文件处理器。
 *
 */
public class ParameterFileHandler implements IParameterFileHandler {

    private final String appPackageName;
    private final File parameterZipFile;
    private ParameterFileParserResult parameterFileParserResult;

    public ParameterFileHandler(String appPackageName, String filePath) throws Exception {
        this(appPackageName, new File(filePath), false);
    }

    public ParameterFileHandler(String appPackageName, File parameterZipFile) throws Exception {
        this(appPackageName, parameterZipFile, false);
    }

    public ParameterFileHandler(String appPackageName, String filePath, Boolean ignorePackageNameCheck) throws Exception {
        this(appPackageName, new File(filePath), ignorePackageNameCheck);
    }


    public ParameterFileHandler(String appPackageName, File parameterZipFile, Boolean ignorePackageNameCheck) throws Exception {
        Assert.notNull(appPackageName, "appPackageName is empty");
        Assert.notNull(parameterZipFile, "file is empty");
        // The suffix test is case-sensitive and runs before any parsing, so "params.ZIP" is
        // rejected.
        if (!parameterZipFile.getAbsolutePath().endsWith(".zip")) {
            throw new RuntimeException("ParameterFileHandler error : file format is wrong");
        }
        this.appPackageName = appPackageName;
        this.parameterZipFile = parameterZipFile;
        // 加载文件解析器
        ParameterFileParser parser = ParameterFileParserLoader.load(parameterZipFile);
        // 解析文件
        ParameterFileParserResult result = parser.parserParameterZipFile(appPackageName, parameterZipFile, ignorePackageNameCheck);
        parameterFileParserResult = result;
    }


    @Override
    public ParameteFileHeaderInfo getHeader() {
        return BeanUtil.mapToBean(parameterFileParserResult.getHeaderMap(), ParameteFileHeaderInfo.class, false);
    }

    @Override
    public IParameterValueParser getBodyParser() {
        // A new parser is built on every call, over the same body map and file containers.
        return new ParameterValueParser(parameterFileParserResult.getParameterFormatType(), parameterFileParserResult.getBodyMap(), parameterFileParserResult.getFileContainers());
    }

    @Override
    public <T> T getBody(Class<T> tClass) {
        return BeanUtil.mapToBean(parameterFileParserResult.getBodyMap(), tClass, false);
    }
}
