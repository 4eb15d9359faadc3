package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Unit of measure of a sale item.
public enum UnitOfMeasure6Code {
}
