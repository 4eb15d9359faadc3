/*
 * Carries a pass-through request: a raw byte payload plus an optional channel number and source
 * text, with the service type fixed to "PassThrough". Instances come only from the nested Builder,
 * reached through newBuilder. The builder collects the values, rejects a null or empty payload in
 * doCheckParam, and copies its fields into a new instance in doBuild. PassThroughParamMapper then
 * reads the protected fields directly when encoding.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough;

import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.base.HiServiceParam;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.base.HiServiceParamBuilder;

/**
 * 透传服务业务处理层的请求参数定义
 */
public class PassThroughParam extends HiServiceParam {

    /**
     * LAN通信通道
     */
    public static final int CHANNEL_LAN = 0;
    /**
     * 串口通信通道
     */
    public static final int CHANNEL_SERIAL_PORT = 1;
    /**
     * 扩展坞通信通道
     */
    public static final int CHANNEL_DOCK = 2;
    /**
     * USB通信通道
     */
    public static final int CHANNEL_USB = 3;
    /**
     * 蓝牙通信通道
     */
    public static final int CHANNEL_BT = 4;
    /**
     * WAN通信通道
     */
    public static final int CHANNEL_WAN = 5;

    /**
     * Raw payload that the mapper hex-encodes, so two bytes become four hex characters in the
     * message.
     */
    protected byte[] request;
    /**
     * Boxed, so it stays null when the builder's channel method is never called; nothing here
     * checks it against the CHANNEL_* values.
     */
    protected Integer channel;
    protected String source;

    public static Builder newBuilder() {
        return new Builder();
    }

    public byte[] getRequest() {
        return request;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getSource() {
        return source;
    }

    @Override
    public String getServiceType() {
        return "PassThrough";
    }

    public static class Builder extends HiServiceParamBuilder<Builder, PassThroughParam> {
        private byte[] request;
        private Integer channel;
        /**
         * Starts as an empty string, so source is non-null unless the caller passes null
         * explicitly.
         */
        private String source = "";

        private Builder() {
        }

        public Builder request(byte[] val) {
            request = val;
            return this;
        }

        public Builder channel(Integer val) {
            channel = val;
            return this;
        }

        public Builder source(String val) {
            source = val;
            return this;
        }

        @Override
        protected void doCheckParam() throws IllegalArgumentException {
            if (request == null || request.length == 0) {
                throw new IllegalArgumentException("request is required");
            }
        }

        @Override
        protected PassThroughParam doBuild() {
            PassThroughParam param = new PassThroughParam();
            param.request = request;
            param.source = source;
            param.channel = channel;
            return param;
        }
    }

}
