/*
 * Service type codes; TIP_ADJUST needs the underscore kept when matched by valueOf.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card;

public enum  CardPaymentServiceType3Code {
    IRES,URES,PRES,ARES,FREC, RREC ,TIP_ADJUST,NONE
}
