/*
 * Asks a peer to abandon an authentication in progress by sending a one-line JSON cancel request
 * to its handshake port and reading back success or failure. cancelAuth does the blocking
 * exchange, and cancelAuthFuture runs it on the ThreadManager executor so the caller receives the
 * Boolean later.
 */
package com.selveto.hyperterminal.terminal.authentication.handler;

import android.os.Build;

import com.blankj.utilcode.util.StringUtils;
import com.selveto.hyperterminal.terminal.authentication.message.CancelAuthRequest;
import com.selveto.hyperterminal.terminal.authentication.message.CancelAuthResponse;
import com.selveto.hyperterminal.transport.lan.discover.LanDiscoverConst;
import com.selveto.nexo.base.thread.ThreadManager;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.GsonReifiedUtils;

import java.util.concurrent.CompletableFuture;

import timber.log.Timber;

public class CancelAuthenticationHandler extends BaseHandler {

    String host;
    String authType;

    public CancelAuthenticationHandler(String host){
        this.host = host;
    }

    /**
     * authType is optional; when it is null or empty it is left out of the request.
     */
    public CancelAuthenticationHandler(String host, String authType){
        this.host = host;
        this.authType = authType;
    }

    public CompletableFuture<Boolean> cancelAuthFuture() {
        return CompletableFuture.supplyAsync(() -> cancelAuth(), ThreadManager.getExecutor());
    }

    public boolean cancelAuth(){
        CancelAuthRequest request = new CancelAuthRequest();
        request.setSn(DeviceIdentifierUtils.getIdentifier());
        request.setModel(Build.MODEL);
        if (!StringUtils.isEmpty(authType)) {
            request.setAuthType(authType);
        }

        String message = request.toJSONString(true)+"\n";

        // Blocks for up to 5 seconds waiting for the reply line.
        String json = newCall(host,LanDiscoverConst.DISCOVER_RESPONSE_HANDSHAKE_PORT,5000,message).join();
        // A null result counts as no reply and is reported as false.
        if (json==null) {
            Timber.v("%s cancelAuth response isEmpty!", host);
            return false;
        }

        CancelAuthResponse response = GsonReifiedUtils.fromJson(json, new CancelAuthResponse[0]);
        if (!response.isSuccess()) {
            Timber.v("cancelAuth auth fail! "+response.getMessage());
            return false;
        }
        return true;
    }

}
