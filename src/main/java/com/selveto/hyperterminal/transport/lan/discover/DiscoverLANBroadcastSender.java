/*
 * Sends one UDP discover packet, a JSON-encoded DiscoverBroadcastBean, to the LAN broadcast
 * address on the discover listen port. The shared instance creates a broadcast-enabled
 * DatagramSocket on the first send and reuses it for later sends. sendDiscoverBroadcast picks the
 * destination and sendBroadcost builds and sends the packet. Failures are logged, not thrown.
 */
package com.selveto.hyperterminal.transport.lan.discover;

import android.text.TextUtils;

import com.selveto.hyperterminal.services.remote.bean.DiscoverBroadcastBean;
import com.selveto.nexo.base.utils.WifiUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import okio.ByteString;

import timber.log.Timber;

/**
 * 终端寻诅广播类
 * 1. 创建socket，手动调用
 * 2. 发送广播数据包到8421端口
 */

public class DiscoverLANBroadcastSender {

    private static final DiscoverLANBroadcastSender instance = new DiscoverLANBroadcastSender();
    /**
     * Null until the first send; if creation fails it stays null, so the next
     * sendDiscoverBroadcast tries to create it again.
     */
    DatagramSocket detectSocket;

    private DiscoverLANBroadcastSender() {

    }

    public static DiscoverLANBroadcastSender getInstance() {
        return instance;
    }

    /**
     * 发送广播包
     */
    public void sendDiscoverBroadcast() {
        Timber.v("-------------sendDiscoverBroadcast");

        //   发送广播
        if (detectSocket == null) {
            //  无socket则创建，默认广播模式
            createDetectSocket();
        }

        // An empty or null broadcast address makes sendBroadcost log and return without sending
        // anything.
        String ip = WifiUtils.getWifiLanBroadcastIpAddress();
        // false marks LAN mode, both in the bean sent and in the log text.
        sendBroadcost(ip, false);
    }


    /**
     * 发送 discover 广播包到指定IP
     *
     * @param destIp 目标IP
     */
    private void sendBroadcost(String destIp, boolean isP2p) {
        if (TextUtils.isEmpty(destIp)) {
            Timber.d("cannot get %s Ip!", isP2p ? "P2P" : "LAN");
            return;
        }
        try {
            DiscoverBroadcastBean broadcastBean = new DiscoverBroadcastBean(isP2p);
            // The payload is the UTF-8 bytes of the bean's JSON text.
            byte[] data = ByteString.encodeUtf8(broadcastBean.toJSONString()).toByteArray();
            DatagramPacket requestPacket = new DatagramPacket(data, data.length);
            // For a dotted IPv4 string, getByName parses the text and does no name lookup.
            requestPacket.setAddress(InetAddress.getByName(destIp));
            requestPacket.setPort(LanDiscoverConst.DISCOVER_BROADCAST_LISTEN_PORT);

            detectSocket.send(requestPacket);

            Timber.v("discover send info[%s]: %s", destIp, broadcastBean.toJSONString());

        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("sendDiscoverBroadcast: %s", e.getMessage());
        }
    }

    /**
     * 创建探测广播Socket，默认广播模式
     */
    private void createDetectSocket() {
        Timber.i("create detect socket!");
        try {
            // The no-argument constructor binds to any free local port, which is enough for a
            // sender.
            this.detectSocket = new DatagramSocket();
            // Needed before the socket may send to a broadcast address.
            detectSocket.setBroadcast(true);
            detectSocket.setReuseAddress(true);
            detectSocket.setSendBufferSize(128);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("createDetectSocket(): %s", e.getMessage());
        }
    }
}
