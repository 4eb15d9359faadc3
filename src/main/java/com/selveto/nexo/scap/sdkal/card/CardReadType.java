package com.selveto.nexo.scap.sdkal.card;

/**
 * @Description: 读卡   的结果
 */
public enum CardReadType {
    MAG_CARD, // 磁条卡
    CONTACT_CARD, // 接触式卡
    CONTACTLESS_CARD, // 非接卡
    MANUAL,  // 手动输入该卡信息
    Default //默认
}
