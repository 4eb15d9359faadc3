/*
 * Terminal management action codes; valueOf matches only these exact uppercase names.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset;

public enum  TerminalManagementAction4Code {

    DCTV ,DELT, DWNL,INST, RSTR ,UPLD ,UPDT ,BIND ,RBND ,UBND, ACTV

}
