package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;

/**
 * @ClassName MsgDisplayCapabilities
 * @Description 消息显示能力参数
 **/
public class MsgDisplayCapabilities {
    /**
     * 可用签购单格式
     */
    public MsgCapabilityOutputFormatCode availableFormat;
    /**
     * 签购单输出目标
     */
    public ReceiptOutputTarget destination;
    /**
     * 行宽
     */
    public Long lineWidth;
    /**
     * 每页打印行数
     */
    public Long numberOfLines;
    /**
     * 可用语言
     */
    public String availableLanguage;
}
