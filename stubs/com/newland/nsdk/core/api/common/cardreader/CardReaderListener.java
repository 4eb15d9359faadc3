/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.common.cardreader;

import com.newland.nsdk.core.api.common.card.contactless.ContactlessCardInfo;
import com.newland.nsdk.core.api.common.card.contactless.ContactlessCardType;
import com.newland.nsdk.core.api.common.card.magcard.MagCardInfo;

/**
 * 读卡监听器: exactly one of these is called for each openCardReader.
 */
public interface CardReaderListener {
    void onFindMagCard(MagCardInfo magCardInfo);

    void onFindContactCard();

    void onFindContactlessCard(ContactlessCardType contactlessCardType, ContactlessCardInfo contactlessCardInfo);

    void onError(int errorCode, String errorMessage);

    void onTimeout();

    void onCancel();
}
