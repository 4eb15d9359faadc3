/*
 * Four-letter result code strings for success, failure and rejection.
 */
package com.selveto.hyperterminal.terminal.authentication.message;

public interface IResultCode {
    String SUCCESS = "SUCC";
    String FAILURE = "FAIL";
    String REJECT = "REJE";
}
