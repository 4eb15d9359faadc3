/*
 * Switches the LAN transport on and off together with its setting. Enabling starts the CASP HTTP
 * and TCP listeners, the LAN discovery broadcast listener and the authentication discovery
 * listener. Disabling stops the authentication listener, any running LAN scan, the TCP and HTTP
 * listeners, and finally the discovery listener. The LAN scanner is only ever stopped here.
 */
package com.selveto.hyperterminal.transport.lan;

import com.selveto.hyperterminal.data.setting.items.base.BaseBooleanSettingItem;
import com.selveto.hyperterminal.terminal.authentication.server.AuthenticationServer;
import com.selveto.hyperterminal.transport.base.BaseChannelManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.lan.casp.CaspHttpServer;
import com.selveto.hyperterminal.transport.lan.casp.CaspTcpServer;
import com.selveto.hyperterminal.transport.lan.discover.DiscoverLANBroadcastServer;
import com.selveto.hyperterminal.transport.lan.discover.scanner.LanScannerManager;

public class LanChannelManager extends BaseChannelManager {
    @Override
    public BaseBooleanSettingItem getBondSettingItem() {
        return TransportSettings.lanTransportEnable();
    }

    @Override
    public void enableChannel() {
        CaspHttpServer.getInstance().startListen();

        CaspTcpServer.getInstance().startListen();

        DiscoverLANBroadcastServer.getInstance().startDiscoverListen();
        AuthenticationServer.getInstance().startDiscoverListen();
    }

    @Override
    public void disableChannel() {
        AuthenticationServer.getInstance().stopDiscoverListen();

        LanScannerManager.getInstance().stopLanScan();
        CaspTcpServer.getInstance().stopListen();
        CaspHttpServer.getInstance().stopListen();


        DiscoverLANBroadcastServer.getInstance().stopDiscoverListen();
    }
}
