/*
 * Plain list of KDF choices with no numeric codes attached.
 */
package com.newland.nsdk.core.api.common.keymanager;

public enum KDFType {
    HKDF,
    HKDF_GOOGLE_SMART_TAP,
    PEER,
    ONLY_EXPAND
}
