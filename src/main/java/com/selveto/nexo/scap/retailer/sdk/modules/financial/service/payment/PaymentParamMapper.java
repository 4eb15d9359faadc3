/*
 * Translates in both directions between the flat PaymentParam fields and the nested payment
 * service request held in a DocumentWrapper. doParam2Wrapper fills the request's environment
 * (merchant, point of interaction, card, cardholder, receipt capabilities), its sale and payment
 * context, the payment transaction with its amounts and sale items, and a supplementary data list.
 * doWrapper2Param walks the same paths back, guarding each step against nulls. The two methods
 * rely on a shared layout, such as the fixed position of each supplementary data entry and the
 * lists into which receipt destinations and formats are wrapped.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs.PaymentRequest2;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount15;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount4;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.PlainCardData15;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction100;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.CardPaymentTransactionDetails48;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PointOfInteractionCapabilities9;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.PaymentContext27;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.SaleContext4;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.Cardholder16;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.Organisation32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.PaymentCard30;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.PointOfInteraction10;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.MobileData2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.PersonIdentification15;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.md2.SensitiveMobileData1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic9.DisplayCapabilities4;
import com.selveto.nexo.scap.casp.msgdef.message.components.postal.address.PostalAddress22;
import com.selveto.nexo.scap.casp.msgdef.message.components.token.CardPaymentToken5;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardDataReading8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.OutputFormat1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService2Code;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.CardDataReadingCode;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.MsgCapabilityOutputFormatCode;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.MsgDisplayCapabilities;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.RetailerSaleItem;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class PaymentParamMapper extends BaseParamMapper<PaymentParam> {

    /**
     * Writes onto the serviceRequest already present in the wrapper. serviceRequest.context is
     * dereferenced directly, so the wrapper must already hold a context object. Sale context,
     * payment context and payment request are replaced, not merged.
     */
    @Override
    protected void doParam2Wrapper(DocumentWrapper documentWrapper, PaymentParam param) {
        ScopeFunctions.also(documentWrapper.saleToPOIServiceRequest.serviceRequest, serviceRequest -> {
            // Sets the service content code unconditionally, replacing any value already there.
            serviceRequest.serviceContent = RetailerService2Code.FSPQ;
            ScopeFunctions.also(serviceRequest.environment, environment -> {
                // A merchant is only created when an identification is given, so a merchant name
                // without an identification is not sent.
                NullUtils.ifNotNullDo(() -> param.getMerchantIdentification(), merchantIdentification -> {
                    // The empty typed array passed to alsoNew selects the type of the object that
                    // is created and then filled by the block; the same pattern recurs throughout.
                    environment.merchant = ScopeFunctions.alsoNew(merchant -> {
                        merchant.identification = new GenericIdentification32(merchantIdentification);
                        merchant.commonName = param.getMerchantIdentificationName();
                    }, new Organisation32[0]);
                });
                // This block must run before the receipt-construct block below, which reuses this
                // poi when present. In the reverse order, this assignment would replace the poi
                // and discard its capabilities.
                NullUtils.ifNotNullDo(() -> param.getPoiIdentificationId(), poiIdentificationId -> {
                    environment.poi = ScopeFunctions.alsoNew(poi -> {
                        poi.identification = new GenericIdentification177(poiIdentificationId);
                    }, new PointOfInteraction10[0]);
                });
                // The card object is created unconditionally, even when every card field is null.
                environment.card = ScopeFunctions.alsoNew(card -> {
                    card.maskedPAN = param.maskedPAN;
                    card.cardBrand = param.getCardBrand();
                    // Plain card data is attached only when pan or expiryDate passes
                    // isStrNotEmpty. Tracks and cvv2 given without either of them are not sent.
                    if (isStrNotEmpty(param.pan) || isStrNotEmpty(param.expiryDate)) {
                        card.plainCardData = ScopeFunctions.alsoNew(plainCardData -> {
                            plainCardData.pan = param.pan;
                            plainCardData.track1 = param.track1;
                            plainCardData.track2 = param.track2;
                            plainCardData.track3 = param.track3;
                            plainCardData.cvv2 = param.cvv2;
                            plainCardData.expiryDate = param.expiryDate;
                        }, new PlainCardData15[0]);
                    }
                }, new PaymentCard30[0]);
                // A cardholder is built when any of post code, address line, phone list or email
                // is supplied. Empty strings count as absent for the first two, but an empty phone
                // list still qualifies.
                if (isStrNotEmpty(param.postCode) || isStrNotEmpty(param.addressLine) || param.getMobilePhone() != null || param.getEmailAddress() != null) {
                    environment.cardholder = ScopeFunctions.alsoNew(cardholder -> {
                        cardholder.billingAddress = ScopeFunctions.alsoNew(billingAddress -> {
                            billingAddress.postCode = param.postCode;
                            // An absent or empty address line becomes a one-element list holding
                            // an empty string. With only postCode 1234, the request carries
                            // postCode 1234 and addressLine [""], and reading it back sets
                            // addressLine to "" instead of leaving it unset.
                            if (param.addressLine != null && !param.addressLine.equals("")) {
                                billingAddress.addressLine = Collections.singletonList(param.addressLine);
                            } else {
                                List<String> list = new ArrayList<String>();
                                list.add("");
                                billingAddress.addressLine = list;
                            }
                        }, new PostalAddress22[0]);
                        // Each phone number becomes its own MobileData2 entry, with the number as
                        // msisdn, in list order. An empty phone list yields an empty mobileData
                        // list.
                        NullUtils.ifNotNullDo(() -> param.getMobilePhone(), list -> {
                            cardholder.mobileData = new ArrayList<MobileData2>();
                            list.forEach(mobilePhone -> {
                                MobileData2 mobileData2 = new MobileData2();
                                SensitiveMobileData1 sensitiveMobileData = ScopeFunctions.alsoNew(mobileData -> {
                                    mobileData.msisdn = mobilePhone;
                                }, new SensitiveMobileData1[0]);
                                mobileData2.sensitiveMobileData = sensitiveMobileData;
                                cardholder.mobileData.add(mobileData2);
                            });
                        });
                        NullUtils.ifNotNullDo(() -> param.getEmailAddress(), emailAddress -> {
                            cardholder.identification = ScopeFunctions.alsoNew(identification -> {
                                identification.emailAddress = param.getEmailAddress();
                            }, new PersonIdentification15[0]);
                        });
                    }, new Cardholder16[0]);
                }
                // Receipt capabilities hang off the poi, so an empty poi is created when no POI id
                // was given. Such a poi carries capabilities without an identification.
                NullUtils.ifNotNullDo(() -> param.getReceiptConstruct(), displayCapabilities4List -> {
                    if (environment.poi == null) {
                        environment.poi = ScopeFunctions.alsoNew(poi -> {
                        }, new PointOfInteraction10[0]);
                    }
                    ScopeFunctions.also(environment.poi, poi -> {
                        poi.capabilities = ScopeFunctions.alsoNew(capabilities -> {
                            capabilities.messageCapabilities =
                                displayCapabilities4List.stream().map(displayCapabilities -> {
                                    DisplayCapabilities4 capabilities4 = ScopeFunctions.alsoNew(target -> {
                                        // Destination and format are each converted by enum name
                                        // into a list, and a null source leaves that list null.
                                        // The reverse mapping keeps only element 0 of each list.
                                        target.destination =
                                            displayCapabilities.destination != null ? Stream
                                                .of(displayCapabilities.destination).map(destination -> {
                                                    return NullUtils.enumGet(destination.name(),
                                                            new ReceiptOutputTarget[0]);
                                                }).collect(Collectors.toList()) : null;
                                        target.availableFormat =
                                            displayCapabilities.availableFormat != null ? Stream
                                                .of(displayCapabilities.availableFormat).map(format -> {
                                                    return NullUtils
                                                        .enumGet(format.name(),
                                                            new OutputFormat1Code[0]);
                                                }).collect(Collectors.toList()) : null;
                                    }, new DisplayCapabilities4[0]);
                                    return capabilities4;
                                }).collect(Collectors.toList());
                        }, new PointOfInteractionCapabilities9[0]);
                    });
                });
            });

            // This additionalSaleData field is separate from additionalSaleData1 and
            // additionalSaleData2, which travel in the supplementary data list instead.
            serviceRequest.context.saleContext = ScopeFunctions.alsoNew(saleContext -> {
                saleContext.cashierIdentification = param.getCashierIdentification();
                saleContext.additionalSaleData = param.getAdditionalSaleData();
                saleContext.forceOnlineFlag = param.getForceOnlineFlag();
            }, new SaleContext4[0]);

            serviceRequest.context.paymentContext = ScopeFunctions.alsoNew(paymentContext -> {
                // The entry mode is translated by constant name into the message code set. Without
                // a mode, the field stays unset.
                NullUtils.ifNotNullDo(() -> param.getCardDataEntryMode(), cardDataEntryMode -> {
                    paymentContext.cardDataEntryMode = NullUtils
                        .enumGet(cardDataEntryMode.name(), new CardDataReading8Code[0]);
                });
                // partialApproval is copied as is, and the e-sign flag comes from the boolean
                // accessor.
                paymentContext.partialApproval = param.getPartialApproval();
                paymentContext.requiredESignFlag = param.isRequiredESignFlag();
            }, new PaymentContext27[0]);

            serviceRequest.paymentRequest = ScopeFunctions.alsoNew(paymentRequest -> {
                paymentRequest.paymentTransaction = ScopeFunctions.alsoNew(paymentTransaction -> {
                    // A customer token is only created when a token identification exists.
                    NullUtils.ifNotNullDo(() -> param.getTokenIdentification(), tokenIdentification -> {
                        paymentTransaction.customerToken = ScopeFunctions.alsoNew(customerToken -> {
                            customerToken.token = tokenIdentification;
                        }, new CardPaymentToken5[0]);
                    });
                    // The same transactionReference feeds both the sale reference and the
                    // transaction identifier, which is stamped with the current time. The reverse
                    // mapping prefers the sale reference and falls back to the identifier.
                    paymentTransaction.saleReferenceIdentification = param.transactionReference;
                    paymentTransaction.transactionIdentification = new TransactionIdentifier1(new Date(), param.transactionReference);
                    // A missing transaction type defaults to CRDP before being mapped by name into
                    // the service type code.
                    TransactionType transactionType = NullUtils
                        .nullSafeGet(() -> param.transactionType, TransactionType.CRDP);
                    paymentTransaction.transactionType = NullUtils.enumGet(
                        transactionType.name(), new CardPaymentServiceType5Code[0]);
                    paymentTransaction.transactionDetails = ScopeFunctions.alsoNew(transactionDetails -> {
                        // Total and requested amounts are wrapped unconditionally, whereas
                        // gratuity and cashback below are only set when their source is non-null.
                        transactionDetails.totalAmount = new ImpliedCurrencyAndAmount(param.totalAmount);
                        transactionDetails.currency = param.currency;
                        transactionDetails.accountType = param.accountType;
                        transactionDetails.requestedAmount = new ImpliedCurrencyAndAmount(param.requestedAmount);
                        // The detailed amount container is always created, even when none of its
                        // parts are filled.
                        transactionDetails.detailedAmount = ScopeFunctions.alsoNew(detailedAmount -> {
                            NullUtils.ifNotNullDo(() -> param.gratuity, gratuity -> {
                                detailedAmount.gratuity = new ImpliedCurrencyAndAmount(gratuity);
                            });
                            NullUtils.ifNotNullDo(() -> param.cashBack, cashBack -> {
                                detailedAmount.cashback = new ImpliedCurrencyAndAmount(cashBack);
                            });
                            // Each tax entry becomes a DetailedAmount4, with its amount wrapped
                            // and its label kept, in list order. Fees below are converted the same
                            // way.
                            NullUtils.ifNotNullDo(() -> param.getValueAddedTax(), detailedAmounts -> {
                                detailedAmount.valueAddedTax = detailedAmounts.stream().map(
                                    atax -> new DetailedAmount4(new ImpliedCurrencyAndAmount(atax.amount), atax.label)
                                ).collect(Collectors.toList());
                            });
                            NullUtils.ifNotNullDo(() -> param.getFees(), detailedAmounts -> {
                                detailedAmount.fees = param.getFees().stream()
                                    .map(tips -> new DetailedAmount4(new ImpliedCurrencyAndAmount(tips.amount), tips.label))
                                    .collect(Collectors.toList());
                            });
                        }, new DetailedAmount15[0]);
                        // Sale items are sent only for a non-empty list, each one turned into a
                        // product via RetailerSaleItem.toProduct.
                        if (param.saleItems != null && !param.saleItems.isEmpty()) {
                            transactionDetails.saleItem = param.saleItems.stream()
                                .map(RetailerSaleItem::toProduct).collect(Collectors.toList());
                        }
                    }, new CardPaymentTransactionDetails48[0]);
                }, new CardPaymentTransaction100[0]);
            }, new PaymentRequest2[0]);

            // The first supplementary data entry carries the run-in-background flag
            serviceRequest.supplementaryData = new ArrayList<>();
            // The flag is stored as the text "true" or "false" in placeAndName, which the reverse
            // mapping reads with Boolean.parseBoolean.
            SupplementaryData1 supplementaryData = ScopeFunctions.alsoNew(data -> {
                data.placeAndName = String.valueOf(param.isRunInBackground());
            }, new SupplementaryData1[0]);
            serviceRequest.supplementaryData.add(supplementaryData);
            // The reverse mapping reads positions 1 and 2 of this list as additionalSaleData1 and
            // additionalSaleData2, so the flag entry has to be added before this call.
            addAdditionalSaleData(serviceRequest.supplementaryData, param.getAdditionalSaleData1(), param.getAdditionalSaleData2());
        });

    }

    /**
     * Copies values out of the wrapper into the given param. Single reads through nullSafeGet
     * overwrite their field with whatever nullSafeGet yields. Blocks under ifNotNullDo leave their
     * fields untouched when their root is absent.
     */
    @Override
    protected void doWrapper2Param(DocumentWrapper documentWrapper, PaymentParam paymentParam) {
        paymentParam.setCashierIdentification(NullUtils.nullSafeGet(
            () -> documentWrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.cashierIdentification
        ));
        paymentParam.setAdditionalSaleData(NullUtils.nullSafeGet(() -> documentWrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.additionalSaleData));
        paymentParam.setForceOnlineFlag(NullUtils.nullSafeGet(() -> documentWrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.forceOnlineFlag));
        paymentParam.setPartialApproval(NullUtils.nullSafeGet(() -> documentWrapper.saleToPOIServiceRequest.serviceRequest.context.paymentContext.partialApproval));
        // The e-sign flag falls back to false when the payment context or the flag is absent.
        paymentParam.setRequiredESignFlag(NullUtils.nullSafeGet(() -> documentWrapper.saleToPOIServiceRequest.serviceRequest.context.paymentContext.requiredESignFlag, false));

        NullUtils.ifNotNullDo(() -> documentWrapper.saleToPOIServiceRequest.serviceRequest.context.paymentContext.cardDataEntryMode, it -> {
            // Maps the message entry mode back by constant name into the SDK's
            // CardDataReadingCode.
            paymentParam.setCardDataEntryMode(NullUtils.enumGet(it.name(), new CardDataReadingCode[0]));
        });

        NullUtils.ifNotNullDo(() -> documentWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction, it -> {
            paymentParam.setTokenIdentification(NullUtils.nullSafeGet(() -> it.customerToken.token));
            paymentParam.transactionReference = it.saleReferenceIdentification;
            // Only a null sale reference triggers the fallback. A present but empty one is kept.
            if(paymentParam.transactionReference == null){
                paymentParam.transactionReference = NullUtils.nullSafeGet(() -> it.transactionIdentification.transactionReference);
            }
            // The type is mapped back by name, and unlike the write side, no CRDP default is
            // applied here.
            paymentParam.transactionType = NullUtils.enumGet(NullUtils.nullSafeGet(() -> it.transactionType.name()), new TransactionType[0]);
            NullUtils.ifNotNullDo(() -> it.transactionDetails, transactionDetails -> {
                paymentParam.totalAmount = transactionDetails.totalAmount.value;
                paymentParam.currency = transactionDetails.currency;
                paymentParam.accountType = transactionDetails.accountType;
                paymentParam.requestedAmount = NullUtils.nullSafeGet(() -> transactionDetails.requestedAmount.value);
                // Sale items are rebuilt through RetailerSaleItem.Builder only for a non-empty
                // list; otherwise saleItems keeps its previous value.
                if (transactionDetails.saleItem != null && !transactionDetails.saleItem.isEmpty()) {
                    paymentParam.saleItems = transactionDetails.saleItem.stream().map(product -> new RetailerSaleItem.Builder(product).build()).collect(Collectors.toList());
                }
                // Gratuity and cashback are read independently, so one missing does not block the
                // other.
                NullUtils.ifNotNullDo(() -> transactionDetails.detailedAmount, detailedAmount -> {
                    paymentParam.gratuity = NullUtils.nullSafeGet(() -> detailedAmount.gratuity.value);
                    paymentParam.cashBack = NullUtils.nullSafeGet(() -> detailedAmount.cashback.value);
                    NullUtils.ifNotNullDo(() -> detailedAmount.valueAddedTax, valueAddedTax -> {
                        paymentParam.setValueAddedTax(valueAddedTax.stream()
                            .map(tax -> new DetailedAmount(tax.amount.value, tax.label))
                            .collect(Collectors.toList()));
                    });
                    // Fees are converted like the tax entries above, keeping each amount value and
                    // label.
                    NullUtils.ifNotNullDo(() -> detailedAmount.fees, fees -> {
                        paymentParam.setFees(detailedAmount.fees.stream()
                            .map(fee -> new DetailedAmount(fee.amount.value, fee.label))
                            .collect(Collectors.toList()));
                    });
                });

            });
        });
        // Each message capability yields one MsgDisplayCapabilities holding only its first
        // destination and first format. For destinations [A, B], only A is kept, and a null or
        // empty list gives null.
        NullUtils.ifNotNullDo(() -> documentWrapper.saleToPOIServiceRequest.serviceRequest.environment.poi.capabilities.messageCapabilities, messageCapabilitieds -> {
            List<MsgDisplayCapabilities> msgDisplayCapabilitiesList = messageCapabilitieds.stream().map(mc -> {
                MsgDisplayCapabilities displayCapabilities = new MsgDisplayCapabilities();
                displayCapabilities.destination = mc.destination != null && !mc.destination.isEmpty() ?
                        NullUtils.enumGet(mc.destination.get(0).name(), new ReceiptOutputTarget[0]) : null;

                displayCapabilities.availableFormat =
                        mc.availableFormat != null && !mc.availableFormat.isEmpty() ?
                                NullUtils.enumGet(mc.availableFormat.get(0).name(), new MsgCapabilityOutputFormatCode[0]) : null;
                return displayCapabilities;
            }).collect(Collectors.toList());
            paymentParam.setReceiptConstruct(msgDisplayCapabilitiesList);
        });
        // Merchant id and name are only read when a merchant object exists.
        NullUtils.ifNotNullDo(() -> documentWrapper.saleToPOIServiceRequest.serviceRequest.environment.merchant, it -> {
            paymentParam.setMerchantIdentification(NullUtils.nullSafeGet(() -> it.identification.identification));
            paymentParam.setMerchantIdentificationName(NullUtils.nullSafeGet(() -> it.commonName));
        });
        NullUtils.ifNotNullDo(() -> documentWrapper.saleToPOIServiceRequest.serviceRequest.environment.poi, it -> {
            paymentParam.setPoiIdentificationId(NullUtils.nullSafeGet(() -> it.identification.identification));
        });

        NullUtils.ifNotNullDo(() -> documentWrapper.saleToPOIServiceRequest.serviceRequest.environment.card, it -> {
            paymentParam.maskedPAN = it.maskedPAN;
            paymentParam.setCardBrand(it.cardBrand);
            // Card data fields are copied only when plainCardData is present; otherwise pan,
            // tracks, cvv2 and expiry keep their previous values.
            NullUtils.ifNotNullDo(() -> it.plainCardData, cardData -> {
                paymentParam.cvv2 = cardData.cvv2;
                paymentParam.track1 = cardData.track1;
                paymentParam.track2 = cardData.track2;
                paymentParam.track3 = cardData.track3;
                paymentParam.expiryDate = cardData.expiryDate;
                paymentParam.pan = cardData.pan;
            });
        });
        NullUtils.ifNotNullDo(() -> documentWrapper.saleToPOIServiceRequest.serviceRequest.environment.cardholder, it -> {
            // findAny takes a single entry of the address line list, so any further lines are
            // dropped. An empty list leaves addressLine unchanged.
            NullUtils.ifNotNullDo(() -> it.billingAddress.addressLine,
                    addressLine -> addressLine.stream().findAny().ifPresent(address -> paymentParam.addressLine = address));
            paymentParam.postCode = NullUtils.nullSafeGet(() -> it.billingAddress.postCode);
            paymentParam.setEmailAddress(NullUtils.nullSafeGet(() -> it.identification.emailAddress));
            // Null entries and entries without sensitive data are skipped, but a null msisdn
            // inside a present entry still goes into the list.
            NullUtils.ifNotNullDo(() -> it.mobileData, mobileDataList -> {
                paymentParam.setMobilePhone(mobileDataList.stream()
                        .filter(mobileData -> mobileData != null && mobileData.sensitiveMobileData != null)
                        .map(mobileData -> mobileData.sensitiveMobileData.msisdn)
                        .collect(Collectors.toList()));
            });
        });

        // Positions mirror the write side: 0 holds the background flag, and 1 and 2 hold the two
        // additional sale data values. A shorter list or a null entry leaves the corresponding
        // fields unchanged.
        NullUtils.ifNotNullDo(() -> documentWrapper.saleToPOIServiceRequest.serviceRequest.supplementaryData, supplementaryDataList -> {
            if (supplementaryDataList.size() > 0) {
                if (supplementaryDataList.get(0) != null)
                    paymentParam.setRunInBackground(NullUtils.nullSafeGet(() -> Boolean.parseBoolean(supplementaryDataList.get(0).placeAndName), false));
            }
            if (supplementaryDataList.size() > 1) {
                if (supplementaryDataList.get(1) != null)
                    paymentParam.setAdditionalSaleData1(NullUtils.nullSafeGet(() -> supplementaryDataList.get(1).placeAndName));
            }
            if (supplementaryDataList.size() > 2) {
                if (supplementaryDataList.get(2) != null)
                    paymentParam.setAdditionalSaleData2(NullUtils.nullSafeGet(() -> supplementaryDataList.get(2).placeAndName));
            }
        });

    }
}
