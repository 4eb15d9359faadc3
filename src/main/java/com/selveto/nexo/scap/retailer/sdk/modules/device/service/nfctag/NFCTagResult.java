/*
 * Result of an NFC tag device request, adding to the base retailer result the detection count that
 * NFCTagResultMapper moves through the response's readCount.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.nfctag;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;

public class NFCTagResult extends BaseRetailerResult {

    //读取卡次数
    private long detectCount;

    public long getDetectCount() {
        return detectCount;
    }

    public void setDetectCount(long detectCount) {
        this.detectCount = detectCount;
    }
}
