/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.internal;

import com.newland.nsdk.core.api.common.crypto.AsymAlgorithmParameters;
import com.newland.nsdk.core.api.common.crypto.AsymEncodingMode;
import com.newland.nsdk.core.api.common.crypto.CSRFileType;
import com.newland.nsdk.core.api.common.crypto.CSRParameters;
import com.newland.nsdk.core.api.common.crypto.CipherOutput;
import com.newland.nsdk.core.api.common.crypto.CipherParameters;
import com.newland.nsdk.core.api.common.crypto.CipherType;
import com.newland.nsdk.core.api.common.crypto.CryptogramInfo;
import com.newland.nsdk.core.api.common.crypto.MACOutput;
import com.newland.nsdk.core.api.common.crypto.MACType;
import com.newland.nsdk.core.api.common.crypto.MessageDigestType;
import com.newland.nsdk.core.api.common.crypto.PaddingMode;
import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.common.keymanager.AsymmetricKey;
import com.newland.nsdk.core.api.common.keymanager.DUKPTDerivateKey;
import com.newland.nsdk.core.api.common.keymanager.Key;
import com.newland.nsdk.core.api.common.keymanager.SymmetricKey;
import com.newland.nsdk.core.api.internal.crypto.Crypto;

import java.security.GeneralSecurityException;
import java.security.Signature;

/**
 * CRYPTO: signs with the private keys of the key store KEY_MANAGER reads. Only the asymmetric
 * signature is served here; the other operations are not supported by this device.
 */
class CryptoImpl implements Crypto {
    /** DER DigestInfo header of a SHA-256 digest (PKCS#1 v1.5 signatures, RFC 8017 9.2). */
    private static final byte[] SHA256_DIGEST_INFO = {
            0x30, 0x31, 0x30, 0x0d, 0x06, 0x09, 0x60, (byte) 0x86, 0x48, 0x01, 0x65, 0x03, 0x04, 0x02, 0x01, 0x05, 0x00, 0x04, 0x20
    };

    private final SettingsManagerImpl settings;

    CryptoImpl(SettingsManagerImpl settings) {
        this.settings = settings;
    }

    /**
     * Signs inputData, the digest of the message made with the parameters' digest type, as a
     * PKCS#1 v1.5 signature of that message.
     */
    @Override
    public byte[] signAsym(AsymmetricKey key, AsymAlgorithmParameters algorithm_Parameters, byte[] inputData) throws NSDKException {
        if (algorithm_Parameters.getEncodingMode() != AsymEncodingMode.PKCS_V15
                || algorithm_Parameters.getMessageDigestType() != MessageDigestType.SHA256) {
            throw unsupported("signature " + algorithm_Parameters.getEncodingMode() + "/" + algorithm_Parameters.getMessageDigestType());
        }
        byte[] digestInfo = new byte[SHA256_DIGEST_INFO.length + inputData.length];
        System.arraycopy(SHA256_DIGEST_INFO, 0, digestInfo, 0, SHA256_DIGEST_INFO.length);
        System.arraycopy(inputData, 0, digestInfo, SHA256_DIGEST_INFO.length, inputData.length);
        try {
            Signature signature = Signature.getInstance("NONEwithRSA");
            signature.initSign(KeyManagerImpl.entry(settings, key).getPrivateKey());
            signature.update(digestInfo);
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_IO, "signAsym", e);
        }
    }

    /**
     * Every method from here to the end of the class throws ERR_NOT_SUPPORTED in this stub. The
     * NSDK's Crypto module on a terminal performs these operations instead: random bytes, CSRs,
     * cryptograms, MACs, asymmetric and symmetric ciphers, and certificate checks.
     */
    @Override
    public byte[] getRandom(int randomSize) throws NSDKException {
        throw unsupported("getRandom");
    }

    @Override
    public byte[] generateCSR(CSRFileType fileType) throws NSDKException {
        throw unsupported("generateCSR");
    }

    @Override
    public void initCSR(CSRParameters csrParameters) throws NSDKException {
        throw unsupported("initCSR");
    }

    @Override
    public void releaseCSR() throws NSDKException {
        throw unsupported("releaseCSR");
    }

    @Override
    public byte[] createCryptogram(AsymmetricKey key, Key keyUseAsOldKey, Key keyUseAsNewKey, CryptogramInfo cryptogramInfo) throws NSDKException {
        throw unsupported("createCryptogram");
    }

    @Override
    public MACOutput generateMAC(byte keyIndex, MACType macType, byte[] buffer, byte[] initVector) throws NSDKException {
        throw unsupported("generateMAC");
    }

    @Override
    public MACOutput generateMAC(DUKPTDerivateKey key, MACType macType, byte[] buffer, byte[] initVector) throws NSDKException {
        throw unsupported("generateMAC");
    }

    @Override
    public byte[] decryptAsym(AsymmetricKey key, AsymAlgorithmParameters algorithm_Parameters, byte[] inputData) throws NSDKException {
        throw unsupported("decryptAsym");
    }

    @Override
    public byte[] encryptAsym(AsymmetricKey key, AsymAlgorithmParameters algorithm_Parameters, byte[] inputData) throws NSDKException {
        throw unsupported("encryptAsym");
    }

    @Override
    public void verifyAsym(AsymmetricKey key, AsymAlgorithmParameters algorithm_Parameters, byte[] inputData, byte[] signData) throws NSDKException {
        throw unsupported("verifyAsym");
    }

    @Override
    public CipherOutput encrypt(SymmetricKey key, CipherParameters algorithmParameter, byte[] inData) throws NSDKException {
        throw unsupported("encrypt");
    }

    @Override
    public CipherOutput decrypt(SymmetricKey key, CipherParameters algorithmParameter, byte[] inData) throws NSDKException {
        throw unsupported("decrypt");
    }

    @Override
    public CipherOutput encrypt(SymmetricKey key, CipherType cipherType, PaddingMode paddingMode, byte[] iv, byte[] inData) throws NSDKException {
        throw unsupported("encrypt");
    }

    @Override
    public CipherOutput decrypt(SymmetricKey key, CipherType cipherType, PaddingMode paddingMode, byte[] iv, byte[] inData) throws NSDKException {
        throw unsupported("decrypt");
    }

    @Override
    public byte[] verifyCert(boolean isRootCert, String certPath, byte[] certificate) throws NSDKException {
        throw unsupported("verifyCert");
    }

    private static NSDKException unsupported(String operation) {
        return NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_NOT_SUPPORTED, operation);
    }
}
