/*
 * Binder callback adapting the validation listener to a CallbackFuture. Success wraps the returned
 * random and authorization code in a Validation. An error completes the future exceptionally with
 * the NewlandError, ending TokenManager's blocking wait with a failure.
 */
package com.selveto.hyperterminal.terminal.authentication.toms;

import android.os.RemoteException;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.IValidationListener;
import com.selveto.nexo.base.future.CallbackFuture;

public class ValidationFuture extends IValidationListener.Stub {
    final CallbackFuture<Validation> callbackFuture;

    public ValidationFuture(CallbackFuture<Validation> callbackFuture) {
        this.callbackFuture = callbackFuture;
    }

    @Override
    public void onSuccess(String random, String authorizationCode) throws RemoteException {
        callbackFuture.onResponse(new Validation(random, authorizationCode));
    }

    @Override
    public void onError(NewlandError errors) throws RemoteException {
        callbackFuture.completeExceptionally(errors);
    }
}
