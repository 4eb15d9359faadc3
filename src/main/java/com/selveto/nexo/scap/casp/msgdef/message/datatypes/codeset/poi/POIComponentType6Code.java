package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.poi;

/**
 * Type of a POI component.
 */

public enum POIComponentType6Code {
}
