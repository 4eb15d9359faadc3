/*
 * Binder callback that adapts the authorized service's listener to a CallbackFuture. A success
 * passes the authorization code to onResponse and an error passes the NewlandError to onFailure,
 * ending the wait in TokenManager.
 */
package com.selveto.hyperterminal.terminal.authentication.toms;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.INewlandAuthorizedServiceListener;
import com.selveto.nexo.base.future.CallbackFuture;

public class AuthorizedServiceFuture extends INewlandAuthorizedServiceListener.Stub {
    final CallbackFuture<String> callbackFuture;

    public AuthorizedServiceFuture(CallbackFuture<String> callbackFuture) {
        this.callbackFuture = callbackFuture;
    }

    @Override
    public void onSuccess(String authorizationCode) throws RemoteException {
        callbackFuture.onResponse(authorizationCode);
    }

    @Override
    public void onError(NewlandError errors) throws RemoteException {
        callbackFuture.onFailure(errors);
    }
}
