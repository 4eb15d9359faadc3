package com.velmeno.turkey.external;

// Service of a client (bank) payment app, bound with the action "com.velmeno.turkey.ManagerClient".
interface IExternalApp {
    // true once the client app's parameters are set up
    boolean getParameterStatus();

    // the client app's ClientDefinition as JSON
    String getClientDefination();
}
