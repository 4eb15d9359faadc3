package com.selveto.mss.api;

class Constant {
    /**
     * Bound service intents are limited to this package through setPackage.
     */
    public static final String PACKAGE_NAME_TOMS = "com.newland.pospp.mtms.client.n900"; //TOMS packet name

}
