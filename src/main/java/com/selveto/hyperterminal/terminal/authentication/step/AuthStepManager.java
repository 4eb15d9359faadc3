package com.selveto.hyperterminal.terminal.authentication.step;

import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.authentication.DeviceAuthInfo;
import com.selveto.hyperterminal.data.authentication.DeviceAuthInfoDao;
import com.selveto.hyperterminal.data.authentication.DeviceCertKeyInfo;
import com.selveto.nexo.base.utils.BytesUtils;
import com.selveto.nexo.base.utils.SecurityUtils;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

/**
 * Pairing state machine, one AuthStepInfo per peer sn while a pairing runs.
 * Requestor: step1 (own random1), step2 (peer random2 and ECC public key), step3 (key derivation).
 * Respondent: step1 (random1 and own random2), step2 (peer ECC public key), step3 (key derivation).
 * Step 3 derives the data key, HMAC key and data key KCV from ECDH(own private key, peer public key)
 * and random1 + random2, so both sides hold the same keys. completeAuthentication stores them and
 * marks the peer authenticated, but only when step 3 was reached; otherwise it only ends the pairing.
 */
public class AuthStepManager {
    private static final String PMK_LABEL = "HyperTerminal DCA pairing";
    private static final int AES_KEY_LENGTH = 16;

    private final KeyPair keyPair;
    private final Map<String, AuthStepInfo> authStepInfos = new ConcurrentHashMap<>();
    private final Map<String, String> authTypes = new ConcurrentHashMap<>();

