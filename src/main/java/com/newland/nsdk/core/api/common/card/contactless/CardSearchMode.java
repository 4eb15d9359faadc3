/*
 * Selects how contactless cards are searched: default, card-event, or low-power RF detection.
 */
package com.newland.nsdk.core.api.common.card.contactless;

public enum CardSearchMode {
    /**
     * 默认寻卡模式
     */
    DEFAULT,//0
    /**
     * 卡事件寻卡模式
     */
    CARD_EVENT,//1
    /**
     * 卡片低功耗寻卡模式
     */
    RF_LPCD;//2
}
