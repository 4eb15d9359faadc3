/*
 * Reads device certificates, signs data and checks signatures and certificates for an
 * authentication step. It uses a hardware key store, reached through an SDK module manager,
 * together with standard Java certificate and signature classes. The constructor fetches the key
 * manager and crypto modules once. If that setup throws, they stay null, and the methods that need
 * them return false or null instead of failing. The RKI key is the RSA data-authentication key in
 * slot 0xFF; its certificate comes from the key store, the MFG_SubCA certificate from a fixed file
 * path and the manufacturing CA from app assets.
 */
package com.selveto.hyperterminal.terminal.authentication.step;

import android.content.res.AssetManager;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;
import com.newland.nsdk.core.api.common.crypto.AsymAlgorithmParameters;
import com.newland.nsdk.core.api.common.crypto.AsymEncodingMode;
import com.newland.nsdk.core.api.common.crypto.MessageDigestType;
import com.newland.nsdk.core.api.common.keymanager.AsymKeyType;
import com.newland.nsdk.core.api.common.keymanager.AsymKeyUsage;
import com.newland.nsdk.core.api.common.keymanager.AsymmetricKey;
import com.newland.nsdk.core.api.common.keymanager.KeyInfoID;
import com.newland.nsdk.core.api.internal.NSDKModuleManager;
import com.newland.nsdk.core.api.internal.crypto.Crypto;
import com.newland.nsdk.core.api.internal.keymanager.KeyManager;
import com.newland.nsdk.core.internal.NSDKModuleManagerImpl;
import com.selveto.nexo.base.system.SystemProperties;
import com.selveto.nexo.base.utils.SecurityUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Objects;

import timber.log.Timber;

public class CertificateManager {
    private NSDKModuleManager nsdkModuleManager;
    /**
     * Null when module setup failed; isRkiExist and getDeviceCert check it and report absence
     * rather than throw.
     */
    private KeyManager keyManager;
    /**
     * Null when module setup failed; signByRkiPrivateKey then returns null.
     */
    private Crypto crypto;
    /**
     * The shared instance is built when Holder is first loaded, which the JVM does once and
     * thread-safely; the public constructor still allows separate instances, each calling init on
     * the SDK again.
     */
    public static CertificateManager getInstance() {
        return Holder.INSTANCE;
    }
    private static class Holder {
        private static final CertificateManager INSTANCE = new CertificateManager();
    }

    /**
     * Needs Utils.getApp() to be ready, since init is passed the application. Any exception is
     * logged and leaves the remaining fields null; for example, if getModule("CRYPTO") throws,
     * keyManager is set but crypto is not.
     */
    public CertificateManager() {
        try {
            this.nsdkModuleManager = NSDKModuleManagerImpl.getInstance();
            nsdkModuleManager.init(Utils.getApp());
            this.keyManager = (KeyManager) nsdkModuleManager.getModule("KEY_MANAGER");
            this.crypto = (Crypto) nsdkModuleManager.getModule("CRYPTO");
        } catch (Exception e) {
            Timber.w(e, "CertificateManager init exception!");
        }
    }

    /**
     * 查询RKI是否创建
     */
    public boolean isRkiExist() {
        // The descriptor must match the stored key on slot, usage and type; a certificate lookup
        // that returns null or throws counts as not existing.
        try {
            AsymmetricKey mfgKey = new AsymmetricKey();
            // (byte) 0xFF is -1 as a signed byte; getRkiCert reaches the same slot through
            // getDeviceCert.
            mfgKey.setKeyID((byte) 0xFF);
            mfgKey.setKeyUsage(AsymKeyUsage.AUTH_DATA);
            mfgKey.setKeyType(AsymKeyType.RSA);

            if (Objects.nonNull(keyManager)) {
                byte[] certificate = keyManager.getKeyInfo(KeyInfoID.CERTIFICATE, mfgKey);
                return Objects.nonNull(certificate);
            }
        } catch (Exception e) {
            Timber.w(e, "rki cert not exist");
        }
        return false;
    }

    /**
     * 获取Rki证书
     */
    public String getRkiCert() {
        // Same lookup as isRkiExist, but returns the certificate bytes as text.
        return getDeviceCert(0xFF);
    }

    /**
     * 获取设备证书
     */
    public String getDeviceCert(int keyId) {
        // The byte cast keeps only the low eight bits of keyId, so 0x1FF and 0xFF select the same
        // slot. The certificate bytes are decoded with the platform default charset. Null is
        // returned when keyManager is null, and also when getKeyInfo yields null, because new
        // String(null) throws and the catch falls through.
        try {
            AsymmetricKey mfgKey = new AsymmetricKey();
            mfgKey.setKeyID((byte) keyId);
            mfgKey.setKeyUsage(AsymKeyUsage.AUTH_DATA);
            mfgKey.setKeyType(AsymKeyType.RSA);

            if (Objects.nonNull(keyManager)) {
                byte[] certificate = keyManager.getKeyInfo(KeyInfoID.CERTIFICATE, mfgKey);
                return new String(certificate);
            }
        } catch (Exception e) {
            Timber.w("CertificateManager getDeviceCert exception!");
        }
        return null;
    }

