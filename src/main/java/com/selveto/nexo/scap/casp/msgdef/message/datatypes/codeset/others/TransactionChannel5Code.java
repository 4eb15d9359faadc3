package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the source channel from which the transaction was created.
public enum TransactionChannel5Code {
    //Mail Order.
    MAIL,
    //Telephone.
    TLPH,
    //ECommerce WebShop.
    ECOM,
    //TV PhotoStory.
    TVPY,
    //SecureeCommerce WebShop.
    SECM,
    //Mobile Phone.
    MOBL,
    //Merchant Point of Sale.
    MPOS
}
