/*
 * Service type codes; CASH_RFND is the only name that isn't four letters, so parsers must allow
 * underscores.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card;

public enum  CardPaymentServiceType12Code {

    SCDP,QRCP,	CSHP,	HCEP, BALC ,CACT,CRDP, CAFH ,CAVR ,CSHW, CSHD, DEFR, LOAD, ORCR ,PINC ,QUCH ,RFND ,SCDR, PCDR, RESA,VALC, UNLD ,CAFT ,CAFL, CIDD, CASH_RFND

}
