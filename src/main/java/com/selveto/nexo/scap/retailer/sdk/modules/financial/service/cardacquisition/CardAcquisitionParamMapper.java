/*
 * Converts a card acquisition parameter to and from the nexo request document held by
 * DocumentWrapper. doParam2Wrapper fills the serviceRequest already in the document: service
 * content FSAQ, the merchant, POI and card environment, the cashier context, the sale transaction
 * identifier and one supplementary entry that carries the run-in-background flag. doWrapper2Param
 * reads the same paths back through nullSafeGet or ifNotNullDo. It falls back to "" for the
 * exchange identification and the transaction reference, and to false for the background flag.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.cardacquisition;

import static com.selveto.nexo.base.utils.NullUtils.ifNotNullDo;
import static com.selveto.nexo.base.utils.NullUtils.nullSafeGet;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.also;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.alsoNew;

import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService2Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

import java.util.ArrayList;
import java.util.Date;

public class CardAcquisitionParamMapper extends BaseParamMapper<CardAcquisitionParam> {
    @Override
    protected void doParam2Wrapper(DocumentWrapper dst, CardAcquisitionParam src) throws MapperException {
        // Works on the serviceRequest and environment objects already present in dst. In contrast,
        // context.saleContext, cardAcquisitionRequest and supplementaryData are assigned new
        // objects.
        also(
                dst.saleToPOIServiceRequest.serviceRequest,
                serviceRequest -> {
                    serviceRequest.serviceContent = RetailerService2Code.FSAQ;
                    also(
                            serviceRequest.environment,
                            environment -> {
                                // Merchant is set only when an identification exists. The name is
                                // copied along with it and may still be null.
                                ifNotNullDo(() -> src.getMerchantIdentification(),
                                        merchantIdentification ->
                                                environment.merchant = alsoNew(
                                                        merchant -> {
                                                            merchant.identification = new GenericIdentification32(merchantIdentification);
                                                            merchant.commonName = src.getMerchantIdentificationName();
                                                        }
                                                )
                                );

                                // The POI block is skipped in the same way when no POI
                                // identification id is given.
                                ifNotNullDo(() -> src.getPoiIdentificationId(),
                                        poiIdentificationId ->
                                                environment.poi = alsoNew(
                                                        poi -> poi.identification = new GenericIdentification177(poiIdentificationId)
                                                )
                                );

                                // The card object is always assigned, but it gets no plainCardData
                                // when pan is null. A cvv or expiry date given without a pan is
                                // therefore not sent.
                                environment.card = alsoNew(
                                        card -> {
                                            ifNotNullDo(() -> src.pan,
                                                    pan -> {
                                                        card.plainCardData = alsoNew(
                                                                plainCardData -> {
                                                                    plainCardData.pan = src.pan;
                                                                    plainCardData.cvv2 = src.cvv;
                                                                    plainCardData.expiryDate = src.getExpiryDate();
                                                                }
                                                        );
                                                    }
                                            );

                                        }
                                );

                            }
                    );

                    // Replaces any existing sale context, so only the cashier identification is
                    // carried here.
                    serviceRequest.context.saleContext = alsoNew(
                            saleContext -> {
                                saleContext.cashierIdentification = src.getCashierIdentification();
                            }
                    );

                    serviceRequest.cardAcquisitionRequest = alsoNew(
                            cardAcquisitionRequest -> {
                                ifNotNullDo(
                                        () -> src.transactionReference,
                                        transactionReference -> {
                                            // The date is the moment of mapping, not a value from
                                            // the parameter, and doWrapper2Param does not read it
                                            // back.
                                            cardAcquisitionRequest.saleTransactionIdentification = new TransactionIdentifier1(new Date(), transactionReference);
                                        }
                                );
                            }
                    );

                    // A fresh list means exactly one supplementary entry is sent. Its placeAndName
                    // holds the flag as text; for example, true becomes "true".
                    serviceRequest.supplementaryData = new ArrayList<>();

                    SupplementaryData1 supplementaryData = alsoNew(
                            data -> data.placeAndName = String.valueOf(src.isRunInBackground())
                    );

                    serviceRequest.supplementaryData.add(supplementaryData);
                }
        );
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper src, CardAcquisitionParam dst) throws MapperException {
        // Merchant fields are set only when the merchant block exists. Otherwise dst keeps its
        // current values for them.
        ifNotNullDo(() -> src.saleToPOIServiceRequest.serviceRequest.environment.merchant,
                merchant -> {
                    dst.setMerchantIdentification(nullSafeGet(() -> merchant.identification.identification));
                    dst.setMerchantIdentificationName(nullSafeGet(() -> merchant.commonName));
                });

        ifNotNullDo(() -> src.saleToPOIServiceRequest.serviceRequest.environment.poi,
                poi -> {
                    dst.setPoiIdentificationId(nullSafeGet(() -> poi.identification.identification));
                });

        // A missing exchange identification or transaction reference becomes an empty string. The
        // cashier and card fields use the one-argument form of nullSafeGet, which has no fallback.
        dst.setExchangeIdentification(nullSafeGet(() -> src.saleToPOIServiceRequest.header.exchangeIdentification, ""));
        dst.transactionReference = nullSafeGet(() -> src.saleToPOIServiceRequest.serviceRequest.cardAcquisitionRequest.saleTransactionIdentification.transactionReference, "");
        dst.setCashierIdentification(nullSafeGet(() -> src.saleToPOIServiceRequest.serviceRequest.context.saleContext.cashierIdentification));
        // Each card field is read on its own path, so one missing value does not stop the others
        // from being copied.
        dst.cvv = nullSafeGet(() -> src.saleToPOIServiceRequest.serviceRequest.environment.card.plainCardData.cvv2);
        dst.pan = nullSafeGet(() -> src.saleToPOIServiceRequest.serviceRequest.environment.card.plainCardData.pan);
        dst.expiryDate = nullSafeGet(() -> src.saleToPOIServiceRequest.serviceRequest.environment.card.plainCardData.expiryDate);
        ifNotNullDo(() -> src.saleToPOIServiceRequest.serviceRequest.supplementaryData,
                supplementaryData -> {
                    // Only the first supplementary entry is read. parseBoolean yields true only
                    // for "true" in any letter case, so "yes" or null gives false.
                    dst.setRunInBackground(nullSafeGet(() -> Boolean.parseBoolean(supplementaryData.get(0).placeAndName), false));
                });
    }
}
