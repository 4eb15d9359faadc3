/*
 * Holds five string parts of a transaction reply; Lombok @Data generates accessors, equals,
 * hashCode and toString.
 */
package com.velmeno.turkey.external.messages.client;

import lombok.Data;

@Data
public class TransactionResponse {
    private String clientDefination;
    private String transactionResult;
    private String customerCopy;
    private String merchantCopy;
    private String endOfDay;
}