    public static AuthStepManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final AuthStepManager INSTANCE = new AuthStepManager();
    }

    private AuthStepManager() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            keyPair = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException("EC key pair generation failed", e);
        }
    }

    public PublicKey getPublicKey() {
        return keyPair.getPublic();
    }

    public PrivateKey getPrivateKey() {
        return keyPair.getPrivate();
    }

    /**
     * Pairwise master key of the DCA pairing, the same on every device; the pair code and the
     * randoms make the PTK of one pairing.
     */
    public byte[] getPmk() {
        try {
            return MessageDigest.getInstance("SHA-256").digest(PMK_LABEL.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * PTK = HMAC-SHA256(pmk, id1 + id2 + code + random), cut to an AES key. id1 is the requestor,
     * id2 the respondent, so both sides get the same PTK. It is kept for the pairing with sn.
     */
    public byte[] generatePtk(String sn, byte[] pmk, String id1, String id2, String code, String random) {
        byte[] ptk = Arrays.copyOf(hmacSha256(pmk, (id1 + id2 + code + random).getBytes(StandardCharsets.UTF_8)), AES_KEY_LENGTH);
        getAuthenticationInfo(sn).ptk = ptk;
        return ptk;
    }

    public void handeRequestorStep1(String sn, String authType, String random1) {
        AuthStepInfo info = new AuthStepInfo();
        info.deviceCertKeyInfo = newDeviceCertKeyInfo(sn, random1, null);
        authStepInfos.put(sn, info);
        authTypes.put(sn, authType);
    }

    public void handeRequestorStep2(String sn, String random2, String eccPub) {
        DeviceCertKeyInfo keyInfo = getAuthenticationInfo(sn).deviceCertKeyInfo;
        keyInfo.random2 = random2;
        keyInfo.eccPublicKey = eccPub;
    }

    public void handeRequestorStep3(String sn) {
        deriveKeys(getAuthenticationInfo(sn).deviceCertKeyInfo);
    }

    /**
     * The RKI public key or PTK set on this pairing before step 1 are kept.
     */
    public void handeRespondentStep1(String sn, String authType, String random1, String random2) {
        getAuthenticationInfo(sn).deviceCertKeyInfo = newDeviceCertKeyInfo(sn, random1, random2);
        authTypes.put(sn, authType);
    }

    public void handeRespondentStep2(String sn, String eccPub) {
        getAuthenticationInfo(sn).deviceCertKeyInfo.eccPublicKey = eccPub;
    }

    public void handeRespondentStep3(String sn) {
        deriveKeys(getAuthenticationInfo(sn).deviceCertKeyInfo);
    }

    /**
     * The pairing with sn, started here if none runs.
     */
    public AuthStepInfo getAuthenticationInfo(String sn) {
        return authStepInfos.computeIfAbsent(sn, key -> {
            AuthStepInfo info = new AuthStepInfo();
            info.deviceCertKeyInfo = newDeviceCertKeyInfo(key, null, null);
            return info;
        });
    }

    public boolean checkKcv(byte[] key, String kcv) {
        return kcv.equalsIgnoreCase(kcv(key));
    }

    public boolean isAuthorizing(String sn) {
        return authStepInfos.containsKey(sn);
    }

    public void cancelAuthentication(String sn) {
        authStepInfos.remove(sn);
        authTypes.remove(sn);
    }

    public void completeAuthentication(String sn) {
        AuthStepInfo info = authStepInfos.remove(sn);
        String authType = authTypes.remove(sn);
        if (info == null || info.deviceCertKeyInfo.dataKey == null) {
            Timber.w("[%s] pairing ended before its keys were derived", sn);
            return;
        }
        HyperTerminalDatabase.getInstance().deviceCertKeyInfoDao().insertOrUpdate(info.deviceCertKeyInfo);
        DeviceAuthInfoDao deviceAuthInfoDao = HyperTerminalDatabase.getInstance().deviceAuthInfoDao();
        DeviceAuthInfo deviceAuthInfo = deviceAuthInfoDao.getDeviceAuthInfoBySn(sn);
        if (deviceAuthInfo == null) {
            deviceAuthInfo = new DeviceAuthInfo(sn, DeviceAuthInfo.STATUS_AUTH_DONE, authType);
        }
        deviceAuthInfo.status = DeviceAuthInfo.STATUS_AUTH_DONE;
        deviceAuthInfo.authTime = String.valueOf(System.currentTimeMillis());
        deviceAuthInfoDao.insertOrUpdate(deviceAuthInfo);
        Timber.i("[%s] authentication completed", sn);
    }

    private DeviceCertKeyInfo newDeviceCertKeyInfo(String sn, String random1, String random2) {
        DeviceCertKeyInfo keyInfo = new DeviceCertKeyInfo();
        keyInfo.deviceId = sn;
        keyInfo.eccPrivate = BytesUtils.bytesToHex(keyPair.getPrivate().getEncoded());
        keyInfo.random1 = random1;
        keyInfo.random2 = random2;
        return keyInfo;
    }

    /**
     * HMAC-SHA256(ECDH secret, random1 + random2): the first half is the data key, the second the
     * HMAC key.
     */
    private void deriveKeys(DeviceCertKeyInfo keyInfo) {
        try {
            PublicKey peerPublicKey = SecurityUtils.generatePublic(Base64.getDecoder().decode(keyInfo.eccPublicKey));
            KeyAgreement keyAgreement = KeyAgreement.getInstance("ECDH");
            keyAgreement.init(keyPair.getPrivate());
            keyAgreement.doPhase(peerPublicKey, true);
            byte[] keys = hmacSha256(keyAgreement.generateSecret(),
                    (keyInfo.random1 + keyInfo.random2).getBytes(StandardCharsets.UTF_8));
            byte[] dataKey = Arrays.copyOfRange(keys, 0, AES_KEY_LENGTH);
            keyInfo.dataKey = BytesUtils.bytesToHex(dataKey);
            keyInfo.hmacKey = BytesUtils.bytesToHex(Arrays.copyOfRange(keys, AES_KEY_LENGTH, keys.length));
            keyInfo.dataKcv = kcv(dataKey);
        } catch (Exception e) {
            throw new IllegalStateException("key derivation failed", e);
        }
    }

    /**
     * Key check value: the first 3 bytes of the key's AES encryption of a zero block, in hex.
     */
    private String kcv(byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            return BytesUtils.bytesToHex(Arrays.copyOf(cipher.doFinal(new byte[AES_KEY_LENGTH]), 3));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] hmacSha256(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
