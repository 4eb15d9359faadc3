/*
 * Copies ActivateCardBrandParam to and from the administrative request inside a DocumentWrapper.
 * On the way out it marks the request with service code ACBR and attaches a merchant and a card
 * component to the request's environment. On the way back it walks down the same paths to refill
 * the parameter.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.activate;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.Organisation32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.PaymentCard30;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService4Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

public class ActivateCardBrandParamMapper extends BaseParamMapper<ActivateCardBrandParam> {
    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, ActivateCardBrandParam param) throws MapperException {
        ScopeFunctions.also(wrapper.saleToPOIAdministrativeRequest.administrativeRequest, request -> {
            request.serviceContent = RetailerService4Code.ACBR;
            ScopeFunctions.also(request.environment, environment -> {
                // The merchant component wraps the identification in a GenericIdentification32,
                // which doWrapper2Param reads back as merchant.identification.identification.
                NullUtils.ifNotNullDo(() -> param.merchantIdentification,
                        merchantIdentification -> environment.merchant = ScopeFunctions.alsoNew(merchant -> merchant.identification = new GenericIdentification32(merchantIdentification), new Organisation32[0]));
                // The card component gets only the brand; none of its other fields are set here.
                NullUtils.ifNotNullDo(() -> param.cardBrand,
                        cardBrand -> environment.card = ScopeFunctions.alsoNew(card -> card.cardBrand = param.cardBrand, new PaymentCard30[0]));
            });
        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, ActivateCardBrandParam param) throws MapperException {
        // These read paths must match the write paths in doParam2Wrapper. Moving or renaming a
        // component there needs the same change here.
        param.merchantIdentification = NullUtils.nullSafeGet(() -> wrapper.saleToPOIAdministrativeRequest.administrativeRequest.environment.merchant.identification.identification);
        param.cardBrand = NullUtils.nullSafeGet(() -> wrapper.saleToPOIAdministrativeRequest.administrativeRequest.environment.card.cardBrand);
    }
}
