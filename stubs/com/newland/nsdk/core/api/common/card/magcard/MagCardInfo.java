/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.common.card.magcard;

/**
 * 磁条卡信息
 */
public class MagCardInfo {
}
