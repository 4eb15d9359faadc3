/*
 * Lists the two card types an emulated card can take: T2T and T4T.
 */
package com.newland.nsdk.cardemulation.utils;

/**
 * 功   能：模拟卡的类型
 *
 */
public enum EmulateCardType {
    T2T,
    T4T
}
