/*
 * Holds the power-off card reader request setting, a single maximum waiting time. Instances come
 * only from the nested Builder, whose doBuild copies the value into a new object.
 * PowerOffCardReaderParamMapper reads and writes the protected field directly.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.poweroff;

import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;

public class PowerOffCardReaderParam extends BaseRetailerParam {

    /**
     * A boxed Long, so null is allowed, and the mapper passes a null on unchanged when it writes a
     * request.
     */
    protected Long powerOffMaximumWaitingTime;

    private PowerOffCardReaderParam() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getServiceType() {
        return "PowerOffCardReader";
    }

    public Long getPowerOffMaximumWaitingTime() {
        return powerOffMaximumWaitingTime;
    }

    public void setPowerOffMaximumWaitingTime(Long powerOffMaximumWaitingTime) {
        this.powerOffMaximumWaitingTime = powerOffMaximumWaitingTime;
    }

    public static final class Builder extends BaseRetailerParamBuilder<Builder, PowerOffCardReaderParam> {

        private Long powerOffMaximumWaitingTime;

        private Builder() {
        }

        public Builder powerOffMaximumWaitingTime(Long powerOffMaximumWaitingTime) {
            this.powerOffMaximumWaitingTime = powerOffMaximumWaitingTime;
            return this;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {

        }

        @Override
        protected PowerOffCardReaderParam doBuild() {
            PowerOffCardReaderParam powerOffCardReaderParam = new PowerOffCardReaderParam();
            powerOffCardReaderParam.powerOffMaximumWaitingTime = powerOffMaximumWaitingTime;
            return powerOffCardReaderParam;
        }
    }
}
