/*
 * Mutable holder of card details; every field is public, nullable and set without checks.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card;

public class CardInfo {
   public CardTypeCode cardTypeCode;
   public String uid;
   public String cardVersion;
   public String memSize;
   public String secLevel;
   public String manufacture;

}
