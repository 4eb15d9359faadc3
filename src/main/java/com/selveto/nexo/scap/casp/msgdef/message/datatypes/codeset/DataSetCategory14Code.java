/*
 * Closed set of data set category codes; Enum.valueOf accepts only these exact, case-sensitive
 * names.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset;

public enum  DataSetCategory14Code {
    AQPR ,APPR,TXCP,AKCP, DLGT,MGTP ,MRPR ,SCPR
            , SWPK, STRP, TRPR ,VDPR,PARA,TMSP
            ,CRTF ,LOGF ,CMRQ, MDFL ,SOFT,CONF,RPFL

}
