package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

/**
 * Specifies why the transaction went on-line: random selection, a forced decision, an exceeded
 * limit or a blocked card.
 */
public enum OnLineReason1Code {
    //Random with On-Line Percentage prcentage.
    RNDM,
    //ICC Force On-Line.
    ICCF,
    //Merchant Force On-Line.
    MERF,
    //POI Force On-Line.
    TRMF,
    //Issuer Force On-Line.
    ISSF,
    //Floor Limit Exceeded.
    FRLT,
    //Excessive Floor Limit.
    EXFL,
    //Transaction Amount Limit exceeded.
    TAMT,
    //Consecutive Blocked IIN.
    CBIN,
    //Cumulative Blocked IIN.
    UBIN,
    //Card PAN.
    CPAN,
    //Excessive Overflow.
    FLOW,
    //Invalid transaction currency code.
    CRCY
}
