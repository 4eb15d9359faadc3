package com.selveto.hyperterminal.transport;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The cash register's end of a serial cable whose terminal end is a device stand-in's loopback
 * line: the stand-in connects to the port this cable listens on.
 */
public final class LoopbackCable implements AutoCloseable {
    private final ServerSocket listener;
    private Socket line;

    public LoopbackCable() throws IOException {
        listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    }

    public String port() {
        return String.valueOf(listener.getLocalPort());
    }

    /** Waits for the terminal to open its end. */
    public LoopbackCable connected() {
        line = TransportTestRig.call("terminal opens the line", listener::accept);
        return this;
    }

    /** Sends the payload in a frame and returns the payload of the final framed answer. */
    public String exchange(String payload) throws IOException {
        line.getOutputStream().write(Frames.frame(payload));
        return TransportTestRig.call("framed answer", () -> TransportTestRig.finalAnswer(() -> Frames.read(line.getInputStream())));
    }

    @Override
    public void close() throws IOException {
        if (line != null) {
            line.close();
        }
        listener.close();
    }
}
