/*
 * Process-wide holder for a trust store built from an X.509 certificate and a key store loaded
 * from PKCS#12 data, plus the PKCS#12 password kept as a static. loadcert fills them through
 * KeyStoreUtils and then sets isImportedKey; after that, further loadcert calls return at once.
 * clearImportedKey drops both stores and the flag, so the next loadcert imports again. The getters
 * return whatever is held now, which is null before a load, after clearing, or for a stream passed
 * as null.
 */
package com.selveto.mss.api.manager;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;

class KeyStoreManager {

    private static KeyStoreManager INSTANCE;

    /**
     * Static, unlike the stores, so getPassword reads it without the instance; it is set from the
     * PKCS#12 password argument.
     */
    private static char[] password = null;
    private KeyStore truststore = null;
    private KeyStore keystore = null;

    /**
     * Becomes true only at the end of a loadcert call that threw nothing.
     */
    private boolean isImportedKey = false;

    /**
     * Double-checked creation, so that one instance is shared by all callers.
     */
    public static KeyStoreManager getInstance() {
        if (INSTANCE == null) {
            synchronized (KeyStoreManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new KeyStoreManager();
                }
            }
        }
        return INSTANCE;
    }

    public KeyStore getTruststore() {
        return truststore;
    }

    public KeyStore getKeystore() {
        return keystore;
    }

    public static char[] getPassword() {
        return password;
    }

    public boolean isImportedKey() {
        return isImportedKey;
    }

    /**
     * Resets the state so that the next loadcert runs in full instead of returning early.
     */
    public void clearImportedKey() {
        isImportedKey = false;
        truststore = null;
        keystore = null;
    }

    /**
     * 排重导入证书的方法，已导入过则不再重复导入。
     *
     * @param trustX509 x509文件流
     * @param certPkcs12 pkcs12文件流
     * @param certPkcs12Password pkcs12密码
     * @throws Exception 加载异常
     */
    public synchronized void loadcert(
            InputStream trustX509, InputStream certPkcs12, char[] certPkcs12Password) throws Exception {
        if (isImportedKey) {
            // 已经导入密钥，不重复导入
            return;
        }
        // A null stream skips that store entirely, yet the flag below is still set, so a call with
        // both streams null counts as an import.
        if (trustX509 != null) {
            try {
                // The default-type store starts uninitialised; KeyStoreUtils.loadX509Cert
                // initialises it empty before adding the certificate.
                truststore = KeyStore.getInstance(KeyStore.getDefaultType());
                KeyStoreUtils.loadX509Cert(truststore, trustX509);
            } catch (Exception e) {
                // Failures propagate before isImportedKey is set, so the next loadcert call tries
                // again from the start.
                throw new Exception("load x509 failed!", e);
            }
            try {
                if (trustX509 != null) {
                    trustX509.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (certPkcs12 != null) {
            try {
                password = certPkcs12Password;
                // A wrong password or malformed data makes KeyStore.load throw, which is rethrown
                // as "load pkcs12 failed!" with the cause attached.
                keystore = KeyStoreUtils.loadPKCS12(certPkcs12, certPkcs12Password);
            } catch (Exception e) {
                throw new Exception("load pkcs12 failed!", e);
            }
            try {
                if (certPkcs12 != null) {
                    certPkcs12.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached only when neither load threw; from here on, loadcert returns immediately until
        // clearImportedKey is called.
        isImportedKey = true;
    }

}
