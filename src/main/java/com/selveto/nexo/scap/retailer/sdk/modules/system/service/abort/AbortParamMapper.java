/*
 * Converts an AbortParam to and from the system-abort part of the message wrapper. Outbound, the
 * abort data and a one-entry supplementary list are filled into the existing systemAbort3 element.
 * Inbound, each field is read back with a fallback for a missing path. The run-in-background flag
 * travels as text in placeAndName of the first supplementary entry, so both directions must keep
 * using that slot.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

import java.util.ArrayList;

public class AbortParamMapper extends BaseParamMapper<AbortParam> {
    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, AbortParam param) throws MapperException {
        // Writes into the systemAbort3 element already present in the wrapper; a fresh abort-data
        // object replaces any earlier one.
        ScopeFunctions.also(wrapper.saleToPOIAbort.systemAbort3, systemAbort -> {
            systemAbort.systemAbort = ScopeFunctions.alsoNew(systemAborts -> {
                systemAborts.abortReason = param.abortReason;
                systemAborts.exchangeIdentification = param.orgExchangeIdentification;
                systemAborts.transactionReference = param.orgTransactionReference;
                systemAborts.transactionSuccess = param.transactionSuccess;
            });
            // The list is replaced, not appended to, so the flag sits at index 0, where
            // doWrapper2Param looks for it.
            systemAbort.supplementaryData = new ArrayList<>();
            SupplementaryData1 supplementaryData1 = ScopeFunctions.alsoNew(
                    supplementaryData -> supplementaryData.placeAndName = String.valueOf(param.isRunInBackground()));
            systemAbort.supplementaryData.add(supplementaryData1);
        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, AbortParam param) throws MapperException {
        param.abortReason = NullUtils.nullSafeGet(() -> wrapper.saleToPOIAbort.systemAbort3.systemAbort.abortReason, "");
        param.orgExchangeIdentification = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIAbort.systemAbort3.systemAbort.exchangeIdentification, "");
        param.orgTransactionReference = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIAbort.systemAbort3.systemAbort.transactionReference, "");
        // A missing success flag reads as false, matching the builder's default.
        param.transactionSuccess = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIAbort.systemAbort3.systemAbort.transactionSuccess, false);
        NullUtils.ifNotNullDo(() -> wrapper.saleToPOIAbort.systemAbort3.supplementaryData, supplementaryData -> {
            // Boolean.parseBoolean yields true only for "true" in any letter case, so "false" or
            // any other text maps to false.
            param.setRunInBackground(
                    NullUtils.nullSafeGet(() -> Boolean.parseBoolean(supplementaryData.get(0).placeAndName), false));
        });
    }
}
