package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.diagnosis;

import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

/**
 * 设备诊断结果转换器
 *
 */
public class DiagnosisResultMapper extends BaseResultMapper<DiagnosisResult> {

    /**
     * 构建消息包装
     *
     * @param documentWrapper      消息包装
     * @param commandResult        代码处理结果
     * @param commandRequestParams 命令请求参数
     * @throws MapperException 消息转换为业务参数时出现异常的情况抛出该异常
     */
    @Override
    protected void doResult2Wrapper(DocumentWrapper documentWrapper, DiagnosisResult commandResult, DocumentWrapper commandRequestParams) throws MapperException {

    }

    /**
     * 解析消息包装为业务参数对象
     *
     * @param documentWrapper      消息包装
     * @param commandResult        代码处理结果
     * @param commandRequestParams 命令请求参数
     * @throws MapperException 消息转换为业务参数时出现异常的情况抛出该异常
     */
    @Override
    protected void doWrapper2Result(DocumentWrapper documentWrapper, DiagnosisResult commandResult, DocumentWrapper commandRequestParams) throws MapperException {
        // Only the standard response is read. DiagnosisResult has no fields of its own, and
        // doResult2Wrapper writes nothing, so building a reply leaves the wrapper unchanged.
        processStdResponse(commandResult, documentWrapper,
                documentWrapper.saleToPOISessionManagementResponse.sessionManagementResponse.response);
    }
}
