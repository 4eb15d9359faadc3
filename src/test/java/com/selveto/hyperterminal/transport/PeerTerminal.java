package com.selveto.hyperterminal.transport;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A second terminal in the same run: the same code started in another JVM (PeerTerminalMain under
 * Robolectric, as a test runs it), on its own LAN address of this machine. Its LAN channel is on
 * before this JVM's, so it holds the code's fixed ports (HTTP 8080, handshake 8422); the test talks
 * to it through commands on its standard input, answered on lines starting with "@@".
 */
public final class PeerTerminal implements AutoCloseable {
    private final Process process;
    private final Writer commands;
    private final BlockingQueue<String> replies = new LinkedBlockingQueue<>();
    private final StringBuffer output = new StringBuffer();
    /** The peer's identifier (its SN). */
    public final String sn;

    private PeerTerminal(Process process) {
        this.process = process;
        this.commands = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.startsWith(PeerTerminalMain.REPLY)) {
                        replies.add(line.substring(PeerTerminalMain.REPLY.length()));
                    } else {
                        output.append(line).append('\n');
                        if (Boolean.getBoolean("peer.echo")) {
                            System.out.println("[peer] " + line);
                        }
                    }
                }
            } catch (IOException e) {
                // The peer is gone.
            }
            replies.add("exited");
        }, "peer-terminal-output");
        reader.setDaemon(true);
        reader.start();
        this.sn = reply("ready", 120);
    }

    /**
     * Starts the peer with its LAN address (address/prefix, see WifiUtils' nexo.lan.address), its
     * CASP TCP port and further JVM system properties (device stand-in settings).
     */
    public static PeerTerminal start(String lanAddress, int tcpPort, Map<String, String> properties) throws IOException {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.add("-Xmx1g");
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("robolectric.") || name.equals("maven.repo.local")) {
                command.add("-D" + name + "=" + System.getProperty(name));
            }
        }
        command.add("-Dnexo.lan.address=" + lanAddress);
        command.add("-Dterminal.serial=PEER0001");
        command.add("-D" + PeerTerminalMain.TCP_PORT + "=" + tcpPort);
        properties.forEach((name, value) -> command.add("-D" + name + "=" + value));
        command.add("org.junit.runner.JUnitCore");
        command.add(PeerTerminalMain.class.getName());
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        return new PeerTerminal(process);
    }

    /** Sends a command and returns the peer's answer. */
    public String command(String line) {
        try {
            commands.write(line + "\n");
            commands.flush();
        } catch (IOException e) {
            throw new AssertionError("peer gone: " + output, e);
        }
        return reply(line, 90);
    }

    private String reply(String what, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        String reply = null;
        while (reply == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer from the peer to " + what + ":\n" + output);
            }
            // While a test runs, this terminal's main looper keeps running meanwhile.
            if (Looper.getMainLooper() != null && Looper.getMainLooper().isCurrentThread()) {
                TransportTestRig.idle(10);
            }
            try {
                reply = replies.poll(10, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
        if ("exited".equals(reply)) {
            throw new AssertionError("the peer exited:\n" + output);
        }
        return reply;
    }

    @Override
    public void close() throws InterruptedException {
        try {
            command("quit");
        } catch (AssertionError e) {
            // It has gone already.
        }
        if (!process.waitFor(30, TimeUnit.SECONDS)) {
            process.destroyForcibly().waitFor(10, TimeUnit.SECONDS);
        }
    }
}
