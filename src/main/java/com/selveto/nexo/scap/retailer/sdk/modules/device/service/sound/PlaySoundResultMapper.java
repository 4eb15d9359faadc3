/*
 * Fills a PlaySoundResult from a device response document, reading only the standard response
 * block, which processStdResponse from the base mapper applies to the result.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.sound;

import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

/**
 * @description：播放声音接口结果映射器
 */
public class PlaySoundResultMapper extends BaseResultMapper<PlaySoundResult> {

    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, PlaySoundResult result, DocumentWrapper requestWrapper) throws MapperException {

    }

    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, PlaySoundResult result, DocumentWrapper requestWrapper) throws MapperException {
        // Reads saleToPOIDeviceResponse.deviceResponse.response by plain field access, so a
        // document without either outer level throws NullPointerException here.
        processStdResponse(result, resultWrapper, resultWrapper.saleToPOIDeviceResponse.deviceResponse.response);
    }
}
