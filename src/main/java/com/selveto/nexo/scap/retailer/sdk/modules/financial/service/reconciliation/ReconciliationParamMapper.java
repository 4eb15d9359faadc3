/*
 * Copies a ReconciliationParam into the reconciliation request of a DocumentWrapper and back
 * again. Writing fills the existing request in place: new objects replace its request data, sale
 * context, environment and supplementary data, while the request and its context must already
 * exist because their fields are assigned directly. Reading leaves the parameter untouched when
 * the request is absent and otherwise reads each value through null-guarded lookups. The
 * run-in-background flag is not a request field; it travels as text in the first supplementary
 * data entry.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation;

import static com.selveto.nexo.base.utils.NullUtils.ifNotNullDo;
import static com.selveto.nexo.base.utils.NullUtils.nullSafeGet;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.also;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.alsoNew;

import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

import java.util.ArrayList;

/**
 * 对账参数映射
 */
public class ReconciliationParamMapper extends BaseParamMapper<ReconciliationParam> {
    @Override
    protected void doParam2Wrapper(DocumentWrapper caspModel, ReconciliationParam paramObj) throws MapperException {

        also(caspModel.saleToPOIReconciliationRequest.reconciliationRequest, reconciliationRequest -> {
            reconciliationRequest.reconciliationRequestData = alsoNew(requestData -> {
                        requestData.reconciliationType = paramObj.reconciliationType;
                        requestData.poiReconciliationIdentification = paramObj.poiReconciliationIdentification;
                        requestData.AcquirerIdentification = paramObj.acquirerIdentification;
                        // The sale context and environment are set while the request data block
                        // runs, so all three are rebuilt on every call;
                        // reconciliationRequest.context itself is reused and must not be null.
                        reconciliationRequest.context.saleContext = alsoNew(saleContext -> saleContext.additionalSaleData = paramObj.getAdditionalSaleData());
                        reconciliationRequest.environment = alsoNew(environment -> {
                                    // The merchant is always created, even when the merchant
                                    // identification and name are null, so the identification
                                    // wrapper may hold a null value.
                                    environment.merchant = alsoNew(merchant -> {
                                                merchant.identification = new GenericIdentification32(paramObj.getMerchantIdentification());
                                                merchant.commonName = paramObj.getMerchantIdentificationName();
                                            });
                                    // The terminal section is added only when a POI identification
                                    // id is present; otherwise environment.poi is left as it was.
                                    ifNotNullDo(() -> paramObj.getPoiIdentificationId(),
                                            poiIdentificationId -> environment.poi = alsoNew(poi -> poi.identification = new GenericIdentification177(poiIdentificationId)));
                                });
                    });
            // 添加自定义字段
            reconciliationRequest.supplementaryData = new ArrayList<>();
            // The list is replaced by one entry whose placeAndName carries the background flag as
            // "true" or "false"; doWrapper2Param reads it back from index 0, so the flag must stay
            // first.
            SupplementaryData1 supplementaryData = alsoNew(v -> v.placeAndName = String.valueOf(paramObj.isRunInBackground()));
            reconciliationRequest.supplementaryData.add(supplementaryData);
        });

    }

    @Override
    protected void doWrapper2Param(DocumentWrapper caspModel, ReconciliationParam paramObj) throws MapperException {
        // When the wrapper has no request, this whole block is skipped and paramObj keeps its
        // earlier values.
        ifNotNullDo(() -> caspModel.saleToPOIReconciliationRequest.reconciliationRequest, reconciliationRequest -> {
            // Each nested path is read through nullSafeGet, guarding against a missing link
            // anywhere along it.
            paramObj.setMerchantIdentificationName(nullSafeGet(() -> reconciliationRequest.environment.merchant.commonName));
            paramObj.setMerchantIdentification(nullSafeGet(() -> reconciliationRequest.environment.merchant.identification.identification));
            paramObj.setPoiIdentificationId(nullSafeGet(() -> reconciliationRequest.environment.poi.identification.identification));
            paramObj.setAdditionalSaleData(nullSafeGet(() -> reconciliationRequest.context.saleContext.additionalSaleData));
            // Type, batch number and acquirer are assigned only when request data exists;
            // otherwise they keep their previous values instead of being cleared.
            ifNotNullDo(() -> reconciliationRequest.reconciliationRequestData, reconciliationRequestData -> {
                paramObj.reconciliationType = reconciliationRequestData.reconciliationType;
                paramObj.poiReconciliationIdentification = reconciliationRequestData.poiReconciliationIdentification;
                paramObj.acquirerIdentification = reconciliationRequestData.AcquirerIdentification;
            });
        });

        // Checked separately from the block above, so the flag is read even when the other request
        // sections are missing.
        ifNotNullDo(() -> caspModel.saleToPOIReconciliationRequest.reconciliationRequest.supplementaryData, supplementaryData -> {
            // Boolean.parseBoolean gives true only for "true" in any letter case, so null or any
            // other text yields false; the second argument to nullSafeGet supplies false as the
            // fallback.
            paramObj.setRunInBackground(nullSafeGet(() -> Boolean.parseBoolean(supplementaryData.get(0).placeAndName), false));
        });

    }
}
