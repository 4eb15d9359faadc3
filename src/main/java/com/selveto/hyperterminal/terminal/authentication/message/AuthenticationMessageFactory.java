/*
 * Builds outgoing discovery handshake and request-auth messages, each stamped with this device's
 * identifier and model. The handshake picks the Wi-Fi P2P or LAN address depending on isP2p and
 * appends the HTTP listen port. It also attaches the services stored for this identifier and the
 * supported auth types, and asks for a reply. The request-auth builder Base64-encodes whichever
 * certificates are given.
 */
package com.selveto.hyperterminal.terminal.authentication.message;

import android.os.Build;
import android.util.Base64;

import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.service.DiscoverServiceInfo;
import com.selveto.hyperterminal.terminal.authentication.AuthTypeProvider;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportConstants;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.WifiUtils;

import java.util.List;

public class AuthenticationMessageFactory {

    public static HandshakeRequest newHandshakeRequest(boolean isP2p, String protocolVersion) {
        HandshakeRequest request = new HandshakeRequest();
        request.setSn(DeviceIdentifierUtils.getIdentifier());
        request.setModel(Build.MODEL);
        // Time in milliseconds as text; HandshakeRequest folds it into its signature twice, so it
        // must be set before serialization.
        request.setTime(String.valueOf(System.currentTimeMillis()));
        request.setP2p(isP2p);
        request.setContentType(ChannelDataType.DISCOVER.typeStr);

        request.setProtocolVersion(protocolVersion);

        String localIPAddress;
        // The address becomes "<ip>:<DEFAULT_CASP_HTTP_LISTEN_PORT>", taken from the P2P interface
        // for P2P links and the LAN interface otherwise.
        if (request.isP2p()) {
            localIPAddress = WifiUtils.getWifiP2pIp();
        } else {
            localIPAddress = WifiUtils.localIP();
        }
        request.setAddress(localIPAddress + ":" + TransportConstants.DEFAULT_CASP_HTTP_LISTEN_PORT);
        request.setParameter("http, tcp");

        // Runs a database query on the calling thread, limited to services registered under this
        // device's identifier.
        List<DiscoverServiceInfo> services = HyperTerminalDatabase.getInstance()
                .terminalServiceDao().getAvailableTerminalServiceForDiscover(DeviceIdentifierUtils.getIdentifier());
        request.setServices(services);
        request.setAuthTypes(AuthTypeProvider.get());
        request.setRequireResponse(true);
        return request;
    }

    /**
     * A null certificate is simply left unset; android.util.Base64.DEFAULT output contains line
     * breaks, which end up inside the JSON string values.
     */
    public static RequestAuthRequest newRequestAuthRequest(String authType
            , String random, byte[] mfgSubCa, byte[] rkiCert, String token, String initiation) {
        RequestAuthRequest request = new RequestAuthRequest();
        request.setSn(DeviceIdentifierUtils.getIdentifier());
        request.setModel(Build.MODEL);
        request.setAuthType(authType);
        request.setRandom(random);
        if (mfgSubCa != null) {
            request.setMfgSubCa(Base64.encodeToString(mfgSubCa, Base64.DEFAULT));
        }
        if (rkiCert != null) {
            request.setRkiCert(Base64.encodeToString(rkiCert, Base64.DEFAULT));
        }
        request.setToken(token);
        request.setInitiation(initiation);
        return request;
    }
}
