/*
 * Card identification type codes; parsing needs an exact name match.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card;

public enum  CardIdentificationType1Code {
    ACCT,BARC, ISO2, PHON, CPAN, PRIV, UUID

}
