/*
 * Holds the package name that init requires installed before requesting a token.
 */
package com.selveto.key.sdk;

class Constant {

    /**
     * TOMS 客户端的包名
     */
    public static final String PACKAGE_NAME_TOMS = "com.newland.pospp.mtms.client.n900";
}
