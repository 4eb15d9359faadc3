/*
 * Static helpers that parse certificate data with the standard Java security APIs. The
 * single-argument loadX509Cert reads one X.509 certificate from a stream. The two overloads taking
 * a KeyStore reuse it and store the certificate as a trusted entry, under a given alias or under
 * one built from the subject name and a process-wide counter. loadPKCS12 opens a PKCS#12 key store
 * from a stream and a password.
 */
package com.selveto.mss.api.manager;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.atomic.AtomicLong;

class KeyStoreUtils {

    /**
     * Shared counter for generated aliases; getAndIncrement is atomic, so concurrent callers never
     * get the same suffix.
     */
    private static final AtomicLong seed = new AtomicLong(0);

    /**
     * generateCertificate reads a single certificate, so only the first one in the stream is used;
     * malformed data throws CertificateException.
     */
    public static X509Certificate loadX509Cert(InputStream x509) throws CertificateException {
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        return (X509Certificate) cf.generateCertificate(x509);
    }

    /**
     * 单个证书文件导入，根据传入的别名
     *
     * @param keystore  {@link KeyStore} 加载证书的密钥仓库
     * @param x509      {@link InputStream} 证书文件流
     * @param certAlias {@link String} 别名。若该别名已存在，则旧的证书会被替换掉
     * @throws CertificateException
     * @throws KeyStoreException
     */
    public static void loadX509Cert(KeyStore keystore, InputStream x509, String certAlias)
            throws CertificateException, KeyStoreException {
        // The store must already be loaded, because setCertificateEntry throws KeyStoreException
        // on an uninitialised store.
        X509Certificate cert = loadX509Cert(x509);
        keystore.setCertificateEntry(certAlias, cert);
    }

    /**
     * 单个证书文件导入，由方法自行生成唯一别名
     *
     * @param keystore {@link KeyStore} 加载证书的密钥仓库
     * @param x509     {@link InputStream} 证书文件流
     * @throws CertificateException
     * @throws KeyStoreException
     * @throws IOException
     * @throws NoSuchAlgorithmException
     */
    public static void loadX509Cert(KeyStore keystore, InputStream x509)
            throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException {
        X509Certificate cert = loadX509Cert(x509);
        // load(null, null) initialises the store as empty; without it, setCertificateEntry below
        // would throw on a newly created KeyStore such as the one KeyStoreManager passes in.
        keystore.load(null, null);

        // Example: a subject of CN=Example gives CN=Example-0 on the first call and CN=Example-1
        // on the next.
        final String alias = cert.getSubjectDN().getName() + "-" + (seed.getAndIncrement());
        keystore.setCertificateEntry(alias, cert);
    }

    public static KeyStore loadPKCS12(InputStream certStream, char[] password)
            throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
        // Data that is not valid PKCS#12 or does not match the password makes load throw
        // IOException; a null stream yields an empty store.
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(certStream, password);

        return ks;
    }
}
