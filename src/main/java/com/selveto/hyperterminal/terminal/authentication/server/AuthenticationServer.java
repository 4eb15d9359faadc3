/*
 * A singleton TCP server accepts connections on a fixed handshake port, reads one line of JSON
 * from each client and replies with at most one line. startDiscoverListen sets the running flag
 * and runs run() on a cached thread pool. run() binds the port and publishes the socket so
 * stopDiscoverListen can close it and unblock accept(). Each accepted client goes to a
 * ClientHandler on the same pool. A line that has "msgType" is parsed and handed to the matching
 * processor; any other line goes to DiscoverHandshakeHandler.
 */
package com.selveto.hyperterminal.terminal.authentication.server;

import com.blankj.utilcode.util.CloseUtils;
import com.selveto.hyperterminal.core.common.HiPOSUtils;
import com.selveto.hyperterminal.services.remote.DiscoverHandshakeHandler;
import com.selveto.hyperterminal.terminal.authentication.message.ApproveAuthRequest;
import com.selveto.hyperterminal.terminal.authentication.message.BaseResponse;
import com.selveto.hyperterminal.terminal.authentication.message.CancelAuthRequest;
import com.selveto.hyperterminal.terminal.authentication.message.HandshakeRequest;
import com.selveto.hyperterminal.terminal.authentication.message.RequestAuthRequest;
import com.selveto.hyperterminal.terminal.authentication.server.processor.ApproveAuthProcessor;
import com.selveto.hyperterminal.terminal.authentication.server.processor.CancelAuthProcessor;
import com.selveto.hyperterminal.terminal.authentication.server.processor.HandshakeProcessor;
import com.selveto.hyperterminal.terminal.authentication.server.processor.RequestAuthProcessor;
import com.selveto.hyperterminal.transport.common.TransportConstants;
import com.selveto.hyperterminal.transport.lan.discover.LanDiscoverConst;
import com.selveto.nexo.base.gson.JsonObjectWrapper;
import com.selveto.nexo.base.utils.GsonReifiedUtils;
import com.selveto.nexo.base.utils.WifiUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class AuthenticationServer implements Runnable {

    /**
     * Socket the accept loop is blocked on; it is set only while running, so stopDiscoverListen
     * can close it and make accept() throw, which ends the loop.
     */
    private ServerSocket listenResponseSocket;
    /**
     * Gate for start and stop: compareAndSet makes a second start, or a stop while stopped, a
     * no-op.
     */
    private final AtomicBoolean isServerRunning = new AtomicBoolean(false);

    /**
     * Runs both the accept loop and every client handler; it is created on each start and set to
     * null on stop.
     */
    private ExecutorService executorService;

    /**
     * The instance comes from Holder, so it is created on first call, and JVM class initialisation
     * makes that thread-safe.
     */
    public static AuthenticationServer getInstance() {
        return AuthenticationServer.Holder.INSTANCE;
    }

    public boolean isRunning() {
        return isServerRunning.get();
    }

    /**
     * Only the false-to-true transition creates the pool and submits run(). It is synchronized
     * with stop and with run()'s socket publication, so a start cannot interleave with a stop.
     */
    public synchronized void startDiscoverListen() {
        Timber.i("start Authentication Server Listen()");
        if (isServerRunning.compareAndSet(false, true)) {
            executorService = Executors.newCachedThreadPool(new AuthenticationThreadFactory("Authentication", Thread.NORM_PRIORITY));
            executorService.execute(this);
            Timber.w("Authentication Server start success ...");
        } else {
            Timber.w("Authentication Server is Running ...");
        }
    }

    /**
     * The socket is closed before the pool is shut down, so the blocked accept() throws and the
     * loop thread can finish. shutdown() lets handlers already running complete but refuses new
     * tasks. Nothing happens if the server is not running.
     */
    public synchronized void stopDiscoverListen() {
        Timber.d("stop Authentication Server Listen()");
        if (isServerRunning.compareAndSet(true, false)) {
            CloseUtils.closeIO(listenResponseSocket);
            listenResponseSocket = null;

            if (executorService != null) {
                executorService.shutdown();
                Timber.d("ExecutorService shutdown.");
                executorService = null;
            }

            Timber.w("Authentication Server stop success ...");
        }
    }

    @Override
    public void run() {
        ServerSocket serverSocket = null;
        try {
            Timber.d("-------*------start Authentication Server Listen.");

            // If the port is already bound, this throws; the catch below then stops the server, so
            // isRunning() returns false again.
            serverSocket = new ServerSocket(LanDiscoverConst.DISCOVER_RESPONSE_HANDSHAKE_PORT);
            // The socket is published only if the server is still running. If stop ran between
            // start and bind, the field stays null, the loop below is skipped, and finally closes
            // the socket.
            synchronized (this) {
                if (this.isRunning()) {
                    listenResponseSocket = serverSocket;
                }
            }

            Timber.d("-------*------start Authentication Server success.");
            // The loop ends when stop clears the flag. In practice the closed socket makes
            // accept() throw first, so control usually leaves through the catch.
            while (this.isRunning()) {
                Socket client = serverSocket.accept();
                // A read timeout keeps a client that never sends a newline from holding a pool
                // thread; readLine then throws and the handler closes the socket.
                client.setSoTimeout(TransportConstants.DEFAULT_TCP_TIMEOUT);
                executorService.execute(new AuthenticationServer.ClientHandler(client));
            }
            Timber.d("-------*------start Authentication Server finish.");
        } catch (Exception e) {
            Timber.e(e, "Authentication Server throw exception ...");
            synchronized (this) {
                // After a normal stop, listenResponseSocket is already null while serverSocket is
                // not, so stop is not called twice. Only an error on the published socket, or a
                // failed bind where both are null, makes run() stop the server itself.
                if (listenResponseSocket == serverSocket) {
                    AuthenticationServer.this.stopDiscoverListen();
                }
            }
        } finally {
            // Closes whatever socket this run opened, including one that was never published.
            CloseUtils.closeIOQuietly(serverSocket);
        }
    }

    private static class Holder {
        private static final AuthenticationServer INSTANCE = new AuthenticationServer();
    }

    /**
     * Serves one connection: one line in, at most one line out, and the socket is always closed in
     * finally.
     */
    static class ClientHandler implements Runnable {

        final Socket client;

        private ClientHandler(Socket client) {
            this.client = client;
        }

        @Override
        public void run() {
            try {
                Timber.d("receive handshake from: %s:%s",
                        client.getInetAddress().getHostAddress(), client.getPort());
                // The connection is read and answered only when HiPOSUtils reports isHiPOS() or
                // !isHiPOSInstalled(); otherwise it is closed unread. The same check is made again
                // after the blocking read.
                if (HiPOSUtils.isHiPOS() || !HiPOSUtils.isHiPOSInstalled()) {
                    String data = new BufferedReader(
                            new InputStreamReader(client.getInputStream())
                    ).readLine();
                    Timber.v("receive handshake: %s", data);

                    if (HiPOSUtils.isHiPOS() || !HiPOSUtils.isHiPOSInstalled()) {

                        JsonObjectWrapper jsonObject = new JsonObjectWrapper(data);
                        // A message with "msgType" goes to a processor; any other line is treated
                        // as a discovery handshake.
                        if (jsonObject.has("msgType")) {
                            String msgType = jsonObject.getString("msgType");

                            // Stays null for an unrecognised msgType, so nothing is written back
                            // and the socket is just closed.
                            BaseResponse response = null;

                            // The empty arrays only carry the target type for deserialization.
                            switch (msgType) {
                                case "exchange":
                                    HandshakeRequest handshakeRequest = null;
                                    // "exchange" accepts two formats. If both "contentType" and
                                    // "protocolVersion" are present, HandshakeRequest parses
                                    // itself; otherwise Gson maps the line directly.
                                    if (jsonObject.has("contentType") && jsonObject.has("protocolVersion")) {
                                        handshakeRequest = new HandshakeRequest().fromJson(data);
                                    } else {
                                        handshakeRequest = GsonReifiedUtils.fromJson(data, new HandshakeRequest[0]);
                                    }
                                    HandshakeProcessor handshakeProcessor = new HandshakeProcessor(handshakeRequest);
                                    response = handshakeProcessor.execute();

                                    break;

                                case "request_auth":
                                    RequestAuthRequest requestAuthRequest = GsonReifiedUtils.fromJson(data, new RequestAuthRequest[0]);
                                    RequestAuthProcessor requestAuthProcessor = new RequestAuthProcessor(requestAuthRequest);
                                    response = requestAuthProcessor.execute();
                                    break;

                                case "approve_auth":
                                    ApproveAuthRequest approveAuthRequest = GsonReifiedUtils.fromJson(data, new ApproveAuthRequest[0]);
                                    ApproveAuthProcessor approveAuthProcessor = new ApproveAuthProcessor(approveAuthRequest);
                                    response = approveAuthProcessor.execute();
                                    break;

                                case "cancel_auth":
                                    CancelAuthRequest cancelAuthRequest = GsonReifiedUtils.fromJson(data, new CancelAuthRequest[0]);
                                    CancelAuthProcessor cancelAuthProcessor = new CancelAuthProcessor(cancelAuthRequest);
                                    response = cancelAuthProcessor.execute();
                                    break;
                            }
                            if (response != null) {
                                PrintWriter printWriter = new PrintWriter(client.getOutputStream());
                                // The same two-key test picks the output format, so a request
                                // carrying both keys gets toJSONString(true) and any other gets
                                // false. The trailing "\n" completes the client's line read.
                                printWriter.write(response.toJSONString(jsonObject.has("contentType") && jsonObject.has("protocolVersion")) + "\n");
                                printWriter.flush();

                                Timber.v("Handshake response[%s]: %s", client.getInetAddress(), response.toJSONString(jsonObject.has("contentType") && jsonObject.has("protocolVersion")));
                            }
                        } else {
                            // The handler gets the raw line, the peer address and this device's
                            // IP. The callback writes the reply plus a newline, returning true on
                            // success and false on IOException.
                            new DiscoverHandshakeHandler(resp2Send ->
                            {
                                Timber.v("Handshake response[%s]: %s", client.getInetAddress(), resp2Send);
                                try {
                                    client.getOutputStream()
                                            .write((resp2Send + "\n").getBytes());
                                    client.getOutputStream().flush();
                                    return true;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Timber.e("send handshake response to %s failed!",
                                            client.getInetAddress().getHostName());
                                }
                                return false;
                            }).doHandle(data, client.getInetAddress().getHostAddress(), WifiUtils.localIP());
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, including a read timeout or bad JSON, is only logged; finally still
                // closes the client.
                Timber.e(e, "error occurred in handshake()");
            } finally {
                CloseUtils.closeIOQuietly(client);
            }

        }
    }


}
