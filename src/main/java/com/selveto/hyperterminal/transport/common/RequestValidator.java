/*
 * Checks CASP messages before they are handled: XML requests, JSON requests and JSON responses
 * must carry a non-empty serviceType, protocolVersion and exchangeIdentification and must
 * deserialize into the param or result class registered for that serviceType. Each check returns
 * null on success or a short message naming the first problem found, and catches its own
 * exceptions, so callers branch only on the returned string. The parsed object is discarded. With
 * no registered class the generic ServiceParam or ServiceResult is used, so an unknown serviceType
 * passes if the rest parses. buildRejection builds a FAIL/REFU result carrying a reason.
 */
package com.selveto.hyperterminal.transport.common;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.base.Header41;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerResultDetail1Code;
import com.selveto.nexo.scap.casp.msgdef.xstream.DocumentWrapperSerializer;
import com.selveto.nexo.scap.retailer.sdk.framework.BeanMapperFactory;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ErrorResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BeanFunctionMapping;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service.ServiceParam;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service.ServiceResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.BeanGsonUtil;

import java.lang.reflect.Type;

import timber.log.Timber;

/**
 * CASP 请求字段校验工具类。
 * <p>
 * 对 CASP 请求/响应的关键字段进行非空校验和解析。
 * <p>
 * 支持 JSON、XML 两种格式。
 */
public class RequestValidator {

    /**
     * All members are static; the throwing constructor also blocks instantiation through
     * reflection.
     */
    private RequestValidator() {
        throw new UnsupportedOperationException("Utility class, do not instantiate");
    }

    /**
     * 根据 serviceType 声明式解析参数类。
     *
     * @param serviceType 资源接口名称
     * @param requestId   交易流水号
     * @return 参数类，未匹配返回 {@link ServiceParam}
     */
    private static Class<? extends BaseRetailerParam> resolveParamClass(String serviceType, String requestId) {
        Class<? extends BaseRetailerParam> paramClass = BeanFunctionMapping.getParamClassByServiceType(serviceType);
        if (paramClass != null) {
            return paramClass;
        }
        // An unregistered serviceType is only logged here, never rejected; validation then depends
        // on whether the generic ServiceParam class can take the data.
        Timber.i("[%s] No registered param class for serviceType: %s, falling back to generic ServiceParam",
                requestId, serviceType);
        return ServiceParam.class;
    }

    /**
     * 根据 serviceType 声明式解析结果类。
     *
     * @param serviceType 资源接口名称
     * @param requestId   交易流水号
     * @return 结果类，未匹配返回 {@link ServiceResult}
     */
    private static Class<? extends BaseRetailerResult> resolveResultClass(String serviceType, String requestId) {
        Class<? extends BaseRetailerResult> resultClass = BeanFunctionMapping.getResultClassByServiceType(serviceType);
        if (resultClass != null) {
            return resultClass;
        }
        // Same fallback for responses, with ServiceResult as the generic class.
        Timber.i("[%s] No registered result class for serviceType: %s, falling back to generic ServiceResult",
                requestId, serviceType);
        return ServiceResult.class;
    }

    /**
     * 校验并解析 XML 格式的 CASP 请求。
     * 使用 {@code DocumentWrapper.fromString()} 解析 XML，
     * 然后通过 {@link BaseParamMapper#wrapper2Param} 转换为 Param 对象。
     *
     * @param xmlData   XML 格式的请求字符串
     * @param requestId 交易流水号（用于日志）
     * @return 错误消息，null 表示校验和解析通过
     */
    public static String validateAndParseXml(String xmlData, String requestId) {
        // Whitespace-only input counts as empty, so a string of spaces returns the null-or-empty
        // message without any parse.
        if (xmlData == null || xmlData.trim().isEmpty()) {
            Timber.w("[%s] XML data is null or empty", requestId);
            return "XML data is null or empty";
        }
        try {
            // init runs on every call, ahead of fromString.
            DocumentWrapperSerializer.init();
            DocumentWrapper wrapper = DocumentWrapper.fromString(xmlData);
            if (wrapper == null) {
                Timber.w("[%s] Failed to parse XML", requestId);
                return "Failed to parse request";
            }
            // Header checks run in a fixed order (header, serviceType, protocolVersion,
            // exchangeIdentification) and stop at the first failure; a header missing both of the
            // last two reports only protocolVersion.
            Header41 header = wrapper.getHeader();
            if (header == null) {
                Timber.w("[%s] XML header is null", requestId);
                return "request header is null";
            }
            // serviceType is checked first among the fields because it selects the param class
            // used for mapping.
            if (header.serviceType == null || header.serviceType.isEmpty()) {
                Timber.w("[%s] serviceType is null or empty in XML request", requestId);
                return "serviceType is null or empty in request";
            }
            // Resolved before the remaining header checks, so the fallback log for an unknown
            // serviceType appears even when the request then fails on protocolVersion.
            Class<? extends BaseRetailerParam> paramClass = resolveParamClass(header.serviceType, requestId);
            if (header.protocolVersion == null || header.protocolVersion.isEmpty()) {
                Timber.w("[%s] protocolVersion is null or empty in XML request", requestId);
                return "protocolVersion is null or empty in request";
            }
            if (header.exchangeIdentification == null || header.exchangeIdentification.isEmpty()) {
                Timber.w("[%s] exchangeIdentification is null or empty in XML request", requestId);
                return "exchangeIdentification is null or empty in request";
            }
            // 接口参数转换
            BaseParamMapper<? extends BaseRetailerParam> paramBeanMapper = BeanMapperFactory.getParamBeanMapper(paramClass);
            // Mapping the whole wrapper is the final check; the resulting param is neither kept
            // nor returned.
            BaseRetailerParam param = paramBeanMapper.wrapper2Param(wrapper);
            if (param == null) {
                Timber.w("[%s] Failed to parse XML into param", requestId);
                return "Failed to parse data into param";
            }
            Timber.i("[%s] XML validated and parsed successfully, serviceType: %s", requestId, header.serviceType);
            return null;
        } catch (Exception e) {
            // Any exception, from init, XML parsing or mapping, becomes a message; an exception
            // without a message yields "Failed to validate and parse data: null".
            Timber.e(e, "[%s] Failed to validate and parse XML", requestId);
            return "Failed to validate and parse data: " + e.getMessage();
        }
    }

