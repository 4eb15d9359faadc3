/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.internal;

import android.util.Base64;

import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.common.keymanager.AsymmetricKey;
import com.newland.nsdk.core.api.common.keymanager.Key;
import com.newland.nsdk.core.api.common.keymanager.KeyInfoID;
import com.newland.nsdk.core.api.internal.keymanager.KeyManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Locale;

/**
 * KEY_MANAGER: the device's key store is the PKCS#12 file the setting nsdk.keystore names (its
 * password in nsdk.keystore.password). An asymmetric key is the private key entry whose alias is
 * its usage and id, e.g. "auth_data_ff" for AUTH_DATA key 0xFF; its key type must match the
 * entry's algorithm. A device without that file or entry has no such key.
 */
class KeyManagerImpl implements KeyManager {
    static final String KEYSTORE = "nsdk.keystore";
    static final String KEYSTORE_PASSWORD = "nsdk.keystore.password";

    private final SettingsManagerImpl settings;

    KeyManagerImpl(SettingsManagerImpl settings) {
        this.settings = settings;
    }

    @Override
    public byte[] getKeyInfo(KeyInfoID infoID, Key key) throws NSDKException {
        if (!(key instanceof AsymmetricKey)) {
            throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_NOT_SUPPORTED, "key information of " + key);
        }
        KeyStore.PrivateKeyEntry entry = entry(settings, (AsymmetricKey) key);
        try {
            String pem = "-----BEGIN CERTIFICATE-----\n"
                    + Base64.encodeToString(entry.getCertificate().getEncoded(), Base64.DEFAULT)
                    + "-----END CERTIFICATE-----\n";
            return pem.getBytes();
        } catch (GeneralSecurityException e) {
            throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_IO, "certificate of " + alias((AsymmetricKey) key), e);
        }
    }

    /**
     * The key store entry of an asymmetric key; CRYPTO signs with its private key.
     */
    static KeyStore.PrivateKeyEntry entry(SettingsManagerImpl settings, AsymmetricKey key) throws NSDKException {
        String file = settings.get(KEYSTORE);
        String alias = alias(key);
        if (file == null) {
            throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_KEY_NOT_FOUND, alias + " (no key store: " + KEYSTORE + " is not set)");
        }
        String password = settings.get(KEYSTORE_PASSWORD);
        char[] secret = password != null ? password.toCharArray() : new char[0];
        try (InputStream in = new FileInputStream(file)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, secret);
            KeyStore.Entry entry = keyStore.isKeyEntry(alias) ? keyStore.getEntry(alias, new KeyStore.PasswordProtection(secret)) : null;
            if (!(entry instanceof KeyStore.PrivateKeyEntry)
                    || key.getKeyType() == null
                    || !key.getKeyType().name().equals(((KeyStore.PrivateKeyEntry) entry).getPrivateKey().getAlgorithm())) {
                throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_KEY_NOT_FOUND, alias + " " + key.getKeyType() + " in " + file);
            }
            return (KeyStore.PrivateKeyEntry) entry;
        } catch (IOException | GeneralSecurityException e) {
            throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_IO, "key store " + file, e);
        }
    }

    private static String alias(AsymmetricKey key) {
        return String.format(Locale.ROOT, "%s_%02x", key.getKeyUsage(), key.getKeyID() & 0xFF).toLowerCase(Locale.ROOT);
    }
}
