/*
 * Holds the settings for a diagnosis request: whether host diagnosis is wanted, and a list of
 * acquirer identifications. The nested Builder gathers identifications one call at a time, and
 * doBuild moves them, together with the flag, into a new param. Setters let either value change
 * after building, and getServiceType reports the SMDQ code name.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.diagnosis;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParamBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备诊断
 *
 */
public class DiagnosisParam extends BaseRetailerParam {
    /**
     * Boxed, so it stays null when the builder never sets it. DiagnosisParamMapper copies it into
     * the message as is.
     */
    protected Boolean hostDiagnosisFlag;

    protected List<String> acquirerIdentifications;

    /**
     * Private, so instances come only from the Builder.
     */
    private DiagnosisParam() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Boolean getHostDiagnosisFlag() {
        return hostDiagnosisFlag;
    }

    public void setHostDiagnosisFlag(Boolean hostDiagnosisFlag) {
        this.hostDiagnosisFlag = hostDiagnosisFlag;
    }

    public List<String> getAcquirerIdentifications() {
        return acquirerIdentifications;
    }

    public void setAcquirerIdentifications(List<String> acquirerIdentifications) {
        this.acquirerIdentifications = acquirerIdentifications;
    }

    @Override
    public String getServiceType() {
        return RetailerService1Code.SMDQ.name();
    }

    /**
     * 构造器
     */
    public static final class Builder extends BaseRetailerParamBuilder<Builder, DiagnosisParam> {
        private Boolean hostDiagnosisFlag;

        /**
         * Starts empty, so a param built without any identification carries an empty list rather
         * than null.
         */
        private List<String> acquirerIdentifications = new ArrayList<>();

        private Builder() {
        }

        public Builder hostDiagnosisFlag(Boolean hostDiagnosisFlag) {
            this.hostDiagnosisFlag = hostDiagnosisFlag;
            return this;
        }

        /**
         * Appends one identification per call instead of replacing the list. Calling it twice with
         * the same value stores that value twice.
         */
        public Builder acquirerIdentifications(String acquirerIdentification) {
            this.acquirerIdentifications.add(acquirerIdentification);
            return this;
        }

        /**
         * 检查参数
         *
         * @throws IllegalArgumentException ~
         */
        @Override
        protected void doCheckParam() throws IllegalArgumentException {
            // 无
        }

        /**
         * 创建DiagnosisParam实例
         */
        @Override
        protected DiagnosisParam doBuild() {
            DiagnosisParam param = new DiagnosisParam();
            param.hostDiagnosisFlag = hostDiagnosisFlag;
            param.acquirerIdentifications = acquirerIdentifications;
            return param;
        }
    }
}
