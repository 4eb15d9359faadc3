/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.api.internal.keymanager;

import com.newland.nsdk.core.api.common.Module;
import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.common.keymanager.Key;
import com.newland.nsdk.core.api.common.keymanager.KeyInfoID;

/**
 * 密钥管理
 */
public interface KeyManager extends Module {
    /**
     * 获取密钥信息
     *
     * @param infoID which information to read
     * @param key    the key it is read from
     * @return the information; throws when the key is not in the key store
     */
    byte[] getKeyInfo(KeyInfoID infoID, Key key) throws NSDKException;
}
