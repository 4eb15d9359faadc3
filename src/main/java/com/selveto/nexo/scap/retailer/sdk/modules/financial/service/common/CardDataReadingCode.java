package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common;

/**
 * @ClassName CardDataReadingCode
 * @Description 获取卡数据模式
 **/
public enum CardDataReadingCode {
    /**
     * 通过磁道
     */
    TAGC,

    /**
     * 通过数据元素
     */
    PHYS,

    /**
     * 通过条码
     */
    BRCD,

    /**
     * 通过荷载主机
     */
    MGST,

    /**
     * 通过ICC(接触)
     */
    CICC,

    /**
     * 回退处理
     */
    DFLE,

    /**
     * 通过CTL(无接触)
     */
    CTLS,

    /**
     * 通过E-CTL(增强型无接触:EMV&&PBOC)
     */
    ECTL,

    /**
     * 通过快速DF名称
     */
    CDFL,

    /**
     * 通过非初始EMV终端中的ICC
     */
    SICC,

    /**
     * 非限定、不同认证技术的数据输入组合
     */
    UNKW,

    /**
     * 通过动态QRCODE码
     */
    QRCD,

    /**
     * 通过通过闪付、银联无接触
     */
    OPTC,

    /**
     * 卡号手工输入等方式
     */
    MANU,
}
