/*
 * Holds the messages to show on a device display, as a list of ActionMessageParam, plus a creation
 * time. Callers use the builder to append messages one at a time. doBuild hands the collected list
 * to a new param, which reports the Display service type.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.display;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;
import com.selveto.nexo.scap.retailer.sdk.framework.common.ActionMessageParam;

import java.util.ArrayList;
import java.util.List;

public class DisplayParam extends BaseRetailerParam {
    /**
     * No builder method sets this, so a built param has 0 here. DisplayParamMapper fills it when
     * it reads from a wrapper.
     */
    protected long createTime;
    protected List<ActionMessageParam> displayContents;

    private DisplayParam() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getServiceType() {
        return "Display";
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<ActionMessageParam> getDisplayContents() {
        return displayContents;
    }

    public static final class Builder extends BaseRetailerParamBuilder<Builder, DisplayParam> {
        private List<ActionMessageParam> displayContents;

        private Builder() {
            // Starting with an empty list lets addDisplayContent append right away. It also means
            // a param built without messages carries an empty list, not null.
            displayContents = new ArrayList<>();
        }


        public Builder addDisplayContent(ActionMessageParam val) {
            displayContents.add(val);
            return this;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {
        }

        @Override
        protected DisplayParam doBuild() {
            DisplayParam displayParam = new DisplayParam();
            displayParam.displayContents = displayContents;
            return displayParam;
        }
    }
}
