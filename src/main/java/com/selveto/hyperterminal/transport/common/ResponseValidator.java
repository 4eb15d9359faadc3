/*
 * Checks whether a response JSON string can be turned into a typed ExchangeResult, and builds a
 * ready-made failure result. validateAndParseResponseJson returns null on success and a readable
 * error string on failure, logging each failure through Timber, so callers test the return value
 * instead of catching exceptions. It first parses into a generic JsonObject and checks the
 * required fields in a fixed order: response, serviceType, protocolVersion,
 * exchangeIdentification. It then uses serviceType to look up the concrete result class through
 * BeanFunctionMapping and parses the whole text again as ExchangeResult of that class.
 * buildRejection is independent of the validator and wraps a reason string in a refused, final
 * ExchangeResult.
 */
package com.selveto.hyperterminal.transport.common;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerResultDetail1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ErrorResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BeanFunctionMapping;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.BeanGsonUtil;

import java.lang.reflect.Type;

import timber.log.Timber;

/**
 * ResponseValidator 负责校验响应数据
 */
public class ResponseValidator {

    /**
     * Throwing here, rather than only making the constructor private, also stops instantiation
     * through reflection; every member is static.
     */
    private ResponseValidator() {
        throw new UnsupportedOperationException("Utility class, do not instantiate");
    }

    /**
     *  校验 JSON 字符串是否能解析为 ExchangeResult<T> 类型
     *
     * @param jsonData 待校验的 JSON 字符串
     * @return 如果校验成功，返回 null；否则返回错误信息
     */
    public static String validateAndParseResponseJson(String jsonData) {
        // Trimming first means whitespace-only input such as "   " gets this message instead of a
        // parser error.
        if (jsonData == null || jsonData.trim().isEmpty()) {
            Timber.w("JSON data is null or empty");
            return "JSON data is null or empty";
        }
        try {
            // 解析 JSON
            JsonObject jsonRoot;
            try {
                // Parsing into a plain JsonObject lets the fields be inspected before the result
                // type is known. Only syntax errors get the "Failed to parse response:" prefix
                // here; any other exception reaches the outer catch.
                jsonRoot = BeanGsonUtil.fromJson(jsonData.trim(), JsonObject.class);
            } catch (JsonSyntaxException e) {
                Timber.e(e, "Failed to parse JSON");
                return "Failed to parse response: " + e.getMessage();
            }

            // 校验 JSON 根结构
            if (jsonRoot == null) {
                Timber.w("Parsed JSON root is null");
                return "Parsed response root is null";
            }

            // 校验必需字段
            if (!jsonRoot.has("response") || jsonRoot.get("response").isJsonNull()) {
                Timber.w("JSON response field is missing or null");
                return "response field is missing or null";
            }

            String serviceType = null;
            if (jsonRoot.has("serviceType") && !jsonRoot.get("serviceType").isJsonNull()) {
                // getAsString on an object value throws, and the outer catch reports it.
                serviceType = jsonRoot.get("serviceType").getAsString();
            }
            if (serviceType == null || serviceType.isEmpty()) {
                Timber.w(" serviceType is null or empty in JSON response");
                return "serviceType is null or empty in response";
            }

            // The checks stop at the first failure, so when serviceType and protocolVersion are
            // both missing, only the serviceType message is returned. serviceType is needed before
            // the typed parse because the looked-up class becomes T.
            Class<? extends BaseRetailerResult> resultClass = BeanFunctionMapping.getResultClassByServiceType(serviceType);

            if (resultClass == null) {
                Timber.w(" No param class found for serviceType: %s", serviceType);
                return "No param class found for serviceType: " + serviceType;
            }

            String protocolVersion = null;
            if (jsonRoot.has("protocolVersion") && !jsonRoot.get("protocolVersion").isJsonNull()) {
                protocolVersion = jsonRoot.get("protocolVersion").getAsString();
            }
            if (protocolVersion == null || protocolVersion.isEmpty()) {
                Timber.w(" protocolVersion is null or empty in JSON response");
                return "protocolVersion is null or empty in response";
            }

            String exchangeIdentification = null;
            if (jsonRoot.has("exchangeIdentification") && !jsonRoot.get("exchangeIdentification").isJsonNull()) {
                exchangeIdentification = jsonRoot.get("exchangeIdentification").getAsString();
            }
            if (exchangeIdentification == null || exchangeIdentification.isEmpty()) {
                Timber.w(" exchangeIdentification is null or empty in JSON response");
                return "exchangeIdentification is null or empty in response";
            }

            // 尝试解析为 ExchangeResult<T> 类型
            Type type = TypeToken.getParameterized(ExchangeResult.class, resultClass).getType();
            // The parsed object is only tested for null and then dropped; success is reported
            // solely by the null return.
            ExchangeResult<? extends BaseRetailerResult> exchangeResult = BeanGsonUtil.fromJson(jsonData, type);
            if (exchangeResult == null) {
                Timber.w(" Failed to parse JSON into ExchangeResult");
                return "Failed to parse data into ExchangeResult";
            }

            Timber.i(" JSON validated and parsed successfully, serviceType: %s", serviceType);

            return null;  // 校验与解析成功
        } catch (Exception e) {
            Timber.e(e, " Failed to validate and parse JSON");
            return "Failed to validate and parse data: " +  e.getMessage();
        }
    }

    /**
     * Marks the result FAIL with detail REFU and passes the reason through unchanged, even when it
     * is null. endFlag and contentType "caspResp" are set directly on the wrapper after
     * construction.
     */
    public static ExchangeResult<ErrorResult> buildRejection(String reason) {
        ErrorResult errorResult = new ErrorResult();
        errorResult.setResponse(Response5Code.FAIL);
        errorResult.setResponseReason(RetailerResultDetail1Code.REFU);
        errorResult.setAdditionalResponseInformation(reason);

        ExchangeResult<ErrorResult> errorRet = new ExchangeResult<>(errorResult);

        errorRet.endFlag = true;
        errorRet.contentType = "caspResp";
        return errorRet;
    }
}
