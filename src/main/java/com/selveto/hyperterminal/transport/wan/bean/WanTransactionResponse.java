/*
 * Holds a WAN transaction's status, ids, request and response payloads and timestamps, parsed from
 * the server's JSON. Positive status codes are values the response can carry. Negative codes mark
 * outcomes decided locally, and each has one shared instance holding only that status.
 * fromResponse maps an OkHttp response either to a parsed instance or to the query-error instance.
 */
package com.selveto.hyperterminal.transport.wan.bean;

import com.blankj.utilcode.util.GsonUtils;

import java.io.IOException;

import okhttp3.Response;

import timber.log.Timber;

public class WanTransactionResponse {

    public Integer status;
    public String requestId;
    public String readerId;
    public String requestPayload;
    public String responsePayload;
    public Long creationTime;
    public Long updateTime;

    /**
     * Codes compared against the status field of a parsed response.
     */
    public static final int STATUS_PUSHING = 1;
    public static final int STATUS_EXECUTING = 2;
    public static final int STATUS_SUCCESS = 5;
    public static final int STATUS_FAIL = 6;
    public static final int STATUS_READER_OFFLINE = 8;
    public static final int STATUS_TIMEOUT = 9;
    /**
     * Negative codes sit outside the server's positive range, so a local outcome can't be mistaken
     * for a server status.
     */
    public static final int STATUS_UNKNOWN = -999;
    public static final int STATUS_SEND_FAILED = -998;
    public static final int STATUS_QUERY_ERROR = -997;
    public static final int STATUS_LOCAL_TIMEOUT = -996;
    /**
     * One shared instance per local outcome; the same object is handed out on every occurrence.
     */
    public static final WanTransactionResponse RESULT_UNKNOWN = new WanTransactionResponse(STATUS_UNKNOWN);
    public static final WanTransactionResponse RESULT_SEND_FAILED = new WanTransactionResponse(STATUS_SEND_FAILED);
    public static final WanTransactionResponse RESULT_QUERY_ERROR = new WanTransactionResponse(STATUS_QUERY_ERROR);
    public static final WanTransactionResponse RESULT_LOCAL_TIMEOUT = new WanTransactionResponse(STATUS_LOCAL_TIMEOUT);

    public WanTransactionResponse() {
    }

    public WanTransactionResponse(int errorStatus) {
        this.status = errorStatus;
    }

    /**
     * A non-2xx code returns RESULT_QUERY_ERROR after logging the code and message; the body is
     * then read once and parsed by Gson, and an IOException also ends in RESULT_QUERY_ERROR.
     */
    public static WanTransactionResponse fromResponse(Response response) {
        if (!response.isSuccessful()) {
            Timber.i("WAN request failed[%s]: %s", response.code(), response.message());
            return RESULT_QUERY_ERROR;
        }
        try {
            String resp = response.body().string();
            return GsonUtils.fromJson(resp, WanTransactionResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
            return RESULT_QUERY_ERROR;
        }
    }

}
