/*
 * Maps a BalanceInquiryParam into the service request of a DocumentWrapper and back again.
 * doParam2Wrapper edits the serviceRequest and environment objects already present in the wrapper
 * and sets the service content to FSIQ. It adds merchant and POI data only when their ids are
 * non-null, builds the payment account request, and stores the run-in-background flag as text in a
 * one-entry supplementary-data list. doWrapper2Param reads the same paths back through nullSafeGet
 * and ifNotNullDo, so a missing part of the request leaves the matching param value unset or null.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.balanceinquiry;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs.BalanceInquiryRequest3;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.Organisation32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.PointOfInteraction10;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService2Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

import java.util.ArrayList;

public class BalanceInquiryParamMapper extends BaseParamMapper<BalanceInquiryParam> {

    @Override
    protected void doParam2Wrapper(DocumentWrapper documentWrapper, BalanceInquiryParam param)
        throws MapperException {
        ScopeFunctions.also(documentWrapper.saleToPOIServiceRequest.serviceRequest, it -> {
            it.serviceContent = RetailerService2Code.FSIQ;

            ScopeFunctions.also(it.environment, e -> {
                // The merchant is written only when its id is non-null, and then takes the name as
                // is; with id "M1" and no name, the merchant has identification M1 and commonName
                // null.
                NullUtils.ifNotNullDo(() -> param.getMerchantIdentification(), id ->
                    e.merchant = ScopeFunctions.alsoNew(mer -> {
                        mer.identification = new GenericIdentification32(id);
                        mer.commonName = param.getMerchantIdentificationName();
                    }, new Organisation32[0])
                );

                NullUtils
                    .ifNotNullDo(() -> param.getPoiIdentificationId(), id -> e.poi = ScopeFunctions.alsoNew(p -> {
                        p.identification = new GenericIdentification177(id);
                    }, new PointOfInteraction10[0]));
            });
            // The account request is created even when both accountReference and accountType are
            // null.
            it.balanceInquiryRequest = ScopeFunctions.alsoNew(r -> {
                r.paymentAccountRequest = ScopeFunctions.alsoNew(req -> {
                    req.accountReference = param.accountReference;
                    req.accountType = param.accountType;
                }, new BalanceInquiryRequest3.PaymentAccountRequest1[0]);
            }, new BalanceInquiryRequest3[0]);
            // A new list replaces any earlier supplementary data, so the flag is its only entry
            // and doWrapper2Param can read it from index 0.
            it.supplementaryData = new ArrayList<>();
            SupplementaryData1 data = ScopeFunctions.alsoNew(supplementaryData -> {
                supplementaryData.placeAndName = String.valueOf(param.isRunInBackground());
            }, new SupplementaryData1[0]);
            it.supplementaryData.add(data);
        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper documentWrapper, BalanceInquiryParam param)
        throws MapperException {
        param.accountType = NullUtils.nullSafeGet(
            () -> documentWrapper.saleToPOIServiceRequest.serviceRequest
                .balanceInquiryRequest
                .paymentAccountRequest.accountType);
        param.accountReference = NullUtils.nullSafeGet(
            () -> documentWrapper.saleToPOIServiceRequest.serviceRequest
                .balanceInquiryRequest
                .paymentAccountRequest.accountReference);
        NullUtils.ifNotNullDo(
            () -> documentWrapper.saleToPOIServiceRequest.serviceRequest
                .supplementaryData, (list) -> {
                // Only the first entry counts. Boolean.parseBoolean gives true just for "true" in
                // any letter case, so "TRUE" maps to true and "yes" to false, and false is also
                // the fallback value.
                param.setRunInBackground(
                    NullUtils.nullSafeGet(() -> Boolean.parseBoolean(list.get(0).placeAndName),
                        Boolean.valueOf(false)));
            });
        NullUtils
            .ifNotNullDo(
                () -> documentWrapper.saleToPOIServiceRequest.serviceRequest
                    .environment.merchant,
                m -> {
                    // Identification and name are read separately, so a merchant without an
                    // identification still yields its name.
                    param.setMerchantIdentification(NullUtils.nullSafeGet(() -> m.identification.identification));
                    param.setMerchantIdentificationName(NullUtils.nullSafeGet(() -> m.commonName));
                });
        NullUtils.ifNotNullDo(
            () -> documentWrapper.saleToPOIServiceRequest.serviceRequest
                .environment.poi,
            p -> {
                param.setPoiIdentificationId(NullUtils.nullSafeGet(() -> p.identification.identification));
            });
    }
}
