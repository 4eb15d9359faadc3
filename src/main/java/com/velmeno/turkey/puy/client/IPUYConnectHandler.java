/*
 * Callbacks that PUYConnector invokes after its service binding connects or drops.
 */
package com.velmeno.turkey.puy.client;

public interface IPUYConnectHandler {

    void afterConnect();


    void afterDisconnect();

}
