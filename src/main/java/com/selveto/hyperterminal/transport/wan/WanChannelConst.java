/*
 * Collects the fixed settings of the WAN payment channel: server addresses, HTTP timeouts, header
 * names, polling intervals and one special init failure code. It also holds three persisted string
 * settings: the host address, the payment secret key and the virtual terminal serial number.
 * getWanBaseServerUrl joins the current host setting with a fixed path and the protocol version,
 * and WanChannelManager builds every request URL on top of that.
 */
package com.selveto.hyperterminal.transport.wan;

import com.selveto.hyperterminal.data.setting.items.base.BaseStringSettingItem;

public class WanChannelConst {
    public static final String WAN_PAYMENT_SERVER_URL_PRE_PRODUCT = "https://192.168.132.157:1903"; // 预生产
    public static final String WAN_PAYMENT_SERVER_URL_DEVELOP = "https://192.168.33.192";
    public static final String WAN_PAYMENT_SERVER_URL_TEST = "https://192.168.132.156:1903"; // 测试
    public static final String WAN_PAYMENT_SERVER_URL_PRODUCT = "https://payment-server.example:1900";
    public static final String WAN_PAYMENT_SERVER_URL_PILOT = "https://pilot.payment-server.example";

    /**
     * All three timeouts are in milliseconds, because WanChannelManager passes them with
     * TimeUnit.MILLISECONDS, so each is 10 seconds.
     */
    public static final int WAN_CONNECT_TIMEOUT = 10_000;
    public static final int WAN_READ_TIMEOUT = 10_000;
    public static final int WAN_WRITE_TIMEOUT = 10_000;

    public static final String WAN_PAYMENT_PROTOCOL_VERSION = "v1";
    public static final String WAN_PAYMENT_CONTENT_TYPE = "application/json";

    public static final String WAN_HEADER_INITIATE_DEV_SN = "x-dev-sn";
    public static final String WAN_HEADER_TIMESTAMP = "x-timestamp";
    public static final String WAN_HEADER_NONCE = "x-nonce";
    public static final String WAN_HEADER_SIGNATURE = "x-signature";

    /**
     * Delays and intervals are in milliseconds; the total transaction query time of 600_000 is 10
     * minutes.
     */
    public static final int WAN_QUERY_BIND_RESULT_INIT_DELAY = 5_000;
    public static final int WAN_QUERY_BIND_RESULT_INTERVAL = 3_000;
    public static final int WAN_QUERY_TRANSACTION_RESULT_INIT_DELAY = 5_000;
    public static final int WAN_QUERY_TRANSACTION_RESULT_RESULT_INTERVAL = 3_000;
    public static final int WAN_QUERY_TRANSACTION_RESULT_QUERY_TIME = 600_000;

    /**
     * When init fails with this code, WanChannelManager.initialize starts init again instead of
     * reporting failure.
     */
    public static final String WAN_INIT_FAILURE_CODE_REQUIRE_REINIT = "1097";

    /**
     * These shared setting items are read and written by WanChannelManager during init, when
     * checking init state and when building URLs.
     */
    public static final WanHostAddress WAN_HOST_ADDRESS = new WanHostAddress();
    public static final WanPaymentSecretKey WAN_PAYMENT_SECRET_KEY = new WanPaymentSecretKey();
    public static final WanPaymentVirtualTerminalSn WAN_PAYMENT_VIRTUAL_TERMINAL_SN = new WanPaymentVirtualTerminalSn();

    /**
     * Reads the host setting on each call, so a changed host applies to the next request; for host
     * H the result is H + "/online/posp-payment/v1".
     */
    public static String getWanBaseServerUrl() {
        return WAN_HOST_ADDRESS.get() + "/online/posp-payment/" + WAN_PAYMENT_PROTOCOL_VERSION;
    }

    public static class WanPaymentSecretKey extends BaseStringSettingItem {
    }

    public static class WanPaymentVirtualTerminalSn extends BaseStringSettingItem {
    }

    public static class WanHostAddress extends BaseStringSettingItem {
        @Override
        protected String getDefaultValue() {
            return WAN_PAYMENT_SERVER_URL_PRODUCT;
        }
    }
}
