package com.velmeno.turkey.puy;

// Service of the PUY app, bound with the action "com.velmeno.turkey.PUYClient".
interface IPUY {
    // the PUY app's ClientDefinition as JSON
    String getClientDefination();
}
