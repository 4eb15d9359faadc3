/*
 * Listens on the discover port for UDP packets from other devices. For each packet not sent from
 * this device's LAN or P2P address, it parses the packet on a worker thread and starts a handshake
 * with the sender. startDiscoverListen binds one socket and starts a receive thread.
 * stopDiscoverListen clears isRunning and closes that socket, which ends the thread. Starting the
 * listener also stops the LAN scanner.
 */
package com.selveto.hyperterminal.transport.lan.discover;

import com.selveto.hyperterminal.services.remote.bean.DiscoverBroadcastBean;
import com.selveto.hyperterminal.terminal.authentication.handler.HandshakeHandler;
import com.selveto.hyperterminal.transport.lan.discover.scanner.LanScannerManager;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.GsonReifiedUtils;
import com.selveto.nexo.base.utils.WifiUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;

import timber.log.Timber;

/**
 * 终端寻诅广播接收类
 * 监听端口8421
 * 通过监听广播包，接受其他设备发现自己的信息，然后发起握手
 */
public class DiscoverLANBroadcastServer {
    private static final DiscoverLANBroadcastServer instance = new DiscoverLANBroadcastServer();

    private DatagramSocket listenDiscoverSocket;
    /**
     * volatile so the receive thread sees the stop made by stopDiscoverListen on another thread.
     */
    private volatile boolean isRunning = false;

    private DiscoverLANBroadcastServer() {
    }

    public static DiscoverLANBroadcastServer getInstance() {
        return instance;
    }

    public void startDiscoverListen() {
        Timber.i("---------startDiscoverBroadcastListen()");
        // Only one listener at a time: a start while a socket is held does nothing.
        if (listenDiscoverSocket != null) {
            Timber.i("already has an active broadcast listener");
            return;
        }

        try {
            // Created unbound so SO_REUSEADDR is set before bind. Java leaves the effect of
            // setting it after binding undefined.
            listenDiscoverSocket = new DatagramSocket(null);
            listenDiscoverSocket.setReuseAddress(true);
            listenDiscoverSocket.setBroadcast(true);
            // Binds the wildcard address, so packets on every interface reach this port.
            listenDiscoverSocket.bind(new InetSocketAddress(LanDiscoverConst.DISCOVER_BROADCAST_LISTEN_PORT));
            Timber.e("startDiscoverBroadcastListen succ");

        } catch (SocketException e) {
            Timber.e("startDiscoverBroadcastListen failed: %s", e.getMessage());
            e.printStackTrace();
            return;
        }

        // The loop runs until stopDiscoverListen clears the flag or closes this thread's socket.
        // Closing the socket wakes a blocked receive with an exception.
        isRunning = true;
        final DatagramSocket socket = listenDiscoverSocket;
        new Thread(() -> {
            while (isRunning && !socket.isClosed()) {
                // A new buffer on each pass, because the packet goes to another thread. Reusing
                // one buffer would let the next receive overwrite data that is still being parsed.
                byte[] buf = new byte[1024];
                DatagramPacket pack = new DatagramPacket(buf, buf.length);
                try {
                    // Each thread reads only the socket it was started with, so a restart does
                    // not hand it a newer socket.
                    socket.receive(pack);

                } catch (IOException | NullPointerException e) {
                    Timber.e("data packet received failed");
                    e.printStackTrace();
                }

                // After a failed receive no address is set, so the packet is skipped. Packets from
                // this device's own LAN or P2P IP are also dropped, because a device also receives
                // its own broadcasts.
                if (pack.getAddress() == null) continue;

                //  过滤含有本机Ip地址的广播包
                if (pack.getAddress().getHostAddress().equals(WifiUtils.localIP())) {
                    Timber.v("request from local ip, ignored!");
                    continue;
                }

                //  过滤含有本机P2p Ip地址的广播包
                if (pack.getAddress().getHostAddress().equals(WifiUtils.getWifiP2pIp())) {
                    Timber.v("request from local p2p ip, ignored!");
                    continue;
                }
                // Parsing and the handshake run off the receive thread, so the loop returns to
                // receive at once.
                ThreadManager.execute(() -> handleDiscoverBroadcastPacket(pack));
            }
        }).start();

        // Runs only after a successful bind; a bind failure returns earlier and leaves the LAN
        // scan running.
        LanScannerManager.getInstance().stopLanScan(); // 停止lan内网扫描
    }

    private void handleDiscoverBroadcastPacket(DatagramPacket pack) {
        Timber.v("receive %s:%s, length: %s", pack.getAddress().getHostAddress(), pack.getPort(), pack.getLength());
        // Decodes only the bytes between offset and length, using the platform default charset.
        String data =
                new String(pack.getData(), pack.getOffset(), pack.getLength());

        Timber.d("-------*------receive discover data: %s", data);
        try {

            DiscoverBroadcastBean broadcastBean = GsonReifiedUtils.fromJson(data, new DiscoverBroadcastBean[0]);
            // A bean that fails checkBean is dropped before any handshake.
            if (!broadcastBean.checkBean()) {
                Timber.e("Broadcast check failed, ignored!");
                return;
            }

            // The handshake goes to the sender's IP with the P2P flag and protocol version taken
            // from the packet. Any parse or handshake exception ends up in the catch below.
            new HandshakeHandler(pack.getAddress().getHostAddress(), broadcastBean.isP2p(), broadcastBean.protocolVersion).newExchange();

        } catch (Exception e) {
            Timber.e("-------*------unpack broadcastBean failed: %s", e.getMessage());
        }
    }


    /**
     * 停止discover广播监听器
     */
    public void stopDiscoverListen() {
        Timber.i("stopDiscoverBroadcastListen()");
        if (listenDiscoverSocket == null) {
            Timber.i("already stopped");
            return;
        }

        // The flag is cleared before close so the thread woken by the closed socket sees the stop.
        isRunning = false;
        listenDiscoverSocket.close();
        // Clearing the field lets a later startDiscoverListen bind a new socket.
        listenDiscoverSocket = null;
    }


}
