/*
 * Broadcasts a UDP discovery packet to the Wi-Fi P2P broadcast address through one datagram socket
 * that is created on first use. getInstance returns the single instance, which the holder class
 * builds on first use. sendDiscoverBroadcast creates the socket if needed, gets the address and
 * passes it to sendBroadcost, which encodes and sends the packet.
 */
package com.selveto.hyperterminal.services.remote.worker;

import android.text.TextUtils;

import com.selveto.hyperterminal.services.remote.bean.DiscoverBroadcastBean;
import com.selveto.hyperterminal.transport.lan.discover.LanDiscoverConst;
import com.selveto.nexo.base.utils.WifiUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import okio.ByteString;

import timber.log.Timber;

public class DiscoverWiFiDirectBroadcastSender {

    /**
     * Shared by every send; it stays null until the first sendDiscoverBroadcast call creates it.
     */
    DatagramSocket detectSocket;

    public static DiscoverWiFiDirectBroadcastSender getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final DiscoverWiFiDirectBroadcastSender INSTANCE = new DiscoverWiFiDirectBroadcastSender();
    }

    private DiscoverWiFiDirectBroadcastSender() {

    }

    public void sendDiscoverBroadcast() {
        Timber.d( "-------------sendDiscoverBroadcast p2p");
        if (detectSocket == null) {
            createDetectSocket();
        }
        String wifiP2pBroadcastIpAddress = WifiUtils.getWifiP2pBroadcastIpAddress();
        sendBroadcost(wifiP2pBroadcastIpAddress, true);
    }

    private void sendBroadcost(String destIp, boolean isP2p) {
        // An empty address from WifiUtils ends the call with a log line, and nothing is sent.
        if(TextUtils.isEmpty(destIp)){
            Timber.d("cannot get %s Ip!", isP2p ? "P2P" : "LAN");
            return;
        }
        try {
            var broadcastBean = new DiscoverBroadcastBean(isP2p);
            // The bean's JSON is encoded as UTF-8 bytes and sent to
            // DISCOVER_BROADCAST_LISTEN_PORT; any exception while resolving the address or sending
            // is logged and not rethrown.
            var buff = ByteString.encodeUtf8(broadcastBean.toJSONString()).toByteArray();
            var requestPacket = new DatagramPacket(buff, buff.length);
            requestPacket.setAddress(InetAddress.getByName(destIp));
            requestPacket.setPort(LanDiscoverConst.DISCOVER_BROADCAST_LISTEN_PORT);
            detectSocket.send(requestPacket);
            Timber.v( "discover send info[%s]: %s", destIp, broadcastBean.toJSONString());
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("sendDiscoverBroadcast P2P: %s", e.getMessage());
        }
    }

    private void createDetectSocket() {
        Timber.i("create detect socket!");
        try {
            // The no-argument constructor binds to any free local port, and broadcast must be
            // enabled before sends to a broadcast address are allowed.
            detectSocket = new DatagramSocket();
            detectSocket.setBroadcast(true);
            detectSocket.setReuseAddress(true);
            detectSocket.setSendBufferSize(128);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e("createDetectSocket(): %s", e.getMessage());
        }
    }
}
