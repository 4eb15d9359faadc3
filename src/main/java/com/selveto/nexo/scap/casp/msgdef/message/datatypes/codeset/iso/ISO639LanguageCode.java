package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso;

/**
 * Language, as an ISO 639 code.
 */
public enum ISO639LanguageCode {
}
