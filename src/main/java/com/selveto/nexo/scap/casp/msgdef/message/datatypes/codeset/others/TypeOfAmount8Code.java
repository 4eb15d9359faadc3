package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the kind of amount.
public enum TypeOfAmount8Code {
    //The amount used is the actual amount.
    ACTL,
    //The amount used is a pre-authorisation estimate.
    ESTM,
    //The amount used is the maximum, acceptable, authorised amount of a sale. Generally required in case of rental.
    MAXI,
    //A default amount will be used
    DFLT,
    //The amount used is the amount that replaces the amount transacted in the previous authorisation for this TransactionID. PaymentType shall contain the value ‘Pre-authorization’ for the previous authorisation
    RPLT,
    //The amount used is a gratuity added to the main amount for this transaction
    INCR,
    //The amount used is a discount amount deducted from the main amount for this transaction.
    DECR,
    //The amount used is the residual amount for this refund
    RESD
}
