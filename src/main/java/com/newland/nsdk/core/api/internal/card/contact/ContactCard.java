package com.newland.nsdk.core.api.internal.card.contact;

import com.newland.nsdk.core.api.common.card.Card;
import com.newland.nsdk.core.api.common.card.contact.ContactCardConfig;
import com.newland.nsdk.core.api.common.exception.NSDKException;

/**
 * 接触式IC卡.
 *
 */
public interface ContactCard extends Card {

    /**
     * 激活接触式IC卡;<br>
     * 如果发现有卡，对卡片上电，发送复位命令，返回卡片的复位应答数据.
     *
     * @return 卡片的复位应答数据
     * @throws NSDKException
     *             若绑定的硬件模块为设备故障或者hal层错码，抛NSDKException
     */
    byte[] powerUp() throws NSDKException;

    /**
     * 接触式IC卡断电.
     *
     * @throws NSDKException
     *             若绑定的硬件模块为设备故障或者hal层错码，抛NSDKException
     */
    void powerDown() throws NSDKException;

    /**
     * 设置接触式IC卡配置.
     *
     * @param config
     *            接触式IC卡配置项
     * @throws NSDKException
     *             若绑定的硬件模块为设备故障或者hal层错码，抛NSDKException
     */
    void setConfig(ContactCardConfig config) throws NSDKException;

}
