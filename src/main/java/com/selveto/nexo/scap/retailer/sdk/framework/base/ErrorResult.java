/*
 * Adds no members; it is a concrete, instantiable form of the abstract BaseRetailerResult.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.base;

public class ErrorResult extends BaseRetailerResult {
}