    /**
     * 查询MFG_SubCA是否已安装
     */
    public boolean isMFGSubCAExist() {
        // Only tests that the path exists; the file is neither read nor parsed, so an empty file
        // still gives true.
        String path = "/newland/certificate/user/MFG_SubCA.crt";
        File file = new File(path);
        return file.exists();
    }

    /**
     * 获取MFG_SubCA证书
     */
    public String getMFGSubCA() {
        // Returns null both when the file is missing and when reading fails; callers can tell the
        // two apart only from the log.
        String path = "/newland/certificate/user/MFG_SubCA.crt";
        try {
            File file = new File(path);
            if (file.exists()) {
                return FileIOUtils.readFile2String(file);
            } else {
                Timber.d("mfgSubCA file not exist");
            }
        } catch (Exception e) {
            Timber.w(e, "CertificateManager getMFGSubCA exception!");
        }
        return null;
    }

    /**
     * 获取NPT_Manufacturing_CA证书
     */
    public String getNPTManufacturingCA() {
        try {
            // When the property is unset the default "0" applies and the _PRO asset is read; any
            // other value, such as "1", selects NPT_Manufacturing_CA.crt.
            String flag = SystemProperties.get("ro.epay.adb", "0");
            boolean flagUser = "0".equals(flag);
            if (flagUser) {
                byte[] bytes = readAssetFile("NPT_Manufacturing_CA_PRO.crt");
                return new String(bytes);
            } else {
                byte[] bytes = readAssetFile("NPT_Manufacturing_CA.crt");
                return new String(bytes);
            }
        } catch (IOException e) {
            // A missing asset reaches here as the IOException thrown by AssetManager.open, and
            // null is returned.
            Timber.w(e, "CertificateManager getNPTManufacturingCA exception!");
        }
        return null;
    }

    /**
     * 用rki私钥签名
     */
    public byte[] signByRkiPrivateKey(String signData) {
        // The string is encoded with the platform default charset and hashed with SHA-256 here.
        // The 32-byte digest, not the text, is what crypto.signAsym receives along with the SHA256
        // and PKCS_V15 parameters. Null comes back when crypto is unavailable or signing throws.
        try {
            AsymmetricKey mfgKey = new AsymmetricKey();
            mfgKey.setKeyID((byte) 0xFF);
            mfgKey.setKeyUsage(AsymKeyUsage.AUTH_DATA);
            mfgKey.setKeyType(AsymKeyType.RSA);

            AsymAlgorithmParameters parameters = new AsymAlgorithmParameters();
            parameters.setMessageDigestType(MessageDigestType.SHA256);
            parameters.setEncodingMode(AsymEncodingMode.PKCS_V15);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] digest = messageDigest.digest(signData.getBytes());
            if (Objects.nonNull(crypto)) {
                return crypto.signAsym(mfgKey, parameters, digest);
            }
        } catch (Exception e) {
            Timber.w(e, "CertificateManager signByRkiPrivateKey exception!");
        }
        return null;
    }

    /**
     * 验签
     */
    public boolean verifySign(PublicKey pubKey, byte[] data, byte[] sign) {
        // Checks an RSA PKCS#1 v1.5 signature over a SHA-256 hash of data. Any exception, such as
        // a key of the wrong type or a malformed signature, is logged and reported as false, the
        // same as a signature that does not match.
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(pubKey);
            signature.update(data);
            return signature.verify(sign);
        } catch (Exception e) {
            Timber.w(e, "CertificateManager verifySign exception!");
        }
        return false;
    }

    /**
     * 验证证书
     * @param caCert Ca证书
     * @param cert   被验证证书
     * @return 是否可被验证
     */
    public boolean verifyCertificate(String caCert, String cert) {
        // Succeeds when cert's signature verifies under the CA certificate's public key; a parse
        // failure, a null argument or a mismatch all give false.
        try {
            X509Certificate caCertObject = SecurityUtils.generateX509Certificate(caCert.getBytes());
            X509Certificate certObject = SecurityUtils.generateX509Certificate(cert.getBytes());
            // 验证证书
            certObject.verify(caCertObject.getPublicKey());
            return true;
        } catch (Exception exception) {
            Timber.w(exception, "CertificateManager verifyCertificate exception!");
            return false;
        }
    }

    /**
     * Runs the same check as verifyCertificate, but on success returns the checked certificate's
     * own public key, ready for verifySign; null signals any failure.
     */
    public PublicKey getPublicKeyByVerifyCertificate(String caCert, String cert) {
        try {
            X509Certificate caCertObject = SecurityUtils.generateX509Certificate(caCert.getBytes());
            X509Certificate certObject = SecurityUtils.generateX509Certificate(cert.getBytes());
            // 验证证书
            certObject.verify(caCertObject.getPublicKey());
            return certObject.getPublicKey();
        } catch (Exception exception) {
            Timber.w(exception, "CertificateManager getPublicKeyByVerifyCertificate exception!");
            return null;
        }
    }

    /**
     * Sizes the buffer from available() and fills it with one read before closing; filename is
     * resolved against the app's assets root.
     */
    private byte[] readAssetFile(String filename) throws IOException {
        AssetManager assetManager = Utils.getApp().getAssets();
        InputStream inputStream = assetManager.open(filename);
        int size = inputStream.available();
        byte[] buffer = new byte[size];
        inputStream.read(buffer);
        inputStream.close();
        return buffer;
    }
}
