/*
 * Probes each candidate IP with a non-blocking TCP connect, all on one selector, until every probe
 * is settled or the timeout passes. For each connect that completes, the remote address goes to a
 * background task. That task opens a fresh blocking socket, swaps one JSON line each way, and
 * passes the reply to DiscoverHandshakeHandler for the LAN channel. A concurrent channel-to-IP map
 * is shared between the selector loop and those tasks. After the loop, channels left in the map
 * are closed, and for hot-terminal scans their IPs are reported through onFailed.
 */
package com.selveto.hyperterminal.transport.lan.discover.scanner;

import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.services.remote.DiscoverHandshakeHandler;
import com.selveto.hyperterminal.services.remote.bean.DiscoverHandshakeBean;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public class LanNioScanner extends BaseLanScanner {

    @Override
    public String getName() {
        return "nio";
    }

    @Override
    protected void doScan(String targetNetworkPart, ArrayList<String> possibleIPs, int port, boolean isHotTerminals,
                          FunctionVoid1<String> onSuccess, FunctionVoid1<String> onFailed) {
        // Concurrent because handshake tasks on other threads remove entries while the selector
        // loop reads it. An entry leaves only when its handshake task ends, so after the loop the
        // map holds IPs with no finished handshake.
        Map<SocketChannel, String> channel2ipMap = new ConcurrentHashMap<>();

        try (Selector selector = Selector.open()) {

            for (String ip : possibleIPs) {
                // 创建连接到指定 IP 的 SocketChannel
                SocketAddress socketAddress = new InetSocketAddress(ip, port);
                // Non-blocking, so connect returns at once and completion is reported through the
                // selector instead of stalling this loop.
                SocketChannel channel = SocketChannel.open();
                channel.configureBlocking(false);
                // If connect or register throws, the channel is closed and the IP never enters the
                // map, so it is neither polled nor reported through onFailed.
                try {
                    // 发起连接
                    channel.connect(socketAddress);
                    // 连接后需要立即注册事件
                    channel.register(selector, SelectionKey.OP_CONNECT);
                    channel2ipMap.put(channel, ip);
                } catch (IOException ignored) {
                    // 无法连接的 IP 跳过
                    channel.close();
                }
            }

            long startTimeMillis = System.currentTimeMillis();
            // The budget starts after every connect has been issued, and hot-terminal scans use
            // their own timeout.
            long timeoutMillis = isHotTerminals ? getTimeoutHotTerminal() : getTimeout();

            // Each select can block up to 1.5 s, so the loop can run past the budget. Example:
            // with a 3000 ms timeout, a check at 2900 ms passes, select then waits the full 1500
            // ms, and the loop exits near 4400 ms.
            while (!channel2ipMap.isEmpty() && System.currentTimeMillis() - startTimeMillis < timeoutMillis) {
                int readyKeys = selector.select(1500L);
                // A zero result only sends control back to the timeout check.
                if (readyKeys == 0) {
                    continue;
                }

                Set<SelectionKey> selectedKeys = selector.selectedKeys();
                Iterator<SelectionKey> iterator = selectedKeys.iterator();

                while (iterator.hasNext()) {
                    SelectionKey key = iterator.next();
                    SocketChannel channel = (SocketChannel) key.channel();
                    String ip = channel2ipMap.get(channel);

                    try {
                        if (key.isConnectable()) {
                            // A refused or unreachable peer makes finishConnect throw IOException,
                            // which is caught below. Whatever the outcome, the finally block
                            // cancels the key and closes the channel, so each key is handled once.
                            if (channel.finishConnect()) {
                                // 连接成功
                                Timber.i("connectable: %s", ip);

                                // Read before the finally block closes the channel, because a
                                // closed channel can no longer report its remote address.
                                SocketAddress remoteAddress = channel.getRemoteAddress();
                                // Runs off the selector thread so a slow peer does not hold up the
                                // other probes. The handshake uses its own socket, not this
                                // channel.
                                ThreadManager.execute(() -> {
                                    try {
                                        key.cancel();
                                        channel.close();
                                    } catch (IOException ignored) {
                                    }

                                    // Connected：进行后续业务
                                    performJsonHandshake(targetNetworkPart, remoteAddress);
                                    // Because performJsonHandshake catches every exception, this
                                    // removal runs whether or not the handshake succeeded.
                                    channel2ipMap.remove(channel);
                                });
                            }
                        }
                    } catch (IOException ignored) {
                        // 连接失败，资源在 finally 中释放
                    } finally {
                        // 无论连接成功或失败，都取消注册并关闭该 channel
                        key.cancel();
                        channel.close();
                    }
                }
            }

            // 处理剩余未连接完成的通道，这样可以保证资源被正常释放。
            channel2ipMap.keySet().forEach(it -> {
                try {
                    it.close();
                } catch (IOException ignored) {
                }
            });

            // Only hot-terminal scans report leftover IPs; in other scans they are dropped without
            // a callback.
            if (isHotTerminals) {
                channel2ipMap.values().forEach(onFailed::invoke);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopAllScan() {
    }

    /**
     * Connects with no connect timeout, but with a read timeout equal to the hot-terminal timeout
     * cast to int. It writes this device's discover info as one newline-terminated JSON line, then
     * reads one line back. Any exception is logged with the host name and swallowed, so the caller
     * always goes on.
     */
    private void performJsonHandshake(String targetNetworkPart, SocketAddress socketAddress) {
        Timber.i("start perform json handshake: %s", ((InetSocketAddress) socketAddress).getHostName());

        try (Socket socket = new Socket()) {
            socket.setKeepAlive(false);
            socket.setSoTimeout((int) getTimeoutHotTerminal());
            socket.connect(socketAddress);

            OutputStreamWriter outStream = new OutputStreamWriter(socket.getOutputStream());
            String selfInfo = DiscoverHandshakeBean.newBeanOnLanWithSelfInfo(targetNetworkPart, true, false).toJSONString(true);
            outStream.write(selfInfo + "\n");
            outStream.flush();

            Timber.i("json handshake written: %s", ((InetSocketAddress) socketAddress).getHostName());

            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            // readLine returns null if the peer closes without replying, and that null is passed
            // to the handler as it is.
            String data = in.readLine();
            Timber.i("handshake recv data: " + data);

            new DiscoverHandshakeHandler().doHandle(data, TerminalChannel.CHANNEL_LAN);
        } catch (Exception e) {
            Timber.i("json handshake failed[%s]: %s", ((InetSocketAddress) socketAddress).getHostName(), e.getMessage());
        }
    }
}
