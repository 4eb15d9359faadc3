/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.common.keymanager;

/**
 * 分组密码工作模式; CipherType finds a type's mode by these names.
 */
public enum CipherMode {
    ECB,
    CBC,
    CFB,
    OFB,
    CTR,
    GCM,
    STREAM,
    CCM
}
