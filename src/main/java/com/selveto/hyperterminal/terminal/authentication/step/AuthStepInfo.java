package com.selveto.hyperterminal.terminal.authentication.step;

import com.selveto.hyperterminal.data.authentication.DeviceCertKeyInfo;

import java.security.PublicKey;

/**
 * What one pairing with a peer device holds while it runs: the key material that is stored once
 * the pairing completes, the peer's RKI public key (DEV_CERT) and the PTK (DCA).
 */
public class AuthStepInfo {
    public DeviceCertKeyInfo deviceCertKeyInfo;
    public PublicKey rkiPulicKey;
    public byte[] ptk;
}
