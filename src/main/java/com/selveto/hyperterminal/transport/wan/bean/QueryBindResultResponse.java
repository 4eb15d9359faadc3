/*
 * Holds the result of a bind-status query and converts a successful bind into a new WAN terminal
 * channel. fromResponse turns an OkHttp response into an instance, collapsing HTTP and read
 * failures into one shared error result. Callers read status and compare it with the status
 * constants. toNewTerminalChannel builds the stored channel record from the bound reader's id,
 * label and binding time.
 */
package com.selveto.hyperterminal.transport.wan.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.selveto.hyperterminal.data.channel.TerminalChannel;

import java.io.IOException;

import okhttp3.Response;

import timber.log.Timber;

/**
 * [查询绑定结果] 请求返回数据类
 */
public class QueryBindResultResponse {
    public String readerId;
    public String label;
    public String status;
    public Long bindingTime;

    /**
     * Values the status field can hold; ERROR and TIMEOUT also back the shared local result
     * instances below.
     */
    public static final String BIND_STATUS_PROCESSING = "PROCESSING";
    public static final String BIND_STATUS_SUCCESS = "SUCCESS";
    public static final String BIND_STATUS_FAIL = "FAILURE";
    public static final String BIND_STATUS_TIMEOUT = "TIMEOUT";
    public static final String BIND_STATUS_ERROR = "ERROR";
    /**
     * Shared instances, so every failed query returns the same object with only status set.
     */
    public static final QueryBindResultResponse BIND_RESULT_ERROR = new QueryBindResultResponse(BIND_STATUS_ERROR);
    public static final QueryBindResultResponse BIND_RESULT_TIMEOUT = new QueryBindResultResponse(BIND_STATUS_TIMEOUT);

    public QueryBindResultResponse() {

    }

    public QueryBindResultResponse(String errorStatus) {
        this.status = errorStatus;
    }

    /**
     * 转换为新的终端通道对象
     */
    public TerminalChannel toNewTerminalChannel() {
        TerminalChannel v = new TerminalChannel();
        v.sn = readerId;
        v.channel = TerminalChannel.CHANNEL_WAN;
        v.status = TerminalChannel.STATUS_ENABLE;
        // 保存毫秒级时间
        v.firstDiscoverTime = bindingTime * 1000L;
        v.address = label;
        // The whole response is kept as JSON in the channel's parameter field.
        v.parameter = toString();
        v.lastDiscoverTime = System.currentTimeMillis();
        return v;
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }

    /**
     * A non-2xx code, or an IOException while reading the body, yields BIND_RESULT_ERROR;
     * otherwise the body string is parsed by Gson into a new instance.
     */
    public static QueryBindResultResponse fromResponse(Response response) {
        if (!response.isSuccessful()) {
            Timber.i("WAN request failed[%s]: %s", response.code(), response.message());
            return BIND_RESULT_ERROR;
        }
        try {
            String resp = response.body().string();
            return GsonUtils.fromJson(resp, QueryBindResultResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
            return BIND_RESULT_ERROR;
        }
    }
}
