/*
 * Three shared flag pairs that WanChannelManager sets as request tags to choose whether a loading
 * indicator is wanted and whether the virtual SN is used; the private constructor allows only
 * these three instances.
 */
package com.selveto.hyperterminal.transport.wan;

public class WanRequestTag {
    public static final WanRequestTag NO_LOADING_TAG = new WanRequestTag(false, true);
    public static final WanRequestTag USE_TRUE_SN_TAG = new WanRequestTag(true, false);
    public static final WanRequestTag NO_LOADING_AND_USE_TRUE_SN_TAG = new WanRequestTag(false, false);

    public boolean needLoading = true;
    public boolean useVirtualSn = true;

    private WanRequestTag(boolean needLoading, boolean useVirtualSn) {
        this.needLoading = needLoading;
        this.useVirtualSn = useVirtualSn;
    }
}
