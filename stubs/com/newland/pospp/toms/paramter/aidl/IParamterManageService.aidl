package com.newland.pospp.toms.paramter.aidl;

import com.newland.pospp.toms.paramter.aidl.IParamterEventListener;

/**
 * The terminal-management app's parameter service (action
 * com.newland.pospp.toms.services.IParamterManageService), as the tree calls it.
 */
interface IParamterManageService {
    void getParamterFile(String packageName, IParamterEventListener listener);

    void setParamterUpdateResult(String packageName, boolean isOk);

    void setParameterUpdateResult(String packageName, boolean isOk, String updateResultDesc);
}
