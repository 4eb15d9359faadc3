/*
 * Callback through which a device service returns its typed result.
 */
package com.selveto.hiservices.services.device;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

public interface HiDeviceCallback<T extends BaseRetailerResult> {

    void onResult(T t);
}
