/*
 * Exchanges a handshake with a peer's handshake port and reconciles the peer's reported
 * authentication status with the locally stored DeviceAuthInfo. newExchange sends the request and
 * hands the raw reply to DiscoverHandshakeHandler for the LAN or P2P channel. It then parses the
 * reply and updates the database record for the peer's sn. newExchangeFuture runs the same work on
 * the ThreadManager executor. The method returns false only when a parsed reply reports failure.
 */
package com.selveto.hyperterminal.terminal.authentication.handler;

import android.text.TextUtils;

import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.authentication.DeviceAuthInfo;
import com.selveto.hyperterminal.data.authentication.DeviceAuthInfoDao;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.services.remote.DiscoverHandshakeHandler;
import com.selveto.hyperterminal.terminal.authentication.message.AuthenticationMessageFactory;
import com.selveto.hyperterminal.terminal.authentication.message.HandshakeRequest;
import com.selveto.hyperterminal.terminal.authentication.message.HandshakeResponse;
import com.selveto.hyperterminal.terminal.authentication.step.AuthStepManager;
import com.selveto.hyperterminal.transport.lan.discover.LanDiscoverConst;
import com.selveto.nexo.base.gson.JsonObjectWrapper;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.GsonReifiedUtils;

import java.util.concurrent.CompletableFuture;

import timber.log.Timber;

public class HandshakeHandler extends BaseHandler {

    String host;
    boolean isP2p;
    String protocolVersion;

    public HandshakeHandler(String host, boolean isP2p, String protocolVersion){
        this.host = host;
        this.isP2p = isP2p;
        this.protocolVersion=protocolVersion;
    }

    public CompletableFuture<Boolean> newExchangeFuture() {
        return CompletableFuture.supplyAsync(()->newExchange(), ThreadManager.getExecutor());
    }

    public boolean newExchange(){
        HandshakeRequest request = AuthenticationMessageFactory.newHandshakeRequest(isP2p,protocolVersion);
        String message = request.toJSONString(!TextUtils.isEmpty(protocolVersion))+"\n";
        String responseJson = newCall(host, LanDiscoverConst.DISCOVER_RESPONSE_HANDSHAKE_PORT,5000, message).join();

        DiscoverHandshakeHandler handshakeHandler = new DiscoverHandshakeHandler();
        // The reply is passed on before any checks here, so the discovery handler sees it even
        // when it reports failure or lacks msgType.
        handshakeHandler.doHandle(responseJson,isP2p? TerminalChannel.CHANNEL_P2P :TerminalChannel.CHANNEL_LAN);

        JsonObjectWrapper jsonObjectWrapper = new JsonObjectWrapper(responseJson);
        // A reply without msgType skips all status handling and still returns true.
        if (jsonObjectWrapper.has("msgType")) {
            HandshakeResponse response = null;
            // Replies that carry both contentType and protocolVersion are parsed by
            // HandshakeResponse's own fromJson; others go through Gson.
            if(jsonObjectWrapper.has("contentType") && jsonObjectWrapper.has("protocolVersion")) {
                response = new HandshakeResponse().fromJson(responseJson);
            } else {
                response = GsonReifiedUtils.fromJson(responseJson, new HandshakeResponse[0]);
            }
            if (!response.isSuccess()) {
                Timber.i("HandshakeResponse fail! "+response.getMessage());
                return false;
            }

            String sn = response.getSn();
            String authType = response.getAuthType();

            DeviceAuthInfoDao deviceAuthInfoDao = HyperTerminalDatabase.getInstance().deviceAuthInfoDao();
            DeviceAuthInfo deviceAuthInfo = deviceAuthInfoDao.getDeviceAuthInfoBySn(sn);

            if(deviceAuthInfo == null) {
                // An unknown peer starts as a new record with no authentication and the reported
                // auth type.
                deviceAuthInfo = new DeviceAuthInfo(sn,DeviceAuthInfo.STATUS_AUTH_NONE,authType);
            }

            int authStatus = response.getAuthStatus();
            // When both sides report done, nothing is written.
            if (authStatus == DeviceAuthInfo.STATUS_AUTH_DONE &&  deviceAuthInfo.isDone()) {
                Timber.d("Both parties have completed authentication...");
                return true;
            }

            // An authentication already in progress for this sn leaves the stored record
            // untouched.
            if(AuthStepManager.getInstance().isAuthorizing(sn)) {
                Timber.d("The device [%s] is authorizing ...",sn);
                return true;
            }

            // A peer reporting no authentication resets a local status that is not none, unless
            // the local record is in its guard period. For example, remote NONE with local DONE
            // outside the guard period saves NONE; inside the period the local status is kept.
            if(authStatus == DeviceAuthInfo.STATUS_AUTH_NONE && !deviceAuthInfo.isNone() && !deviceAuthInfo.isGuardPeriod()) {
                Timber.i("The other party has cleared the authentication status...");
                deviceAuthInfo.status = DeviceAuthInfo.STATUS_AUTH_NONE;
            }

            // On this path the auth type is always taken from the reply before saving.
            deviceAuthInfo.authType = authType;

            HyperTerminalDatabase.getInstance().deviceAuthInfoDao().insertOrUpdate(deviceAuthInfo);
            Timber.d("[%s] is waiting for [%s] auth ...",sn,authType);
        }

        return true;
    }

}
