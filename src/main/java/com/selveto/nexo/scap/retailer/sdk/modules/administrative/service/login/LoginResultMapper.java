/*
 * Reads a login response message into a login result. The standard response handling runs first,
 * then the POI date and time, capabilities and software components are copied from the login
 * response. Building a response message from a result does nothing.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.login;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

/**
 * 设备签到
 *
 */
public class LoginResultMapper extends BaseResultMapper<LoginResult> {
    /**
     * 构建消息包装
     *
     * @param documentWrapper      消息包装
     * @param commandResult        代码处理结果
     * @param commandRequestParams 命令请求参数
     * @throws MapperException 消息转换为业务参数时出现异常的情况抛出该异常
     */
    @Override
    protected void doResult2Wrapper(DocumentWrapper documentWrapper, LoginResult commandResult, DocumentWrapper commandRequestParams) throws MapperException {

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
    protected void doWrapper2Result(DocumentWrapper documentWrapper, LoginResult commandResult, DocumentWrapper commandRequestParams) throws MapperException {

        // The standard response is handled first, and it reads the response block of the session
        // management response rather than of the login response.
        processStdResponse(commandResult, documentWrapper,
                documentWrapper.saleToPOISessionManagementResponse.sessionManagementResponse.response);

        // Each field is read through its own nullSafeGet with the full chain inside the lambda, so
        // the chain is evaluated by nullSafeGet instead of here.
        commandResult.poiDateTime = NullUtils.nullSafeGet(() ->
                documentWrapper.saleToPOISessionManagementResponse.sessionManagementResponse.loginResponse.poiDateTime);

        commandResult.poiCapabilities = NullUtils.nullSafeGet(() ->
                documentWrapper.saleToPOISessionManagementResponse.sessionManagementResponse.loginResponse.poiCapabilities);

        commandResult.poiSoftware = NullUtils.nullSafeGet(() ->
                documentWrapper.saleToPOISessionManagementResponse.sessionManagementResponse.loginResponse.poiSoftware);
    }
}
