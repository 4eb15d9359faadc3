/*
 * Lists which authentication methods this device supports and picks one to use with a peer. The
 * priority is DEV_CERT, then TOKEN, then DCA. DCA is always reported as supported, so it serves as
 * the fallback that decision can always return.
 */
package com.selveto.hyperterminal.terminal.authentication;

import com.selveto.hyperterminal.terminal.authentication.step.CertificateManager;
import com.selveto.hyperterminal.terminal.authentication.toms.TokenManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AuthTypeProvider {
    public static final String AUTH_DEV_CERT = "DEV_CERT";
    public static final String AUTH_TOKEN = "TOKEN";
    public static final String AUTH_DCA = "DCA";

    /**
     * The list order follows the priority order. DCA is always appended, so the list is never
     * empty.
     */
    public static List<String> get() {
        List<String> authTypes = new ArrayList<>();
        if (supportDevCert()) {
            authTypes.add(AUTH_DEV_CERT);
        }
        if (supportToken()) {
            authTypes.add(AUTH_TOKEN);
        }
        if (supportDCA()) {
            authTypes.add(AUTH_DCA);
        }
        return authTypes;
    }

    /**
     * @param authTypes 对端支持的认证方式
     * @return NOT NULL
     */
    public static String decision(List<String> authTypes) {
        // A null list from the peer falls back to DCA. Example: the peer sends ["TOKEN",
        // "DEV_CERT"] and the local device lacks the certificates. DEV_CERT is then skipped, and
        // TOKEN is picked only if the local token support is on. Otherwise DCA is picked.
        if (Objects.isNull(authTypes)) {
            return AUTH_DCA;
        }
        String authType;
        if (authTypes.contains(AUTH_DEV_CERT) && supportDevCert()) {
            authType = AUTH_DEV_CERT;
        } else if (authTypes.contains(AUTH_TOKEN) && supportToken()) {
            authType = AUTH_TOKEN;
        } else {
            authType = AUTH_DCA;
        }
        return authType;
    }

    public static boolean supportDevCert() {
        // DEV_CERT needs both the RKI and the MFG sub-CA certificate to be present. Either one
        // alone is not enough.
        boolean rkiExist = CertificateManager.getInstance().isRkiExist();
        boolean mfgSubCAExist = CertificateManager.getInstance().isMFGSubCAExist();
        return rkiExist && mfgSubCAExist;
    }

    public static boolean supportToken() {
        return TokenManager.getInstance().isSupportAuthToken();
    }

    public static boolean supportDCA() {
        return true;
    }
}
