/*
 * Carries the settings for a card reader initialisation request: a list of forced entry modes and
 * a maximum waiting time. Instances come only from the nested Builder, whose doBuild copies the
 * builder's fields into a new object through the private constructor. Setters allow changes
 * afterwards, and InitialisationCardReaderParamMapper reads the protected fields directly when
 * filling or reading a device request.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.init;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardDataReading8Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;

import java.util.List;

public class InitialisationCardReaderParam extends BaseRetailerParam {

    protected List<CardDataReading8Code> forceEntryMode;
    protected Long maximumWaitingTime;

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<CardDataReading8Code> getForceEntryMode() {
        return forceEntryMode;
    }

    public void setForceEntryMode(List<CardDataReading8Code> forceEntryMode) {
        this.forceEntryMode = forceEntryMode;
    }

    public Long getMaximumWaitingTime() {
        return maximumWaitingTime;
    }

    private InitialisationCardReaderParam() {
    }

    public void setMaximumWaitingTime(Long maximumWaitingTime) {
        this.maximumWaitingTime = maximumWaitingTime;
    }

    @Override
    public String getServiceType() {
        // Fixed identifier for this parameter kind; PowerOffCardReaderParam returns a different
        // string.
        return "InitCardReader";
    }

    public static final class Builder extends BaseRetailerParamBuilder<Builder, InitialisationCardReaderParam> {

        private List<CardDataReading8Code> forceEntryMode;
        private Long maximumWaitingTime;

        private Builder() {
        }

        public Builder forceEntryMode(List<CardDataReading8Code> forceEntryMode) {
            this.forceEntryMode = forceEntryMode;
            return this;
        }

        public Builder maximumWaitingTime(Long maximumWaitingTime) {
            this.maximumWaitingTime = maximumWaitingTime;
            return this;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {

        }

        @Override
        protected InitialisationCardReaderParam doBuild() {
            InitialisationCardReaderParam initialisationCardReaderParam = new InitialisationCardReaderParam();
            // The list is assigned, not copied, so later changes to the caller's list show up in
            // the built object.
            initialisationCardReaderParam.forceEntryMode = forceEntryMode;
            initialisationCardReaderParam.maximumWaitingTime = maximumWaitingTime;
            return initialisationCardReaderParam;
        }
    }
}
