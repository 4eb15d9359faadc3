package com.selveto.hyperterminal.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test support: another terminal's LAN address on this machine's loopback (a free port). It
 * records what arrives on each connection (discovery probes and relayed exchanges) and answers
 * nothing, so a relay to it ends as a failed send.
 */
public final class OtherTerminal implements AutoCloseable {
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final ServerSocket server;
    private final Thread listener;

    public OtherTerminal() throws IOException {
        server = new ServerSocket(0);
        listener = new Thread(this::listen, "other-terminal");
        listener.start();
    }

    public String address() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    /** Whether some connection carried all of the given texts. */
    public boolean received(String... texts) {
        return received.stream().anyMatch(data -> {
            for (String text : texts) {
                if (!data.contains(text)) {
                    return false;
                }
            }
            return true;
        });
    }

    @Override
    public String toString() {
        return "other terminal at " + address() + ", received: " + received;
    }

    private void listen() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(1000);
                InputStream in = socket.getInputStream();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                try {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        data.write(buffer, 0, n);
                        received.add(data.toString(StandardCharsets.UTF_8.name()));
                    }
                } catch (SocketTimeoutException waiting) {
                    // the sender waits for an answer that does not come
                }
            } catch (IOException closed) {
                return;
            }
        }
    }

    @Override
    public void close() throws Exception {
        server.close();
        listener.join(5000);
    }
}
