/*
 * Maps a clear reversal flag result onto the administrative response message and back. Going out,
 * it echoes the request's exchange identification and builds a response block from the result's
 * code, reason and additional information. Coming in, it hands that response block to the base
 * class's processStdResponse.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative.clearreversalflag;

import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

/**
 * 清冲正标志
 *
 */
public class ClearReversalFlagResultMapper extends BaseResultMapper<ClearReversalFlagResult> {

    /**
     * 构建消息包装
     *
     * @param documentWrapper      消息包装
     * @param commandResult        代码处理结果
     * @param commandRequestParams 命令请求参数
     * @throws MapperException 消息转换为业务参数时出现异常的情况抛出该异常
     */
    @Override
    protected void doResult2Wrapper(DocumentWrapper documentWrapper, ClearReversalFlagResult commandResult, DocumentWrapper commandRequestParams) throws MapperException {
        // Copying the exchange identification from the request header ties this response to the
        // request it answers.
        documentWrapper.saleToPOIAdminstrativeResponse.header.exchangeIdentification
                = commandRequestParams.getHeader().exchangeIdentification;

        // A fresh ResponseType9 is created on each call and replaces any response already on the
        // wrapper. The zero-length array argument holds no data.
        documentWrapper.saleToPOIAdminstrativeResponse.adminstrativeResponse.response = ScopeFunctions.alsoNew(response -> {
            response.response = commandResult.getResponse();
            response.responseReason = commandResult.getResponseReason();
            response.additionalResponseInformation = commandResult.getAdditionalResponseInformation();
        }, new ResponseType9[0]);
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
    protected void doWrapper2Result(DocumentWrapper documentWrapper, ClearReversalFlagResult commandResult, DocumentWrapper commandRequestParams) throws MapperException {
        // Only the standard response fields are read, because ClearReversalFlagResult declares no
        // fields of its own.
        processStdResponse(commandResult, documentWrapper,
                documentWrapper.saleToPOIAdminstrativeResponse.adminstrativeResponse.response);
    }
}
