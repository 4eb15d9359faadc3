package com.selveto.nexo.scap.retailer.sdk.modules.device.service.sound;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

/**
 * @description：播放声音接口结果
 */
public class PlaySoundResult extends BaseRetailerResult {
}
