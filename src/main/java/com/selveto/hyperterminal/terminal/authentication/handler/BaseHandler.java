/*
 * Sends one request string over a new TCP connection and returns the first line of the reply
 * through a CallbackFuture. The handlers in this package build a JSON message, append a newline,
 * call newCall and join the result. All socket work runs on the calling thread before the future
 * is returned.
 */
package com.selveto.hyperterminal.terminal.authentication.handler;

import com.blankj.utilcode.util.CloseUtils;
import com.selveto.hyperterminal.transport.common.TransportConstants;
import com.selveto.nexo.base.future.CallbackFuture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Objects;

import timber.log.Timber;

public abstract class BaseHandler {


    public static CallbackFuture<String> newCall(String ipAddr, int port, String request) {
        return newCall(ipAddr, port, 0, request);
    }

    /**
     * A timeout of zero or below falls back to TransportConstants.DEFAULT_TCP_TIMEOUT. Only
     * IOException is turned into a failed future; other exceptions propagate to the caller.
     */
    public static CallbackFuture<String> newCall(String ipAddr, int port, int timeout, String request) {
        CallbackFuture<String> cb = new CallbackFuture<>();
        PrintWriter writer = null;
        String response = null;
        Socket socket = null;
        try {
            socket = new Socket();
            socket.setKeepAlive(false);
            socket.setReuseAddress(true);
            socket.setTcpNoDelay(true);
            // Linger enabled with zero seconds makes close reset the connection at once instead of
            // shutting it down gracefully.
            socket.setSoLinger(true, 0);
            // This read timeout bounds readLine below; connect is called without a timeout of its
            // own.
            socket.setSoTimeout(timeout > 0 ? timeout : TransportConstants.DEFAULT_TCP_TIMEOUT);

            Timber.v("[tcp] connect socket [%s:%d] : %s", ipAddr, port, request);
            socket.connect(new InetSocketAddress(ipAddr, port));
            Timber.v("[tcp] connect [%s] successful", ipAddr);

            writer = new PrintWriter(socket.getOutputStream());
            writer.write(request);
            writer.flush();

            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            // Only one line is read; readLine returns null if the peer closes before sending
            // anything.
            response = reader.readLine();

            Timber.v("[tcp] reveive %s response: %s", ipAddr, response);
            if (Objects.isNull(response)) {
                cb.onFailure(new IOException("[tcp] reveive response is empty!"));
            } else {
                cb.onResponse(response);
            }

        } catch (IOException e) {
            Timber.e("[tcp] reveive %s response failed: %s ", ipAddr, e.getMessage());
            cb.onFailure(e);
        } finally {
            CloseUtils.closeIOQuietly(writer);
            CloseUtils.closeIOQuietly(socket);
        }

        return cb;
    }


}
