package com.newland.nsdk.cardemulation.utils;

/**
 * 功    能：寻卡结果回调
 */
public interface PollingCardsListener {
    /**
     * 找接触式CPU卡调用该方法
     */
    void onFindContactCard();

    /**
     * 找非接CPU卡调用该方法
     */
    void onFindContactlessCard();

    /**
     * 找到HCE调用该方法
     */
    void onFindHCE();

    /**
     * 找到磁条卡调用该方法
     */
    void onFindMagCard(MagCardResult magCardResult);

    /**
     * 寻卡超时调用该方法
     */
    void onTimeout();

    /**
     * 寻卡完成调用该方法
     */
    void onCompletePolling();
}
