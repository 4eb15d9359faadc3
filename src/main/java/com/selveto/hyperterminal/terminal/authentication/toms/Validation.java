/*
 * Plain holder for the random and authorization code returned by a validation; both fields are
 * public and mutable, and toString prints both values.
 */
package com.selveto.hyperterminal.terminal.authentication.toms;

public class Validation {
    public String random;
    public String authorizationCode;

    public Validation(String random, String authorizationCode) {
        this.random = random;
        this.authorizationCode = authorizationCode;
    }

    @Override
    public String toString() {
        return "Validation{" +
                "random='" + random + '\'' +
                ", authorizationCode='" + authorizationCode + '\'' +
                '}';
    }
}
