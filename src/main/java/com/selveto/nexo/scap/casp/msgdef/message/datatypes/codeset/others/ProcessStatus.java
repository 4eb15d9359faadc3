package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

/**
 * Processing status of the POI. Every constant also exists in EventToNotify2Code, but at different
 * positions, so convert between the two by name with valueOf, never by ordinal.
 */
public enum ProcessStatus {
    //Communication with attendant has been disconnected
    CDIS,
    //The attendant selection results are available.
    ASEL,
    //A POI Transaction Protocol Message has been received with ReqHeader/Paymenttype = 'StoredValueTransaction' and ReqHeader/POIProcessingStatus/SVATransactionType=’Activate'
    CREA,
    //A POI Transaction Protocol Message has been received with ReqHeader/Paymenttype = 'StoredValueTransaction'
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
    //A POI Transaction Protocol Message has been received with ReqHeader/Paymenttype = 'ProcessOrders’
    PINE
}
