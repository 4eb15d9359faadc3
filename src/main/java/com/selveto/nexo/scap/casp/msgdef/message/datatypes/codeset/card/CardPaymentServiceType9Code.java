package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card;

/**
 * Additional service that goes with a card payment: cashback or instalment.
 */
public enum  CardPaymentServiceType9Code {
    CSHB, INSA
}