    /**
     * 校验并解析 JSON 格式的 CASP 请求。
     * 直接解析为 {@link ExchangeRequest} 对象作为校验结果。
     *
     * @param jsonData  JSON 格式的请求字符串
     * @param requestId 交易流水号（用于日志）
     * @return 错误消息，null 表示校验和解析通过
     */
    public static String validateAndParseRequestJson(String jsonData, String requestId) {
        if (jsonData == null || jsonData.trim().isEmpty()) {
            Timber.w("[%s] JSON data is null or empty", requestId);
            return "JSON data is null or empty";
        }
        try {
            JsonObject jsonRoot;
            try {
                // The trimmed text is parsed into a JSON tree only to read the header fields; the
                // typed parse below uses jsonData as given.
                jsonRoot = BeanGsonUtil.fromJson(jsonData.trim(), JsonObject.class);
            } catch (JsonSyntaxException e) {
                // Syntax errors get their own "Failed to parse request: " prefix; other exceptions
                // reach the outer catch.
                Timber.e(e, "[%s] Failed to parse JSON", requestId);
                return "Failed to parse request: " + e.getMessage();
            }
            // A null tree is reported separately from a syntax error.
            if (jsonRoot == null) {
                Timber.w("[%s] Parsed JSON root is null", requestId);
                return "Parsed request root is null";
            }
            // request must exist and not be JSON null; its content is checked only by the typed
            // parse at the end.
            if (!jsonRoot.has("request") || jsonRoot.get("request").isJsonNull()) {
                Timber.w("[%s] JSON request field is missing or null", requestId);
                return "request field is missing or null";
            }
            String serviceType = null;
            // Header fields sit at the root beside request. getAsString accepts primitives, so a
            // serviceType of 5 yields "5"; an object value throws, and the outer catch turns that
            // into a message.
            if (jsonRoot.has("serviceType") && !jsonRoot.get("serviceType").isJsonNull()) {
                serviceType = jsonRoot.get("serviceType").getAsString();
            }
            // An empty string counts as missing, so "serviceType": "" fails here just like an
            // absent field.
            if (serviceType == null || serviceType.isEmpty()) {
                Timber.w("[%s] serviceType is null or empty in JSON request", requestId);
                return "serviceType is null or empty in request";
            }
            // Resolved before the version checks, as in the XML path, so the fallback log appears
            // even for requests that fail later.
            Class<? extends BaseRetailerParam> paramClass = resolveParamClass(serviceType, requestId);
            String protocolVersion = null;
            if (jsonRoot.has("protocolVersion") && !jsonRoot.get("protocolVersion").isJsonNull()) {
                protocolVersion = jsonRoot.get("protocolVersion").getAsString();
            }
            if (protocolVersion == null || protocolVersion.isEmpty()) {
                Timber.w("[%s] protocolVersion is null or empty in JSON request", requestId);
                return "protocolVersion is null or empty in request";
            }
            String exchangeIdentification = null;
            if (jsonRoot.has("exchangeIdentification") && !jsonRoot.get("exchangeIdentification").isJsonNull()) {
                exchangeIdentification = jsonRoot.get("exchangeIdentification").getAsString();
            }
            if (exchangeIdentification == null || exchangeIdentification.isEmpty()) {
                Timber.w("[%s] exchangeIdentification is null or empty in JSON request", requestId);
                return "exchangeIdentification is null or empty in request";
            }
            // Building ExchangeRequest<paramClass> makes the request field deserialize as the
            // registered class or ServiceParam.
            Type type = TypeToken.getParameterized(ExchangeRequest.class, paramClass).getType();
            // Only a null result counts as failure here; a type mismatch that throws reaches the
            // outer catch instead.
            ExchangeRequest exchangeRequest = BeanGsonUtil.fromJson(jsonData, type);
            if (exchangeRequest == null) {
                Timber.w("[%s] Failed to parse JSON into ExchangeRequest", requestId);
                return "Failed to parse data into ExchangeRequest";
            }
            Timber.i("[%s] JSON validated and parsed successfully, serviceType: %s", requestId, serviceType);
            return null;
        } catch (Exception e) {
            Timber.e(e, "[%s] Failed to validate and parse JSON", requestId);
            return "Failed to validate and parse data: " + e.getMessage();
        }
    }

