/*
 * Listens on the configured TCP port with one ServerSocket, accepting connections on a dedicated
 * thread and handling each connection on a ThreadManager task. Bytes from a connection are split
 * into messages at each newline. Any unterminated tail is sent as its own message after 50 ms
 * without data, or when the peer closes. Each message goes either raw to PassThroughInterceptor,
 * when pass-through is enabled, or as a UTF-8 CASP request to MessageRouter, with replies written
 * back on the same socket through TcpRespSender.
 */
package com.selveto.hyperterminal.transport.lan.casp;

import com.selveto.hyperterminal.transport.MessageRouter;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportConstants;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.lan.TcpRespSender;
import com.selveto.hyperterminal.transport.utils.PassThroughInterceptor;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.UUIDUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

public class CaspTcpServer {
    private static final int READ_BUFFER_SIZE = 1024 * 8;
    /**
     * A read that waits this long with no data marks the end of an unterminated message, so a
     * message without a newline is dispatched about 50 ms after its last byte.
     */
    private static final int IDLE_TIMEOUT_MS = 50;
    private static final byte DELIMITER = '\n'; // 0x0A

    private static final CaspTcpServer instance = new CaspTcpServer();
    /**
     * Null means not listening; startListen and stopListen set and clear it under the instance
     * lock, and the accept thread also clears it when binding fails.
     */
    private ServerSocket serverSocket = null;

    private CaspTcpServer() {

    }

    public static CaspTcpServer getInstance() {
        return instance;
    }


    public synchronized void startListen() {
        Timber.i("startListen()");
        if (serverSocket != null) {
            Timber.i("---------TCPServer ServerSocket is started");
            return;
        }
        final ServerSocket server;
        try {
            server = new ServerSocket();
        } catch (IOException e) {
            Timber.e("---------TCPServer failed to create server socket: %s", e.toString());
            return;
        }
        // Stored before binding happens on the worker thread, so a second startListen during
        // startup returns early instead of creating another socket.
        serverSocket = server;
        new Thread(() -> {
            try {
                server.bind(new InetSocketAddress(TransportSettings.tcpTransportPort().get()));
                // The accept timeout makes the loop wake periodically and recheck isClosed; a
                // timeout is logged and accepting resumes.
                server.setSoTimeout(TransportConstants.DEFAULT_TCP_TIMEOUT);
                while (!server.isClosed()) {
                    try {
                        Socket accept = server.accept();
                        accept.setKeepAlive(true);
                        ThreadManager.execute(() -> {
                            acceptNewSocketRequest(accept);
                        });
                    } catch (java.net.SocketTimeoutException e) {
                        Timber.d("---------TCPServer accept timeout, continue listening");
                    } catch (IOException e) {
                        Timber.e("---------TCPServer err:%s", e.toString());
                        // 检查是否是 socket 关闭导致的异常
                        if (!server.isClosed()) {
                            e.printStackTrace();
                        }
                        // Closing the socket from stopListen makes accept throw, which ends this
                        // loop; any other IO error also stops accepting.
                        break; // socket 关闭或异常，退出循环
                    }
                }
            } catch (IOException e) {
                Timber.e("---------TCPServer failed to create server socket: %s", e.toString());
                e.printStackTrace();
                try {
                    server.close();
                } catch (IOException ignored) {
                }
                synchronized (CaspTcpServer.this) {
                    // Cleared only if it still holds this socket, so a failure on an older thread
                    // does not drop a server started after a stop.
                    if (serverSocket == server) {
                        serverSocket = null;
                    }
                }
            }
        }).start();
    }

