package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

/**
 * Specifies the verification outcome. ERRR means verification was not executed, unlike FAIL.
 */
public enum Verification1Code {
    //Verification failed.
    FAIL,
    //Data was missing for verification.
    MISS,
    //No Verification Required.
    NOVF,
    //Verification Partially done.
    PART,
    //Verfication successful.
    SUCC,
    //Error occurs, verification not executed.
    ERRR
}