    /**
     * 校验并解析 JSON 格式的 CASP 响应。
     * 直接解析为 {@link ExchangeResult} 对象作为校验结果。
     *
     * @param jsonData  JSON 格式的响应字符串
     * @param requestId 交易流水号（用于日志）
     * @return 错误消息，null 表示校验和解析通过
     */
    public static String validateAndParseResponseJson(String jsonData, String requestId) {
        // Mirrors the request check with the response field, resultClass and ExchangeResult; every
        // message names "response" instead of "request".
        if (jsonData == null || jsonData.trim().isEmpty()) {
            Timber.w("[%s] JSON data is null or empty", requestId);
            return "JSON data is null or empty";
        }
        try {
            JsonObject jsonRoot;
            try {
                jsonRoot = BeanGsonUtil.fromJson(jsonData.trim(), JsonObject.class);
            } catch (JsonSyntaxException e) {
                Timber.e(e, "[%s] Failed to parse JSON", requestId);
                return "Failed to parse response: " + e.getMessage();
            }
            if (jsonRoot == null) {
                Timber.w("[%s] Parsed JSON root is null", requestId);
                return "Parsed response root is null";
            }
            // A missing or JSON-null response field fails before serviceType is read.
            if (!jsonRoot.has("response") || jsonRoot.get("response").isJsonNull()) {
                Timber.w("[%s] JSON response field is missing or null", requestId);
                return "response field is missing or null";
            }
            String serviceType = null;
            if (jsonRoot.has("serviceType") && !jsonRoot.get("serviceType").isJsonNull()) {
                serviceType = jsonRoot.get("serviceType").getAsString();
            }
            if (serviceType == null || serviceType.isEmpty()) {
                Timber.w("[%s] serviceType is null or empty in JSON response", requestId);
                return "serviceType is null or empty in response";
            }
            // 声明式解析结果类
            Class<? extends BaseRetailerResult> resultClass = resolveResultClass(serviceType, requestId);
            String protocolVersion = null;
            if (jsonRoot.has("protocolVersion") && !jsonRoot.get("protocolVersion").isJsonNull()) {
                protocolVersion = jsonRoot.get("protocolVersion").getAsString();
            }
            // Reached only after serviceType passes, so the first missing field in check order
            // decides the message.
            if (protocolVersion == null || protocolVersion.isEmpty()) {
                Timber.w("[%s] protocolVersion is null or empty in JSON response", requestId);
                return "protocolVersion is null or empty in response";
            }
            String exchangeIdentification = null;
            if (jsonRoot.has("exchangeIdentification") && !jsonRoot.get("exchangeIdentification").isJsonNull()) {
                exchangeIdentification = jsonRoot.get("exchangeIdentification").getAsString();
            }
            if (exchangeIdentification == null || exchangeIdentification.isEmpty()) {
                Timber.w("[%s] exchangeIdentification is null or empty in JSON response", requestId);
                return "exchangeIdentification is null or empty in response";
            }
            // ExchangeResult<resultClass> makes the response field deserialize as the registered
            // result class or ServiceResult.
            Type type = TypeToken.getParameterized(ExchangeResult.class, resultClass).getType();
            ExchangeResult exchangeResult = BeanGsonUtil.fromJson(jsonData, type);
            if (exchangeResult == null) {
                Timber.w("[%s] Failed to parse JSON into ExchangeResult", requestId);
                return "Failed to parse data into ExchangeResult";
            }
            Timber.i("[%s] JSON validated and parsed successfully, serviceType: %s", requestId, serviceType);
            return null;
        } catch (Exception e) {
            Timber.e(e, "[%s] Failed to validate and parse JSON", requestId);
            return "Failed to validate and parse data: " + e.getMessage();
        }
    }

    /**
     * 构建 CASP 拒绝响应（{@link ExchangeResult}泛型）。
     *
     * @param reason 拒绝原因
     * @return 包含 response=FAIL, responseReason=REFU 的 ExchangeResult
     */
    public static ExchangeResult<ErrorResult> buildRejection(String reason) {
        // Fills an ErrorResult with FAIL, REFU and the reason as additional information, then
        // wraps it; the reason is passed through as given, null included.
        ErrorResult errorResult = new ErrorResult();
        errorResult.setResponse(Response5Code.FAIL);
        errorResult.setResponseReason(RetailerResultDetail1Code.REFU);
        errorResult.setAdditionalResponseInformation(reason);
        ExchangeResult<ErrorResult> exchangeResult = new ExchangeResult<>(errorResult);
        // The contentType set below equals ChannelDataType.CASP_RESP.typeStr.
        exchangeResult.endFlag = true;    // 手动标记这一项
        exchangeResult.contentType = "caspResp";    // 手动标记这一项
        return exchangeResult;
    }
}
