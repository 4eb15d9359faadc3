/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.common.cardreader;

/**
 * 卡类型
 */
public enum CardType {
    MAG_CARD,
    CONTACT_CARD,
    CONTACTLESS_CARD
}
