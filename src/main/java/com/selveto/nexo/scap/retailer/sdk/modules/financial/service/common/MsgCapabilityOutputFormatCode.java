package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common;

/**
 * <p>
 * 消息能力输出格式代码
 * </p>
 */
public enum MsgCapabilityOutputFormatCode {
    /** 原始打印格式 */
    MREF,
    /** 普通文本 */
    TEXT,
    /** HTML格式 */
    HTML,
}
