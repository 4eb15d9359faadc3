/*
 * Maps a PlaySoundParam into the device request of an outgoing message document, placing the sound
 * format, language, reference and text in a sound content block under the play-sound request.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.sound;

import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

/**
 * @description：播放声音接口请求参数映射器
 */
public class PlaySoundParamMapper extends BaseParamMapper<PlaySoundParam> {

    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, PlaySoundParam param) throws MapperException {
        // The wrapper must already hold saleToPOIDeviceRequest, since this field access throws
        // NullPointerException otherwise; the play-sound request built by alsoNew is assigned over
        // any earlier value.
        ScopeFunctions.also(wrapper.saleToPOIDeviceRequest.deviceRequest, deviceRequest -> {
            deviceRequest.playSoundRequest = ScopeFunctions.alsoNew(playSoundRequest -> {
                playSoundRequest.responseMode = param.responseMode;

                playSoundRequest.soundAction = param.soundAction;

                playSoundRequest.soundVolume = param.soundVolume;

                // Response mode, action and volume go on the request itself, while the other four
                // options go one level deeper, in the content object.
                playSoundRequest.soundContent = ScopeFunctions.alsoNew(soundContent -> {
                    soundContent.soundFormat = param.soundFormat;

                    soundContent.language = param.language;

                    soundContent.soundReference = param.soundReference;

                    soundContent.text = param.text;
                });
            });
        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, PlaySoundParam param) throws MapperException {

    }
}
