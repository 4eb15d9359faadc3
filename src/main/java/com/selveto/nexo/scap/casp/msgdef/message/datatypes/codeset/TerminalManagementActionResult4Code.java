/*
 * Result codes for terminal management actions; names must match exactly when parsed.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset;

public enum  TerminalManagementActionResult4Code {
     ACCD ,CNTE ,FMTE ,INVC, LENE ,OVER ,MISS ,NSUP ,SIGE ,SUCC ,SYNE, TIMO ,UKDT ,UKRF ,INDP, IDMP ,DPRU ,AERR  ,CMER, ULER


}
