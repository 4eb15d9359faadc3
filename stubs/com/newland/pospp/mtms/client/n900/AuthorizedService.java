/*
 * Issues and checks authorization codes over a bound AIDL interface. issue builds the payload,
 * signs it through sign, and joins the URL-safe Base64 of payload and signature with a dot. check
 * splits the token at the first dot and recomputes the HMAC over the decoded payload. It compares
 * the result with MessageDigest.isEqual and accepts only a payload of exactly three fields. sign
 * creates the 32-byte key file on first use and is synchronized, so that two first calls cannot
 * write different keys. An unrecognised token reaches the listener as AUTHORIZATION_TOKEN_ERROR,
 * and any exception as DEFAULT_FAILED.
 */
package com.newland.pospp.mtms.client.n900;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Base64;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.INewlandAuthorizedService;
import com.newland.pospp.openapi.services.INewlandAuthorizedServiceListener;
import com.newland.pospp.openapi.services.IValidationListener;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the terminal-management app's authorization service (action
 * com.newland.pospp.openapi.services.INewlandAuthorizedService; the app is not available here).
 * An authorization code is "package|random|time" signed with HMAC-SHA256 under a key kept in the
 * management app's data folder, so every terminal of one run that shares the folder verifies what
 * another issued, and nothing else.
 */
public class AuthorizedService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new INewlandAuthorizedService.Stub() {
            @Override
            public void getAuthorizationCode(INewlandAuthorizedServiceListener listener) throws RemoteException {
                String[] packages = getPackageManager().getPackagesForUid(Binder.getCallingUid());
                String caller = packages != null && packages.length > 0 ? packages[0] : getPackageName();
                try {
                    listener.onSuccess(issue(getApplicationContext(), caller, randomDigits()));
                } catch (Exception e) {
                    listener.onError(new NewlandError(NewlandError.DEFAULT_FAILED, e.getMessage()));
                }
            }

            @Override
            public void getAuthorizationCodeByRandom(String packageName, String random, INewlandAuthorizedServiceListener listener) throws RemoteException {
                try {
                    listener.onSuccess(issue(getApplicationContext(), packageName, random));
                } catch (Exception e) {
                    listener.onError(new NewlandError(NewlandError.DEFAULT_FAILED, e.getMessage()));
                }
            }

            @Override
            public void verifyAndGetCode(String packageName, String token, String random, IValidationListener listener) throws RemoteException {
                try {
                    String[] fields = check(getApplicationContext(), token);
                    if (fields == null) {
                        listener.onError(new NewlandError(NewlandError.AUTHORIZATION_TOKEN_ERROR, "token not issued here"));
                        return;
                    }
                    listener.onSuccess(fields[1], issue(getApplicationContext(), packageName, random));
                } catch (Exception e) {
                    listener.onError(new NewlandError(NewlandError.DEFAULT_FAILED, e.getMessage()));
                }
            }

            @Override
            public void verify(String token, IValidationListener listener) throws RemoteException {
                try {
                    String[] fields = check(getApplicationContext(), token);
                    if (fields == null) {
                        listener.onError(new NewlandError(NewlandError.AUTHORIZATION_TOKEN_ERROR, "token not issued here"));
                        return;
                    }
                    listener.onSuccess(fields[1], token);
                } catch (Exception e) {
                    listener.onError(new NewlandError(NewlandError.DEFAULT_FAILED, e.getMessage()));
                }
            }
        };
    }

    private static String issue(Context context, String packageName, String random) throws Exception {
        String payload = packageName + "|" + random + "|" + System.currentTimeMillis();
        byte[] payloadBytes = payload.getBytes(StandardCharsets.UTF_8);
        return encode(payloadBytes) + "." + encode(sign(context, payloadBytes));
    }

    /**
     * Returns the fields (package, random, time) of a code this service signed, or null.
     */
    private static String[] check(Context context, String token) throws Exception {
        if (token == null || token.indexOf('.') < 0) {
            return null;
        }
        byte[] payload;
        byte[] signature;
        try {
            payload = Base64.decode(token.substring(0, token.indexOf('.')), Base64.URL_SAFE | Base64.NO_WRAP);
            signature = Base64.decode(token.substring(token.indexOf('.') + 1), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (!MessageDigest.isEqual(sign(context, payload), signature)) {
            return null;
        }
        String[] fields = new String(payload, StandardCharsets.UTF_8).split("\\|");
        return fields.length == 3 ? fields : null;
    }

    private static synchronized byte[] sign(Context context, byte[] data) throws Exception {
        File keyFile = new File(StandInSettings.dataDir(context), "authorization.key");
        if (!keyFile.exists()) {
            byte[] key = new byte[32];
            new SecureRandom().nextBytes(key);
            Files.write(keyFile.toPath(), key);
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(Files.readAllBytes(keyFile.toPath()), "HmacSHA256"));
        return mac.doFinal(data);
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private static String randomDigits() {
        return String.format("%08d", new SecureRandom().nextInt(100000000));
    }
}
