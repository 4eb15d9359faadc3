/*
 * Carries a generic remote service request: a text payload and a caller-chosen service type, both
 * required. The nested Builder, reached only through newBuilder, rejects a null or empty value for
 * either field in doCheckParam. doBuild copies both fields into a new instance, which
 * ServiceParamMapper then reads directly.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service;

import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.base.HiServiceParam;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.base.HiServiceParamBuilder;

/**
 * 远程服务业务处理层的请求参数定义
 */
public class ServiceParam extends HiServiceParam {
    protected String serviceType;
    protected String request;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getRequest() {
        return request;
    }

    /**
     * Unlike PassThroughParam, the type is not fixed here; it is whatever the builder or the
     * mapper's decoding set.
     */
    @Override
    public String getServiceType() {
        return serviceType;
    }

    public static class Builder extends HiServiceParamBuilder<Builder, ServiceParam> {
        private String serviceType;
        private String request;

        private Builder() {
        }

        public Builder request(String val) {
            request = val;
            return this;
        }

        public Builder serviceType(String val) {
            serviceType = val;
            return this;
        }


        @Override
        protected void doCheckParam() throws IllegalArgumentException {
            // Checked before serviceType, so when both are missing the error names request.
            if (request == null || request.isEmpty()) {
                throw new IllegalArgumentException("request is required");
            }
            if (serviceType == null || serviceType.isEmpty()) {
                throw new IllegalArgumentException("serviceType is required");
            }
        }

        @Override
        protected ServiceParam doBuild() {
            ServiceParam param = new ServiceParam();
            param.request = request;
            param.serviceType = serviceType;

            return param;
        }
    }

}
