package com.newland.modules.flyparameterparser.core.handler;

import com.newland.modules.flyparameterparser.core.model.ParameteFileHeaderInfo;

/**
 * 参数文件处理接口。
 *
 */
public interface IParameterFileHandler {


    /**
     * 获取参数文件头部的信息。
     */
    ParameteFileHeaderInfo getHeader();

    /**
     * 获取参数文件Body信息的参数处理器。
     */
    IParameterValueParser getBodyParser();

    /**
     * 获取参数文件Body信息。
     */
    <T> T getBody(Class<T> tClass);
}
