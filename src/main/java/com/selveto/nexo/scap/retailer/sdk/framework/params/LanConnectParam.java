package com.selveto.nexo.scap.retailer.sdk.framework.params;

/**
 * Where LanExchangeExecutor sends its requests: protocol "http" or "tcp", the host, the port (null
 * for the executor's default) and, for http, the path.
 */
public class LanConnectParam {
    private final String protocol;
    private final String host;
    private final Integer port;
    private final String path;

    public LanConnectParam(String protocol, String host, Integer port, String path) {
        this.protocol = protocol;
        this.host = host;
        this.port = port;
        this.path = path;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getHost() {
        return host;
    }

    public Integer getPort() {
        return port;
    }

    public String getPath() {
        return path;
    }
}
