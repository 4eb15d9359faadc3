package com.newland.nsdk.core.api.common.cardreader;

import com.newland.nsdk.core.api.common.card.contact.ContactCardSlot;

/**
 * 扩展读卡监听器
 */
public interface ExtendedCardReaderListener extends CardReaderListener {
    /**
     * 找到接触式卡回调
     * @param cardSlots 找到的卡槽
     */
    void onFindContactCards(ContactCardSlot[] cardSlots);
}