    private void acceptNewSocketRequest(Socket accept) {
        String remoteAddr = accept.getRemoteSocketAddress().toString();
        Timber.i("Client connected: %s", remoteAddr);
        InputStream input = null;
        try {
            // The connection stays open across idle timeouts; the loop ends only at end of stream
            // or on another IO error, and finally then closes both the stream and the socket.
            accept.setSoTimeout(IDLE_TIMEOUT_MS);
            input = accept.getInputStream();
            byte[] readBuf = new byte[READ_BUFFER_SIZE];
            ByteArrayOutputStream accumulate = new ByteArrayOutputStream();
            while (true) {
                int bytesRead;
                try {
                    bytesRead = input.read(readBuf);
                } catch (SocketTimeoutException e) {
                    // 读空闲超时：把缓冲区当作一条完整消息回传
                    flushAccumulated(accumulate, accept, remoteAddr);
                    continue; // 继续监听同一连接上的后续请求
                }
                if (bytesRead == -1) {
                    // 客户端主动关闭
                    flushAccumulated(accumulate, accept, remoteAddr);
                    break;
                }
                if (bytesRead <= 0) {
                    continue;
                }
                accumulate.write(readBuf, 0, bytesRead);
                // Receiving "A\nB" dispatches "A" at once and keeps "B"; if nothing follows for 50
                // ms, the timeout branch dispatches "B".
                dispatchByDelimiter(accumulate, accept, remoteAddr);
            }

            Timber.i("Connection closed");
        } catch (IOException e) {
            Timber.e(e, "Connection lost");
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                accept.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scans the whole buffer for newlines, dispatches each non-empty segment without its newline,
     * and keeps only the bytes after the last newline. For "abc\n\nde", "abc" is sent, the empty
     * segment between the two newlines is skipped, and "de" stays buffered from start = 5.
     */
    private void dispatchByDelimiter(ByteArrayOutputStream accumulate, Socket socket, String remoteAddr) {
        byte[] all = accumulate.toByteArray();
        int start = 0;
        int idx;
        while ((idx = indexOf(all, DELIMITER, start)) >= 0) {
            if (idx > start) {
                byte[] msg = new byte[idx - start];
                System.arraycopy(all, start, msg, 0, msg.length);
                dispatchMessage(msg, socket, remoteAddr);
            }
            start = idx + 1;
        }
        // 保留未结束的尾部
        accumulate.reset();
        if (start < all.length) {
            accumulate.write(all, start, all.length - start);
        }
    }

    private void flushAccumulated(ByteArrayOutputStream accumulate, Socket socket, String remoteAddr) {
        // An empty buffer is not dispatched, so repeated idle timeouts on a quiet connection send
        // nothing.
        if (accumulate.size() <= 0) {
            return;
        }
        byte[] msg = accumulate.toByteArray();
        // The buffer is cleared before dispatch, so a later timeout or close cannot send the same
        // bytes again.
        accumulate.reset();
        dispatchMessage(msg, socket, remoteAddr);
    }

    private void dispatchMessage(byte[] data, Socket socket, String remoteAddr) {
        String request = new String(data, StandardCharsets.UTF_8);
        Timber.i("%s==>msg[%d]: %s", remoteAddr, data.length, request);
        // Each message gets its own request id, even when several arrive on one connection.
        String requestId = UUIDUtils.uuid();
        // Pass-through mode receives the raw bytes, while normal routing receives the UTF-8
        // decoded string; both reply through a new TcpRespSender on this socket.
        if (TransportSettings.passThroughEnable().get()) {
            PassThroughInterceptor.getInstance().interceptPassThroughRequest(requestId, Channel.LAN, "tcp-" + remoteAddr,
                    data, new TcpRespSender(socket));
        } else {
            MessageRouter.getInstance().routeMessage(requestId, Channel.LAN, "tcp-" + remoteAddr, ChannelDataType.CASP_REQ, request, new TcpRespSender(socket));
        }
    }

    private static int indexOf(byte[] array, byte target, int from) {
        for (int i = from; i < array.length; i++) {
            if (array[i] == target) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Closing the socket ends the accept loop through its IOException; serverSocket is cleared
     * even if close fails, so startListen can create a new one.
     */
    public synchronized void stopListen() {
        Timber.i("stopListen()");
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            serverSocket = null;
        }
    }
}
