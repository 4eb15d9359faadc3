/*
 * Writes a diagnosis param into the session management request as a new diagnosis request carrying
 * the host diagnosis flag and the acquirer identification list. Reading a message back into a
 * param fills nothing.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.diagnosis;

import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.session.req.DiagnosisRequest1;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

/**
 * 设备诊断参数转换器
 *
 */
public class DiagnosisParamMapper extends BaseParamMapper<DiagnosisParam> {
    /**
     * 构建消息包装
     *
     * @param documentWrapper 消息包装
     * @param param           业务参数
     * @throws MapperException 消息转换为业务参数时出现异常的情况抛出该异常
     */
    @Override
    protected void doParam2Wrapper(DocumentWrapper documentWrapper, DiagnosisParam param) throws MapperException {
        // Each call attaches a newly built diagnosis request, replacing any already present on the
        // session management request.
        ScopeFunctions.also(documentWrapper.saleToPOISessionManagementRequest.sessionManagementRequest,
                sessionManagementRequest -> sessionManagementRequest.diagnosisRequest = ScopeFunctions.alsoNew(diagnosisRequest -> {
                    diagnosisRequest.hostDiagnosisFlag = param.hostDiagnosisFlag;
                    // The param's list object is assigned directly, so the message refers to the
                    // same list the param holds.
                    diagnosisRequest.acquirerIdentification = param.acquirerIdentifications;
                }, new DiagnosisRequest1[0]));
    }

    /**
     * 解析消息包装为业务参数对象
     *
     * @param documentWrapper 消息包装
     * @param param           业务参数
     * @throws MapperException 消息转换为业务参数时出现异常的情况抛出该异常
     */
    @Override
    protected void doWrapper2Param(DocumentWrapper documentWrapper, DiagnosisParam param) throws MapperException {
        // 无
    }
}
