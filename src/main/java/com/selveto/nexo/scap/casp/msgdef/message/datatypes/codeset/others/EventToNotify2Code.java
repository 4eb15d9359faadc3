package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the type of additional event that the POI Component shall submit to the attendant.
public enum EventToNotify2Code {
    //The POI Component shall notify Abort.
    ABRT,
    //The POI Component shall notify MAI Begin.
    MAIB,
    //The POI Component shall notify Customer Input.
    CRDI,
    //The POI Component shall notify transaction completion.
    COMP,
    //The POI Component shall notify Cardholder Reentry.
    CRDR,
    //The POI Component shall notify Customer Selection.
    CUSL,
    //The POI Component shall notify MAI End.
    MAIE,
    //The POI Component shall notify Initialisation Request.
    INIT,
    //The POI Component shall notify Key Press.
    KEYP,
    //The POI Component shall notify Multiple Amount Immediate Request.
    MAIR,
    //The POI Component shall notify Out of Order condition.
    OODR,
    //The POI Component shall notify Shutdown of Sale System.
    SADM,
    //The POI Component shall notify Software Update Request.
    SWUP,
    //The POI Component shall notify Start of Secure Area.
    SECA,
    //The POI Component shall notify Device Shutdown.
    SHUT,
    //The POI Component shall notify Start of split sale of service.
    SASS,
    //The POI Component shall notify that Communication with attendant has been disconnected.
    DISC,
    //The POI Component shall notify that Communication with attendant has been established.
    CNTN,
    //The POI Component shall notify that a transaction shall be aborted.
    TNOK,
    //The POI Component shall notify that a transaction shall not be aborted.
    TNKO,
    //The POI Component shall notify Cardholder display, providing feedback on customer selection from 
    //received list of services or products.
    CDIS,
    //The POI Component shall notify that the attendant selection results are available.
    ASEL,
    //A POI Transaction Protocol Message has been received with ReqHeader/Paymenttype = 
    //'CreateStoredValueAccount'
    CREA,
    //A POI Transaction Protocol Message has been received with ReqHeader/Paymenttype = 
    //'CreditStoredValueAccount'
    CRDS,
    //A POI Transaction Protocol Message has been received with ReqHeader/Paymenttype = 
    //'ChangeStoredValueAccount'
    CREM,
    //A POI Transaction Protocol Message has been received with ReqHeader/Paymenttype = 'UnloadCard'
    UCAN,
    //A POI Transaction Protocol Message has been received with ReqHeader/Paymenttype = 'Pre-authorisation'
    ONPR,
    //A POI Transaction Protocol Message has been received with ReqHeader/Paymenttype = 'Approved'
    ONAP,
    //A POI Transaction Protocol Message has been received with ReqHeader/Paymenttype = 'Denied'
    ONDE,
    //Receipt Signature Required
    CSIG,
    //Cancellation or communication failure with card reader - need to remove card.
    MCAE,
    //A POI Transaction Protocol Message has been received with ReqHeader/Paymenttype = 'ProcessOrders'
    PINE,
    //The POI Component shall notify that other events happened.
    OTHER
}
