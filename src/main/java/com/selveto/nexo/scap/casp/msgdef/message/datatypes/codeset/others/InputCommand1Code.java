package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the type of input required.
public enum InputCommand1Code {
    //Get date/security code: numeric input asked on customer device, data of all keys transmitted (SecurityTrailer or EncrInfo shall be present)
    DCSG,
    //Digital Signature.
    DGSG,
    //Get Alpha-PIN: alphanumeric input asked on PINPad or INPQ, PIN or password entered is returned (SecurityTrailer or EncrInfo shall be present)
    GAKY,
    //Confirmation Button Input. (In case of ‘Get YES or NO Input’ or ‘Get Confirmed’, there shall also be at least one OutputContent requested in the POIData)
    GCNF,
    //Function Key.
    GFKY,
    //Get Menu.
    GMNE,
    //Password: request CompletionReq with ServiceError
    PSWD,
    //OutputXHTML Site
    SITE,
    //Text Input.
    TXSG,
    //OutputHTML Site
    HTML,
    //Signature. *The use of this value is protected within SPIDS.
    SIGN,
    //Retrieve information.
    IMGS
}
