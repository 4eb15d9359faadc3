/*
 * Declares an empty class with no fields and no methods.
 */
package com.selveto.hyperterminal.transport.wan.bean;

public class QueryTransactionResultResponse {
}
