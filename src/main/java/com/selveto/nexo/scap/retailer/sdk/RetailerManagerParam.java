/*
 * Carries the three settings used by RetailerManager.initRetailerManagerParam: LAN connection
 * parameters, device identification string and logger. The constructor is private and there are no
 * setters, so values are fixed once the Builder creates the object.
 */
package com.selveto.nexo.scap.retailer.sdk;

import com.selveto.nexo.scap.retailer.sdk.framework.log.DefaultLogger;
import com.selveto.nexo.scap.retailer.sdk.framework.log.LoggerInterface;
import com.selveto.nexo.scap.retailer.sdk.framework.params.LanConnectParam;

public class RetailerManagerParam {
    /**
     * Only Builder.build can create an instance.
     */
    private RetailerManagerParam(){}
    private LanConnectParam lanConnectParam;

    private String identification;

    private LoggerInterface loggerInterface;

    public LanConnectParam getLanConnectParam() {
        return lanConnectParam;
    }

    public String getIdentification() {
        return identification;
    }

    public LoggerInterface getLoggerInterface() {
        return loggerInterface;
    }

    public static class Builder {
        private LanConnectParam lanConnectParam;

        private String identification;

        /**
         * This default means a built param always carries a logger unless the Builder is bypassed.
         */
        private LoggerInterface loggerInterface = new DefaultLogger();

        public Builder() {
        }

        public Builder lanConnectParam(LanConnectParam lanConnectParam) {
            this.lanConnectParam = lanConnectParam;
            return this;
        }

        public Builder identification(String identification) {
            this.identification = identification;
            return this;
        }

        public Builder loggerInterface(LoggerInterface loggerInterface) {
            // Null is ignored, so loggerInterface(null) after construction still leaves
            // DefaultLogger.
            if(loggerInterface != null)
                this.loggerInterface = loggerInterface;
            return this;
        }

        /**
         * Copies the builder's current values, so changing the builder afterwards does not affect
         * params already built.
         */
        public RetailerManagerParam build() {
            RetailerManagerParam retailerManagerParam = new RetailerManagerParam();
            retailerManagerParam.lanConnectParam = lanConnectParam;
            retailerManagerParam.identification = identification;
            retailerManagerParam.loggerInterface = loggerInterface;
            return retailerManagerParam;
        }
    }
}
