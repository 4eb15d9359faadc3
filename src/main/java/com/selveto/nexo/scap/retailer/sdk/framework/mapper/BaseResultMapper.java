/*
 * Converts retailer result beans to and from response DocumentWrappers, always paired with the
 * request wrapper they answer. result2Wrapper builds a wrapper for the bean's message function on
 * the request's header and lets doResult2Wrapper fill it. wrapper2Result validates the reply
 * unless one of its five response codes is FAIL. checkBean walks the message tree for missing
 * mandatory fields and failed constraints, and checkReject turns a rejection into an exception.
 * wrapper2Result then builds the result bean by reflection, copies the exchange identification and
 * calls doWrapper2Result. Subclasses can call processStdResponse to copy the common response
 * fields.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.mapper;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerMessage1Code;
import com.selveto.nexo.scap.casp.msgdef.system.rejection.AcceptorRejection2;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.log.Logger;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.BeanGsonUtil;

import java.lang.reflect.Field;

public abstract class BaseResultMapper<R extends BaseRetailerResult>
        extends BaseBeanMapper<R> {

    private final String TAG = this.getClass().getSimpleName();

    public DocumentWrapper result2Wrapper(R result, DocumentWrapper requestWrapper) throws MapperException {
        Logger.d(TAG, "result2Wrapper: <-" + BeanGsonUtil.toJson(result));
        RetailerMessage1Code messageFunc = BeanFunctionMapping.getRetailerFunctionByBean(result);
        // requestWrapper must be non-null; its header is given to the new wrapper.
        DocumentWrapper resultWrapper = new DocumentWrapper(messageFunc, requestWrapper.getHeader());

        doResult2Wrapper(resultWrapper, result, requestWrapper);
        Logger.d(TAG, "result2Wrapper: ->" + resultWrapper);
        return resultWrapper;
    }

    public R wrapper2Result(DocumentWrapper resultWrapper, DocumentWrapper requestWrapper) throws MapperException {
        // toXML runs for this log call even when debug output is off, and resultWrapper must be
        // non-null.
        Logger.d(TAG, "wrapper2Result: <-" + resultWrapper.toXML());
        Response5Code failResponse = Response5Code.FAIL;
        Response5Code deviceResponse = NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIDeviceResponse.deviceResponse.response.response);
        Response5Code serviceResponse = NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIServiceResponse.serviceResponse.response.response);
        Response5Code statusResponse = NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIMessageStatusResponse.statusResponse.response.response);
        Response5Code reconciliationResponse = NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIReconciliationResponse.reconciliationResponse.response.response);
        Response5Code sessionManagementResponse = NullUtils.nullSafeGet(() -> resultWrapper.saleToPOISessionManagementResponse.sessionManagementResponse.response.response);

        // failed responses skip the mandatory and rejection checks
        if (deviceResponse != failResponse && serviceResponse != failResponse
                && statusResponse != failResponse && reconciliationResponse != failResponse
                && sessionManagementResponse != failResponse) {
            // A null code is not FAIL, so a reply with none of the five codes is still validated;
            // any single FAIL skips both checks.
            checkBean(resultWrapper);
            // Runs after checkBean, so a wrapper that fails checkBean throws before its rejection
            // is looked at.
            checkReject(resultWrapper);
        }

        R result = constructBean();
        // Copied for every mapper before the subclass hook, which may overwrite it.
        result.setExchangeIdentification(resultWrapper.getHeader().exchangeIdentification);

        doWrapper2Result(resultWrapper, result, requestWrapper);
        Logger.d(TAG, "wrapper2Result: ->" + BeanGsonUtil.toJson(result));

        return result;
    }

    protected abstract void doResult2Wrapper(DocumentWrapper wrapper, R result, DocumentWrapper requestWrapper) throws MapperException;

    protected abstract void doWrapper2Result(DocumentWrapper resultWrapper, R result, DocumentWrapper requestWrapper) throws MapperException;

    void checkBean(Object value) throws MapperException {
        // getFields returns only public fields, inherited ones included; other fields are neither
        // checked nor descended into.
        Field[] fields = value.getClass().getFields();
        for (Field field : fields) {
            field.setAccessible(true);
            Object fieldValue = null;
            try {
                // If reading fails the value stays null, so a Mandatory field then fails the
                // check.
                fieldValue = field.get(value);
            } catch (IllegalAccessException ignored) {
            }
            if (field.isAnnotationPresent(Mandatory.class) && fieldValue == null) {
                Logger.e(TAG, "check mandatory failed: " + value.getClass().getSimpleName() + " ==> " + field.getName());
                // -401 marks a missing mandatory field; the message names the owning class and the
                // field.
                throw new MapperException(-401, "check mandatory failed: "
                        + value.getClass().getSimpleName() + " ==> " + field.getName());
            }
            // Only non-enum values whose class is in the msgdef package are descended into; lists,
            // arrays and strings are not, so elements inside collections go unchecked.
            if (fieldValue != null && fieldValue.getClass().getName().startsWith("com.selveto.nexo.scap.casp.msgdef")) {
                if (!fieldValue.getClass().isEnum()) {
                    checkBean(fieldValue);
                }
            }
        }

        // The object's own constraint is checked after all its fields, so a nested failure is
        // reported first.
        if (value instanceof NexoConstraint) {
            boolean checked = ((NexoConstraint) value).checkNexoConstraint();
            if (!checked) {
                Logger.e(TAG, "MUG check failed: " + value.getClass().getSimpleName());
                // -402 marks a failed constraint check.
                throw new MapperException(-402, "MUG check failed: " + value.getClass().getSimpleName());
            }
        }
    }

    void checkReject(DocumentWrapper documentWrapper) throws MapperException {
        if (documentWrapper.saleToPOIMessageRejection != null) {
            AcceptorRejection2 rejection = documentWrapper.saleToPOIMessageRejection.rejection;
            // Every rejection uses -1001; the message is the additional information, or the reject
            // reason's enum name when that is null or empty.
            int code = -1001;
            String message = rejection.additionalInformation == null || rejection.additionalInformation.isEmpty() ?
                    rejection.rejectReason.name() : rejection.additionalInformation;
            throw new MapperException(code, message);
        }
    }

    protected void processStdResponse(R result, DocumentWrapper resultWrapper, ResponseType9 responseType9) {
        result.setRecipientPartyIdentification(
                NullUtils.nullSafeGet(() -> resultWrapper.getHeader().recipientParty.identification));

        // Without a ResponseType9, response, reason and additional information keep the bean's
        // values, and only the recipient party is set.
        if (responseType9 != null) {
            // region response
            result.setResponse(responseType9.response);
            result.setResponseReason(NullUtils.nullSafeGet(() -> responseType9.responseReason));
            result.setAdditionalResponseInformation(responseType9.additionalResponseInformation);
            // endregion
        }
    }
}
