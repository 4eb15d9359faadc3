/*
 * Collects the ads to display into a parameter object whose service type is the fixed string AD
 * Display. Callers add AdInfo entries one at a time through the Builder. Its check step tests
 * whether the list is empty before doBuild hands the list over.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.ad;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;
import com.selveto.nexo.scap.retailer.sdk.framework.utils.Assert;

import java.util.ArrayList;
import java.util.List;

public class AdParam extends BaseRetailerParam {

    @Override
    public String getServiceType() {
        return "AD Display";
    }

    protected List<AdInfo> adInfos;

    private AdParam() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<AdInfo> getAdInfos() {
        return adInfos;
    }

    public void setAdInfos(List<AdInfo> adInfos) {
        this.adInfos = adInfos;
    }


    public static final class Builder extends BaseRetailerParamBuilder<Builder, AdParam> {

        private List<AdInfo> adInfos = new ArrayList<>();

        public Builder addAdInfo(AdInfo adInfo) {
            adInfos.add(adInfo);
            return this;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {
            // Only an empty list reaches the assertion, and in that case the value passed to
            // notBlank is null.
            if (adInfos.isEmpty()) {
                Assert.notBlank(adInfos.isEmpty() ? null : String.valueOf(adInfos.size()), "adInfos is ");
            }
        }

        @Override
        protected AdParam doBuild() {
            AdParam param = new AdParam();
            // The builder's own list is shared, not copied, so adding entries after building also
            // changes the built param.
            param.adInfos = adInfos;
            return param;
        }
    }

}
