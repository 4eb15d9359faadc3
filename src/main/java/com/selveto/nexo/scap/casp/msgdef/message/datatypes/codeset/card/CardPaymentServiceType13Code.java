/*
 * Service type codes; its first four names match CardPaymentServiceType12Code's, as a separate
 * type.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card;

public enum  CardPaymentServiceType13Code {

    SCDP,QRCP,	CSHP,	HCEP, CRDP, CSHW ,CSHD ,DEFR ,IRES ,URES ,PRES, RECP, INSP ,INSI ,RFND, VCAU

}
