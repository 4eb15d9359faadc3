package com.selveto.nexo.scap.retailer.sdk.framework.common;

//CASP协议RefusalReasonCode枚举
public enum RefusalReasonCode {
    /**
     * Gson writes enums by their constant names by default, so renaming a constant changes the
     * JSON; reordering changes ordinal().
     */
    BLOCK_CARD,                       // CVV 两次错误，会锁卡
    INVALID_AMOUNT,                   // 无效的金额
    UNSUPPORTED_CURRENCY,
    AMOUNT_BELOW_MINIMUM,             // 金额小于卡片要求的最低交易金额
    PAYMENT_METHOD_NOT_CONFIGURED,    // 未配置支付方式
    UNSUPPORTED_SHOPPER_INTERACTION,
    ACQUIRER_ERROR,
    AID_BANNED,                       // AID 黑名单
    ALWAYS_REFUSED,                   // 禁止做所有交易
    DECLINED,                         // 通用的拒绝
    PIN_REQUIRED,                     // 本次交易需要输入密码
    CVC_DECLINED,                     // CVV 错误
    CARD_EXPIRED,                     // 卡过期
    ISSUER_SUSPECTED_FRAUD,           // 发卡行怀疑欺诈
    MOBILE_PIN_REQUIRED,              // 本次交易需要输入手机密码
    NOT_ENOUGH_BALANCE,               // 卡内余额不足
    NOT_SUBMITTED,                    // 无此交易
    NOT_SUPPORTED,                    // 无此服务
    PIN_TRIES_EXCEEDED,               // 密码尝试次数过多
    PIN_VALIDATION_NOT_POSSIBLE,      // 无法验证密码
    CONTACTLESS_FALLBACK,             // 升级到接触式
    TRANSACTION_NOT_PERMITTED,        // 该卡不允许做这类交易
    WITHDRAWAL_COUNT_EXCEEDED,        // 交易次数超过取款限制
    WITHDRAWAL_AMOUNT_EXCEEDED,       // 交易金额超过取款限制
}
