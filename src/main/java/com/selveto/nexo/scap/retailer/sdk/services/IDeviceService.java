/*
 * Declares the device-level requests a retailer app can make of a payment terminal, covering user
 * interaction (input, secure input, display, sound, casting, print), card and media access
 * (contact card reader, contactless identification, NFC tags) and input notifications. Every
 * method has the same shape: it takes a single request parameter object and returns an Exchange
 * typed by the matching result class. A caller builds the request, obtains the Exchange and reads
 * the typed result through it. The card reader methods' comments describe an order for a contact
 * card: initialise the reader, exchange APDUs, then power the card off once it is no longer
 * needed.
 */
package com.selveto.nexo.scap.retailer.sdk.services;

import com.selveto.nexo.scap.retailer.sdk.framework.Exchange;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.CardReaderAPDUParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.apdu.CardReaderAPDUResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.init.InitialisationCardReaderParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.init.InitialisationCardReaderResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.poweroff.PowerOffCardReaderParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.poweroff.PowerOffCardReaderResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.casting.CastingParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.casting.CastingResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.display.DisplayParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.display.DisplayResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.InputParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.InputResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.notification.InputNotificationParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.notification.InputNotificationResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.secure.SecureInputParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.input.secure.SecureInputResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.nfctag.NFCTagParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.nfctag.NFCTagResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.sound.PlaySoundParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.sound.PlaySoundResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.transmission.TransmissionParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.transmission.TransmissionResult;

/**
 * The methods here only create Exchange objects, and none returns a result or status directly, so
 * success, failure and response data for any device request come only through the returned
 * Exchange. The Param and Result types come in pairs from the same module package, and each
 * factory must keep that pairing, because the generic argument of the returned Exchange tells the
 * caller which result class to expect. Adding a device request therefore means adding a Param and
 * Result pair and one factory method here, which every implementing class must then provide.
 */
public interface IDeviceService {
    /**
     * 获取终端设备上可用的输入设备
     * @param param 打开input设备的参数
     * @return Exchange
     */
    Exchange<InputResult> newInputExchange(InputParam param);

    /**
     * 终端设备在处理事务时向用户显示不同的信息，请注意，所有显示文本必须使用UTF8编码
     * @param param 打开display设备的参数
     * @return Exchange
     */
    Exchange<DisplayResult> newDisplayExchange(DisplayParam param);

    /**
     * 请求在卡终端设备中输入的隐私数据，例如个人识别码，密码，金额或其他信息，将使用和控制加密机制并确保完整性
     * @param param 获取安全输入设备上的安全数据请求的参数
     * @return Exchange
     */
    Exchange<SecureInputResult> newSecureInputExchange(SecureInputParam param);

    /**
     * 从POI设备获取无接触式卡或其他合适设备类型的卡或介质的标识
     * @param param 获取无接触式卡的请求参数
     * @return Exchange
     */
    Exchange<TransmissionResult> newTransmissionExchange(TransmissionParam param);

    /**
     * 终端设备打印给定的文本(可能通过引用提供的还有其他信息)
     * @param param 打印请求参数
     * @return Exchange
     */
    Exchange<PrintResult> newPrintExchange(PrintParam param);

    /**
     * 终端设备播放音乐
     * @param param 播放音乐参数
     * @return Exchange
     */
    Exchange<PlaySoundResult> newPlaySoundExchange(PlaySoundParam param);

    /**
     * 重启会话，必须初始化接触式卡，以使卡设备复位；所有以前的数据已经做好了无效 提供者，在芯片卡前面不能有请求
     * @param param  重启读卡器请求参数
     * @return Exchange
     */
    Exchange<InitialisationCardReaderResult> newInitialisationCardReaderExchange(InitialisationCardReaderParam param);

    /**
     * 必须发信号通知卡终端不再需要接触式卡的指示；终端将电源偏离卡器件
     * @param param 关闭读卡器请求参数
     * @return Exchange
     */
    Exchange<PowerOffCardReaderResult> newPowerOffCardReaderExchange(PowerOffCardReaderParam param);

    /**
     * 使用接触电子卡
     * @param param 介绍电子卡交易请求配置参数
     * @return Exchange
     */
    Exchange<CardReaderAPDUResult> newCardReaderAPDUExchange(CardReaderAPDUParam param);

    /**
     * 从终端设备获取可用通知数据
     * @param param 通知数据请求参数
     * @return Exchange
     */
    Exchange<InputNotificationResult> newInputNotificationExchange(InputNotificationParam param);

    /**
     * 将消息投射到已连接的显示设备
     * @param param 投射请求参数
     * @return Exchange
     */
    Exchange<CastingResult> newCastingExchange(CastingParam param);

    /**
     * 从NFC标签中读取或写入信息
     * @param param 访问NFC标签请求的参数
     * @return Exchange
     */
    Exchange<NFCTagResult> newNFCTagExchange(NFCTagParam param);
}
