/*
 * Gets authorization codes and token validations from another app by binding to its AIDL
 * authorized service. Each public ...Future method binds a fresh connection, then on an async
 * stage turns the binder into the service interface. That stage makes one call with a listener
 * adapter and blocks until the listener completes a CallbackFuture. whenComplete unbinds after
 * success or failure, so no binding outlives a call. isSupportAuthToken checks that the service's
 * app is installed in version 3.6 or later, excluding versions whose name starts with 4.0.
 */
package com.selveto.hyperterminal.terminal.authentication.toms;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.newland.pospp.openapi.services.INewlandAuthorizedService;
import com.selveto.nexo.base.future.BindServiceHandler;
import com.selveto.nexo.base.future.CallbackFuture;
import com.selveto.nexo.base.future.ServiceConnectionFuture;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import timber.log.Timber;

public class TokenManager implements BindServiceHandler {
    public static TokenManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final TokenManager INSTANCE = new TokenManager();
    }

    /**
     * setPackage limits intent resolution to this package, and isSupportAuthToken checks this
     * package's installed version.
     */
    private static final String PACKAGENAME = "com.newland.pospp.mtms.client.n900";
    private static final String AUTH_ACTION = "com.newland.pospp.openapi.services.INewlandAuthorizedService";

    /**
     * When no service in that package handles the action, the future comes back already failed, so
     * callers see the problem through the same future path instead of an exception from bind.
     */
    private ServiceConnectionFuture bindAuthorizedServiceFuture() {
        Intent intent = new Intent();
        intent.setPackage(PACKAGENAME);
        intent.setAction(AUTH_ACTION);
        Context context = Utils.getApp().getApplicationContext();
        List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentServices(intent, 0);
        if (Objects.isNull(resolveInfo) || resolveInfo.isEmpty()) {
            ServiceConnectionFuture future = new ServiceConnectionFuture();
            future.onFailure(new RuntimeException("The authorizedService isn`t installed."));
            return future;
        }
        return BindServiceHandler.bindService(context, intent);
    }

    /**
     * random is passed through unchanged along with this app's package name; the future completes
     * with the code, or exceptionally if binding, the call or the listener fails.
     */
    public CompletableFuture<String> getAuthorizationCodeByRandomFuture(String random) {
        ServiceConnectionFuture connectionFuture = bindAuthorizedServiceFuture();
        return connectionFuture.thenApplyAsync((iBinder) -> {
                    INewlandAuthorizedService newlandAuthorizedService = INewlandAuthorizedService.Stub.asInterface(iBinder);
                    return getAuthorizationCodeByRandom(newlandAuthorizedService, random);
                })
                .whenComplete((token, throwable) -> {
                    // Runs on both outcomes, including when binding had already failed, so each
                    // call releases its own connection.
                    BindServiceHandler.unbindService(Utils.getApp(), connectionFuture);
                });
    }

    /**
     * Blocks the async worker on join until the listener fires; an exception from the call itself
     * fails the future at once, so join does not wait for a callback that will not come.
     */
    private String getAuthorizationCodeByRandom(INewlandAuthorizedService newlandAuthorizedService, String random) {
        CallbackFuture<String> callbackFuture = new CallbackFuture<>();
        try {
            String packageName = Utils.getApp().getPackageName();
            newlandAuthorizedService.getAuthorizationCodeByRandom(packageName, random, new AuthorizedServiceFuture(callbackFuture));
        } catch (Exception exception) {
            Timber.w(exception, "TokenManager getAuthorizationCodeByRandom fail!");
            callbackFuture.onFailure(exception);
        }
        return callbackFuture.join();
    }

    /**
     * Same bind, call and unbind sequence, yielding the random and code sent back by the service
     * as a Validation.
     */
    public CompletableFuture<Validation> verifyAndGetCodeFuture(String token, String random) {
        ServiceConnectionFuture connectionFuture = bindAuthorizedServiceFuture();
        return connectionFuture.thenApplyAsync((iBinder) -> {
                    INewlandAuthorizedService newlandAuthorizedService = INewlandAuthorizedService.Stub.asInterface(iBinder);
                    return verifyAndGetCode(newlandAuthorizedService, token, random);
                })
                .whenComplete((validation, throwable) -> {
                    BindServiceHandler.unbindService(Utils.getApp(), connectionFuture);
                });
    }

    private Validation verifyAndGetCode(INewlandAuthorizedService newlandAuthorizedService, String token, String random) {
        CallbackFuture<Validation> callbackFuture = new CallbackFuture<>();
        try {
            String packageName = Utils.getApp().getPackageName();
            newlandAuthorizedService.verifyAndGetCode(packageName, token, random, new ValidationFuture(callbackFuture));
        } catch (Exception exception) {
            Timber.w(exception, "TokenManager verifyAndGetCode fail!");
            callbackFuture.onFailure(exception);
        }
        return callbackFuture.join();
    }

    public CompletableFuture<Validation> verifyFuture(String token) {
        ServiceConnectionFuture connectionFuture = bindAuthorizedServiceFuture();
        return connectionFuture.thenApplyAsync((iBinder) -> {
                    INewlandAuthorizedService newlandAuthorizedService = INewlandAuthorizedService.Stub.asInterface(iBinder);
                    return verify(newlandAuthorizedService, token);
                })
                .whenComplete((validation, throwable) -> {
                    BindServiceHandler.unbindService(Utils.getApp(), connectionFuture);
                });
    }

    private Validation verify(INewlandAuthorizedService newlandAuthorizedService, String token) {
        CallbackFuture<Validation> callbackFuture = new CallbackFuture<>();
        try {
            // Unlike the other two calls, only the token is sent, with no package name.
            newlandAuthorizedService.verify(token, new ValidationFuture(callbackFuture));
        } catch (Exception exception) {
            Timber.w(exception, "TokenManager verify fail!");
            callbackFuture.onFailure(exception);
        }
        return callbackFuture.join();
    }

    /**
     * For example, "3.5" fails the first check and "4.0.2" the second, while "3.10" and "4.1" give
     * true. Any exception, such as a version part too large for an int, is logged and gives false.
     */
    public boolean isSupportAuthToken() {
        try {
            boolean appInstalled = AppUtils.isAppInstalled(PACKAGENAME);
            if (!appInstalled) {
                Timber.d("%s isn`t installed.", PACKAGENAME);
                return false;
            }
            String versionName = AppUtils.getAppVersionName(PACKAGENAME);
            // Numeric comparison of the dot-separated parts, so "3.10" and "10.0" sort above
            // "3.6". A null version name throws and is caught, giving false.
            if (compareVersion(versionName, "3.6") < 0) {
                Timber.d("%s`s version less than 3.6, no support token.", PACKAGENAME);
                return false;
            }
            // A prefix test, so "4.01" is rejected as well as "4.0".
            if (versionName.startsWith("4.0")) {
                Timber.d("%s`s version starts 4.0, no support token.", PACKAGENAME);
                return false;
            }
            return true;
        } catch (Exception e) {
            Timber.w(e, "TokenManager isSupportAuthToken fail!");
        }
        return false;
    }

    /**
     * Returns a negative, zero or positive value, like a Comparator. Each dot-separated part is
     * cut at its first non-digit, so "6-beta" counts as 6 and "rc1" as 0. A missing part counts as
     * 0, so "3.6" equals "3.6.0". For "3.5.9" against "3.6": 3 equals 3, then 5 < 6 returns a
     * negative value before 9 is looked at.
     */
    private static int compareVersion(String version, String other) {
        String[] a = version.split("\\.");
        String[] b = other.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i].replaceAll("\\D.*", "") : "";
            String y = i < b.length ? b[i].replaceAll("\\D.*", "") : "";
            // Integer.parseInt throws NumberFormatException for a part too large for an int, and
            // the exception passes to the caller.
            int cmp = Integer.compare(x.isEmpty() ? 0 : Integer.parseInt(x), y.isEmpty() ? 0 : Integer.parseInt(y));
            if (cmp != 0) {
                return cmp;
            }
        }
        return 0;
    }
}
