/*
 * Converts a pre-authorisation parameter object into the nested service-request document and back
 * again. doParam2Wrapper fills the request's environment (merchant, card, cardholder, POI), its
 * sale and payment contexts, the payment transaction and the supplementary data. doWrapper2Param
 * walks the same paths with null-safe getters and copies the values back into the param. Both
 * directions rely on a fixed order for the supplementary data. SDK enums and message code sets are
 * converted into each other by passing the constant's name to NullUtils.enumGet.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount4;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.SupplementaryData1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.MobileData2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.md2.SensitiveMobileData1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic9.DisplayCapabilities4;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardDataReading8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType3Code;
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

import static com.selveto.nexo.base.utils.NullUtils.ifNotNullDo;
import static com.selveto.nexo.base.utils.NullUtils.nullSafeGet;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.also;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.alsoNew;

/**
 * Neither override returns a value; each one writes into the wrapper or param object it is given.
 */
public class PreAuthParamMapper extends BaseParamMapper<PreAuthParam> {
    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, PreAuthParam param) {
        //ServiceRequest3
        also(wrapper.saleToPOIServiceRequest.serviceRequest, serviceRequest -> {
            // Every request gets this service content, whatever the param holds, and
            // doWrapper2Param never reads it back.
            serviceRequest.serviceContent = RetailerService2Code.FSPQ;
            also(serviceRequest.environment, environment -> {

                //商户
                ifNotNullDo(param::getMerchantIdentification, merchantIdentification -> {
                    environment.merchant = alsoNew(merchant -> {
                        merchant.identification = new GenericIdentification32(merchantIdentification);
                        merchant.commonName = param.getMerchantIdentificationName();
                    });
                });

                // The card block is always created, even when every card field in the param is
                // null.
                environment.card = alsoNew(card -> {
                    card.maskedPAN = param.maskedPAN;
                    card.cardBrand = param.getCardBrand();
                    //plainCardData
                    if (isStrNotEmpty(param.pan) || isStrNotEmpty(param.expiryDate)) {
                        card.plainCardData = alsoNew((plainCardData) -> {
                            plainCardData.pan = param.pan;
                            plainCardData.track1 = param.track1;
                            plainCardData.track2 = param.track2;
                            plainCardData.track3 = param.track3;
                            plainCardData.cvv2 = param.cvv2;

                            plainCardData.expiryDate = param.expiryDate;
                        });
                    }
                });

                //持卡人
                if (isStrNotEmpty(param.postCode) || isStrNotEmpty(param.addressLine) || param.getMobilePhone() != null || param.getEmailAddress() != null) {
                    environment.cardholder = alsoNew((cardholder) -> {
                        cardholder.billingAddress = alsoNew((billingAddress) -> {
                            billingAddress.postCode = param.postCode;
                            // An empty or null address line is written as a list holding one empty
                            // string. On the way back, that "" is read into param.addressLine, so
                            // a null address line returns as "" whenever a cardholder block was
                            // built.
                            if (param.addressLine != null && !param.addressLine.equals("")) {
                                billingAddress.addressLine = Collections.singletonList(param.addressLine);
                            } else {
                                billingAddress.addressLine = new ArrayList<>();
                                billingAddress.addressLine.add("");
                            }
                        });
                        // Each phone number becomes its own MobileData2 with only the msisdn set,
                        // and the list order is kept.
                        ifNotNullDo(param::getMobilePhone, mobilePhoneList -> {
                            cardholder.mobileData = new ArrayList<>();

                            mobilePhoneList.forEach((mobilePhone) -> {
                                MobileData2 mobileData2 = new MobileData2();
                                SensitiveMobileData1 sensitiveMobileData = alsoNew((mobileData) -> {
                                    mobileData.msisdn = mobilePhone;
                                });
                                mobileData2.sensitiveMobileData = sensitiveMobileData;
                                cardholder.mobileData.add(mobileData2);
                            });
                        });
                        ifNotNullDo(param::getEmailAddress, emailAddress -> {
                            cardholder.identification = alsoNew(identification -> {
                                identification.emailAddress = param.getEmailAddress();
                            });
                        });
                    });
                }

                //poi
                ifNotNullDo(param::getReceiptConstruct, receiptConstruct -> {
                    environment.poi = alsoNew((poi) -> {
                        //终端设备标识
                        ifNotNullDo(param::getPoiIdentificationId, (poiIdentificationId) -> {
                            poi.identification = new GenericIdentification177(poiIdentificationId);
                        });

                        poi.capabilities = alsoNew(capabilities -> {
                            // Each receipt capability becomes a DisplayCapabilities4 whose
                            // destination and format lists hold at most one element, converted by
                            // constant name. A null destination or format gives a null list
                            // instead of an empty one.
                            capabilities.messageCapabilities = receiptConstruct.stream().map((displayCapabilities) -> {
                                DisplayCapabilities4 capabilities4 = alsoNew((target) -> {
                                    target.destination = displayCapabilities.destination != null ? Stream.of(displayCapabilities.destination).map(destination -> {
                                        return NullUtils.enumGet(destination.name(), new ReceiptOutputTarget[0]);
                                    }).collect(Collectors.toList()) : null;
                                    target.availableFormat = displayCapabilities.availableFormat != null ? Stream.of(displayCapabilities.availableFormat).map(format -> {
                                        return NullUtils.enumGet(format.name(), new OutputFormat1Code[0]);
                                    }).collect(Collectors.toList()) : null;
                                });
                                return capabilities4;
                            }).collect(Collectors.toList());
                        });
                    });
                });
            });

            //SaleContext4
            serviceRequest.context.saleContext = alsoNew(saleContext -> {
                saleContext.cashierIdentification = param.getCashierIdentification();
                saleContext.additionalSaleData = param.getAdditionalSaleData();
                saleContext.forceOnlineFlag = param.getForceOnlineFlag();
            });

            //PaymentContext27
            serviceRequest.context.paymentContext = alsoNew(paymentContext -> {
                ifNotNullDo(param::getCardDataEntryMode, (cardDataEntryMode) -> {
                    paymentContext.cardDataEntryMode = NullUtils.enumGet(cardDataEntryMode.name(), new CardDataReading8Code[0]);
                });
                paymentContext.partialApproval = param.getPartialApproval();
                paymentContext.requiredESignFlag = param.isRequiredESignFlag();
            });

            //交易
            serviceRequest.paymentRequest = alsoNew(paymentRequest -> {
                paymentRequest.paymentTransaction = alsoNew(paymentTransaction -> {
                    ifNotNullDo(param::getTokenIdentification, (tokenIdentification) -> {
                        paymentTransaction.customerToken = alsoNew((customerToken) -> {
                            customerToken.token = tokenIdentification;
                        });
                    });
                    paymentTransaction.merchantCategoryCode = param.merchantCategoryCode;
                    paymentTransaction.saleReferenceIdentification = param.transactionReference;
                    // The transaction id pairs the current time with the same reference as
                    // saleReferenceIdentification. On the way back, that reference is used only
                    // when saleReferenceIdentification is null.
                    paymentTransaction.transactionIdentification = new TransactionIdentifier1(new Date(), param.transactionReference);
                    // A null transaction type falls back to RESA. For example, null becomes
                    // "RESA", which is then looked up by name in CardPaymentServiceType5Code.
                    String transactionType = NullUtils.nullSafeGet(() -> param.transactionType.name(), TransactionType.RESA.name());
                    paymentTransaction.transactionType = NullUtils.enumGet(transactionType, new CardPaymentServiceType5Code[0]);
                    // The service attribute is fixed at IRES for every request and is not read
                    // back.
                    paymentTransaction.serviceAttribute = CardPaymentServiceType3Code.IRES;
                    paymentTransaction.transactionDetails = alsoNew(transactionDetails -> {
                        // The total amount is wrapped unconditionally, so the transaction details
                        // always carry a totalAmount object.
                        transactionDetails.totalAmount = new ImpliedCurrencyAndAmount(param.totalAmount);
                        transactionDetails.currency = param.currency;
                        transactionDetails.accountType = param.accountType;

                        //明细
                        transactionDetails.detailedAmount = alsoNew(detailedAmount -> {
                            ifNotNullDo(() -> param.gratuity, (gratuity) -> detailedAmount.gratuity = new ImpliedCurrencyAndAmount(gratuity));
                            ifNotNullDo(() -> param.cashBack, (cashBack) -> detailedAmount.cashback = new ImpliedCurrencyAndAmount(cashBack));

                            ifNotNullDo(param::getValueAddedTax, (valueAddedTax -> {
                                // Each tax entry becomes a DetailedAmount4 holding its amount and
                                // label, in list order. Fees are handled the same way below.
                                detailedAmount.valueAddedTax = valueAddedTax.stream().map(tax -> {
                                    return new DetailedAmount4(new ImpliedCurrencyAndAmount(tax.amount), tax.label);
                                }).collect(Collectors.toList());
                            }));

                            ifNotNullDo(param::getFees, (fees -> {
                                detailedAmount.fees = param.getFees().stream().map(tips -> {
                                    return new DetailedAmount4(new ImpliedCurrencyAndAmount(tips.amount), tips.label);
                                }).collect(Collectors.toList());
                            }));
                        });


                        // Sale items are written only when the list is non-empty. An empty list is
                        // therefore not sent and comes back as a null saleItems.
                        if (param.saleItems != null && !param.saleItems.isEmpty()) {
                            transactionDetails.saleItem = param.saleItems.stream()
                                    .map(RetailerSaleItem::toProduct)
                                    .collect(Collectors.toList());
                        }
                    });
                });
            });

            // Index 0 is runInBackground as its String form, 1 and 2 the additional sale data.
            // doWrapper2Param reads indexes 0 to 2 by position, so the order of entries matters.
            serviceRequest.supplementaryData = new ArrayList<>();
            SupplementaryData1 supplementaryData = alsoNew(data -> {
                // On the way back, Boolean.parseBoolean reads this text. Anything other than
                // "true", ignoring case, gives false.
                data.placeAndName = String.valueOf(param.isRunInBackground());
            });
            serviceRequest.supplementaryData.add(supplementaryData);
            addAdditionalSaleData(serviceRequest.supplementaryData, param.getAdditionalSaleData1(), param.getAdditionalSaleData2());
        });
    }

    /**
     * Values read with nullSafeGet become null, or the given default, when any link in the path is
     * missing. Values guarded by ifNotNullDo leave the param's existing value untouched when their
     * source is absent.
     */
    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, PreAuthParam param) {

        param.setCashierIdentification(nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.cashierIdentification));
        param.setAdditionalSaleData(nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.additionalSaleData));
        param.setForceOnlineFlag(nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.forceOnlineFlag));

        param.setPartialApproval(nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.paymentContext.partialApproval));
        // The e-sign flag defaults to false when the payment context or the flag is missing.
        param.setRequiredESignFlag(nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.paymentContext.requiredESignFlag, false));
        ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.paymentContext.cardDataEntryMode, (cardDataEntryMode) -> {
            param.setCardDataEntryMode(NullUtils.enumGet(cardDataEntryMode.name(), new CardDataReadingCode[0]));
        });

        // Only the first destination and the first format of each capability are kept, and an
        // empty list gives null. A capability written with several entries would come back with
        // one.
        ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.poi.capabilities.messageCapabilities, messageCapabilities -> {
            List<MsgDisplayCapabilities> capabilityList = messageCapabilities.stream().map(messageCapability -> {
                MsgDisplayCapabilities displayCapabilities = new MsgDisplayCapabilities();
                displayCapabilities.destination = messageCapability.destination != null && !messageCapability.destination.isEmpty() ? NullUtils.enumGet(messageCapability.destination.get(0).name(), new ReceiptOutputTarget[0]) : null;
                displayCapabilities.availableFormat = messageCapability.availableFormat != null && !messageCapability.availableFormat.isEmpty() ? NullUtils.enumGet(messageCapability.availableFormat.get(0).name(), new MsgCapabilityOutputFormatCode[0]) : null;

                return displayCapabilities;
            }).collect(Collectors.toList());
            param.setReceiptConstruct(capabilityList);
        });


        ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction, paymentTransaction -> {
            param.setTokenIdentification(NullUtils.nullSafeGet(() -> paymentTransaction.customerToken.token));
            // A null sale reference is replaced just below by the reference inside
            // transactionIdentification.
            param.transactionReference = paymentTransaction.saleReferenceIdentification;
            param.merchantCategoryCode = paymentTransaction.merchantCategoryCode;
            if (param.transactionReference == null) {
                param.transactionReference = NullUtils.nullSafeGet(() -> paymentTransaction.transactionIdentification.transactionReference);
            }
            ifNotNullDo(() -> paymentTransaction.transactionType, (transactionType) -> {
                // The message code is mapped back to the SDK TransactionType by constant name.
                param.transactionType = NullUtils.enumGet(transactionType.name(), new TransactionType[0]);
            });
            ifNotNullDo(() -> paymentTransaction.transactionDetails, (transactionDetails -> {
                // Total amount, currency and account type are copied whenever transaction details
                // exist.
                param.totalAmount = transactionDetails.totalAmount.value;
                param.currency = transactionDetails.currency;
                param.accountType = transactionDetails.accountType;
                //item
                if (transactionDetails.saleItem != null && !transactionDetails.saleItem.isEmpty()) {
                    param.saleItems = new ArrayList<>();
                    transactionDetails.saleItem.forEach((saleItem) -> {
                        RetailerSaleItem retailerSaleItem = new RetailerSaleItem.Builder(saleItem).build();
                        param.saleItems.add(retailerSaleItem);
                    });
                }
                //小费
                param.gratuity = nullSafeGet(() -> transactionDetails.detailedAmount.gratuity.value);
                //返现
                param.cashBack = nullSafeGet(() -> transactionDetails.detailedAmount.cashback.value);
                //增值税
                ifNotNullDo(() -> transactionDetails.detailedAmount.valueAddedTax, (valueAddedTax) -> {
                    // Each VAT entry is turned back into a DetailedAmount holding the unwrapped
                    // value and its label. Fees follow the same pattern.
                    param.setValueAddedTax(valueAddedTax.stream().map(tax -> new DetailedAmount(tax.amount.value, tax.label)).collect(Collectors.toList()));
                });
                //费用
                ifNotNullDo(() -> transactionDetails.detailedAmount.fees, (fees) -> {
                    param.setFees(fees.stream().map(tips -> new DetailedAmount(tips.amount.value, tips.label)).collect(Collectors.toList()));
                });

            }));
        });

        //商户
        ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.merchant, (merchant) -> {
            // Both merchant values are read null-safely, so a merchant with no identification
            // gives a null id.
            param.setMerchantIdentification(NullUtils.nullSafeGet(() -> merchant.identification.identification));
            param.setMerchantIdentificationName(NullUtils.nullSafeGet(() -> merchant.commonName));
        });
        //终端设备
        ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.poi, (poi) -> {
            // Only the POI identification is read back here; the capabilities were handled above.
            param.setPoiIdentificationId(NullUtils.nullSafeGet(() -> poi.identification.identification));
        });

        //card
        ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.card, (card) -> {
            // Masked PAN and brand are copied whenever a card block exists. The plain card fields
            // are copied only when plainCardData is present, and otherwise keep their previous
            // param values.
            param.maskedPAN = card.maskedPAN;
            param.setCardBrand(card.cardBrand);
            ifNotNullDo(() -> card.plainCardData, (plainCardData) -> {
                param.cvv2 = plainCardData.cvv2;
                param.track1 = plainCardData.track1;
                param.track2 = plainCardData.track2;
                param.track3 = plainCardData.track3;
                param.expiryDate = plainCardData.expiryDate;
                param.pan = plainCardData.pan;
            });
        });

        //持卡人信息
        ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.cardholder, (cardholder) -> {
            ifNotNullDo(() -> cardholder.billingAddress.addressLine, (addressLine) -> {
                // The write side always stores exactly one address line, so picking any entry
                // recovers it; an empty list leaves param.addressLine unchanged.
                addressLine.stream().findAny().ifPresent(address -> {
                    param.addressLine = address;
                });
            });
            // Postcode and email are read null-safely, so a cardholder with no billing address or
            // identification sets them to null.
            param.postCode = nullSafeGet(() -> cardholder.billingAddress.postCode);
            param.setEmailAddress(NullUtils.nullSafeGet(() -> cardholder.identification.emailAddress));

            ifNotNullDo(() -> cardholder.mobileData, (mobileDataList) -> {
                // Null entries, and entries without sensitive data, are skipped. An entry whose
                // msisdn is null still adds a null number to the list.
                param.setMobilePhone(mobileDataList.stream().filter(mobileData -> mobileData != null && mobileData.sensitiveMobileData != null)
                        .map(mobileData -> {
                            return mobileData.sensitiveMobileData.msisdn;
                        }).collect(Collectors.toList()));
            });
        });

        // Entries are read by position, matching the order doParam2Wrapper writes them. An index
        // past the end, or a null entry, leaves that param field unchanged.
        ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.supplementaryData, (supplementaryData) -> {
            if (supplementaryData.size() > 0 && supplementaryData.get(0) != null) {
                // A null placeAndName parses as false, because Boolean.parseBoolean(null) returns
                // false.
                param.setRunInBackground(nullSafeGet(() -> Boolean.parseBoolean(supplementaryData.get(0).placeAndName), false));
            }
            if (supplementaryData.size() > 1 && supplementaryData.get(1) != null) {
                param.setAdditionalSaleData1(nullSafeGet(() -> supplementaryData.get(1).placeAndName));
            }
            if (supplementaryData.size() > 2 && supplementaryData.get(2) != null) {
                param.setAdditionalSaleData2(nullSafeGet(() -> supplementaryData.get(2).placeAndName));
            }
        });
    }


}
