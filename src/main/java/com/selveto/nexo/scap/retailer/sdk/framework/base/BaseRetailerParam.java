/*
 * Request param base: each subclass names its serviceType, which Exchange copies into the request,
 * and each carries a background flag that defaults to false.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.base;

public abstract class BaseRetailerParam extends BaseRetailerBean{

    /**
     * 是否后台执行
     */
    private boolean runInBackground;

    public abstract String getServiceType();

    public boolean isRunInBackground() {
        return runInBackground;
    }

    public void setRunInBackground(boolean runInBackground) {
        this.runInBackground = runInBackground;
    }
}
