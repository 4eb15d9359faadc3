/*
 * Callback fired after a client connects and reports finished setup.
 */
package com.velmeno.turkey.external.messages.client;

public interface IConnectHandler {

    public void afterConnect();

}
