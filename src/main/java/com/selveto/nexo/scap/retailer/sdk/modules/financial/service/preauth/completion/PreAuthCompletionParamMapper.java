/*
 * Translates a pre-authorisation completion parameter object into the service request of a message
 * document, and reads the same fields back out again. doParam2Wrapper fills the request's
 * environment (merchant, POI, card, cardholder and receipt capabilities), its sale and payment
 * contexts, the payment transaction with its amounts and original transaction, and a positional
 * supplementary data list. doWrapper2Param walks the same paths in reverse and reads each nested
 * field through NullUtils helpers. Enum values cross between the SDK and message code sets by
 * constant name, so matching constants must share names. Both methods depend on the same layout
 * for supplementary data, where an entry's meaning depends only on its position in the list.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.preauth.completion;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs.PaymentRequest2;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount15;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount4;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction100;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction102;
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
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.OutputFormat1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService2Code;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.CardDataReadingCode;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.MsgCapabilityOutputFormatCode;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.MsgDisplayCapabilities;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Pre completion parameter mapper
 *
 */
public class PreAuthCompletionParamMapper extends BaseParamMapper<PreAuthCompletionParam> {
    /**
     * Writes into the service request the wrapper already holds rather than building a new one.
     * serviceRequest.context is dereferenced directly when the sale and payment contexts are
     * assigned, so the wrapper must arrive with its context object in place or that assignment
     * throws a NullPointerException. The sale context, payment context, payment request and
     * supplementary data are replaced wholesale on each call, so any earlier values in those
     * blocks are discarded.
     */
    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, PreAuthCompletionParam param) {
        ScopeFunctions.also(wrapper.saleToPOIServiceRequest.serviceRequest,serviceRequest -> {
            // The service content code is fixed to FSPQ for every completion, whatever the param
            // holds.
            serviceRequest.serviceContent = RetailerService2Code.FSPQ;
            ScopeFunctions.also(serviceRequest.environment,environment -> {
                // The merchant block is written only when a merchant identification is present. A
                // merchant name given without an identification is not carried into the message.
                NullUtils.ifNotNullDo(() -> param.getMerchantIdentification(),merchantIdentification-> {
                    environment.merchant = ScopeFunctions.alsoNew(merchant -> {
                        merchant.identification = new GenericIdentification32(merchantIdentification);
                        merchant.commonName = param.getMerchantIdentificationName();
                    }, new Organisation32[0]);
                });
                // A POI built here carries only the identification. The receipt-capability step
                // further down adds to this same object, so that step has to run after this one.
                NullUtils.ifNotNullDo(() -> param.getPoiIdentificationId(),poiIdentificationId-> {
                    environment.poi = ScopeFunctions.alsoNew(poi-> {
                        poi.identification  = new GenericIdentification177(poiIdentificationId);
                    }, new PointOfInteraction10[0]);
                });
                // The card block is created on every call, so the message carries a card element
                // even when the brand is null.
                environment.card = ScopeFunctions.alsoNew(card -> {
                    card.cardBrand = param.getCardBrand();
                }, new PaymentCard30[0]);
                // Any one of post code, address line, mobile phone list or email address is enough
                // to create the whole cardholder block. For example, with only an email address
                // set, the cardholder still gets a billing address whose post code is null and
                // whose address line list holds a single empty string.
                if (isStrNotEmpty(param.postCode) || isStrNotEmpty(param.addressLine) || param.getMobilePhone() != null || param.getEmailAddress() != null) {
                    environment.cardholder = ScopeFunctions.alsoNew(cardholder -> {
                        cardholder.billingAddress = ScopeFunctions.alsoNew(billingAddress -> {
                            billingAddress.postCode = param.postCode;
                            // A non-empty address line becomes an immutable one-element list.
                            // Otherwise a mutable list holding one empty string is used, so
                            // addressLine is never null or empty once the cardholder block exists.
                            if (param.addressLine != null && !param.addressLine.equals("")) {
                                billingAddress.addressLine = Collections.singletonList(param.addressLine);
                            } else {
                                billingAddress.addressLine = new ArrayList<>();
                                billingAddress.addressLine.add("");
                            }
                        }, new PostalAddress22[0]);
                        // Each phone number in the list becomes its own mobile data entry holding
                        // that number as the MSISDN, in list order. An empty list yields an empty
                        // mobileData list rather than none.
                        NullUtils.ifNotNullDo(() -> param.getMobilePhone(),mobilePhoneList-> {
                            cardholder.mobileData = new ArrayList<>();
                            mobilePhoneList.forEach(mobilePhone -> {
                                MobileData2 mobileData2 = new MobileData2();
                                SensitiveMobileData1 sensitiveMobileData = ScopeFunctions.alsoNew(sensitiveData -> {
                                    sensitiveData.msisdn = mobilePhone;
                                }, new SensitiveMobileData1[0]);
                                mobileData2.sensitiveMobileData = sensitiveMobileData;
                                cardholder.mobileData.add(mobileData2);
                            });
                        });
                        NullUtils.ifNotNullDo(() -> param.getEmailAddress(),emailAddress-> {
                            cardholder.identification = ScopeFunctions.alsoNew(identification-> {
                                identification.emailAddress = emailAddress;
                            }, new PersonIdentification15[0]);
                        });
                    }, new Cardholder16[0]);
                }
                // Receipt capabilities are set on the POI's capabilities field, replacing whatever
                // capabilities object was there before.
                NullUtils.ifNotNullDo(() -> param.getReceiptConstruct(),receiptConstruct-> {
                    // keep an identification already set on the POI
                    if (environment.poi == null) {
                        environment.poi = new PointOfInteraction10();
                    }
                    environment.poi.capabilities = ScopeFunctions.alsoNew(capabilities-> {
                        // Each receipt construct entry maps to exactly one display capability, and
                        // list order is kept.
                        capabilities.messageCapabilities = receiptConstruct
                                .stream()
                                .map(displayCapabilities-> {
                                    DisplayCapabilities4 capabilities4 = ScopeFunctions.alsoNew(target -> {
                                        // Each source capability holds a single destination, which
                                        // is wrapped here in a one-element list. The value is
                                        // converted by constant name into ReceiptOutputTarget, and
                                        // a null destination leaves the list null instead of
                                        // empty.
                                        target.destination =  displayCapabilities.destination != null ? Stream.of(displayCapabilities.destination)
                                                .map(destination->{
                                                    return NullUtils.enumGet(destination.name(), new ReceiptOutputTarget[0]);
                                                }).collect(Collectors.toList()) :null;

                                        // The available format is handled the same way, converted
                                        // by constant name into OutputFormat1Code and left null
                                        // when absent.
                                        target.availableFormat = displayCapabilities.availableFormat != null ? Stream.of(displayCapabilities.availableFormat)
                                                .map(format->{
                                                    return NullUtils.enumGet(format.name(),new OutputFormat1Code[0]);
                                                }).collect(Collectors.toList()):null;
                                    },new DisplayCapabilities4[0]);
                                    return capabilities4;
                                }).collect(Collectors.toList());
                    },new PointOfInteractionCapabilities9[0]);
                });
            });
            // Sale context fields are copied as they are, nulls included, into a fresh sale
            // context.
            serviceRequest.context.saleContext = ScopeFunctions.alsoNew(saleContext -> {
                saleContext.cashierIdentification = param.getCashierIdentification();
                saleContext.invoiceNumber = param.getInvoiceNumber();
                saleContext.additionalSaleData = param.getAdditionalSaleData();
                saleContext.forceOnlineFlag = param.getForceOnlineFlag();
            }, new SaleContext4[0]);
            serviceRequest.context.paymentContext = ScopeFunctions.alsoNew(paymentContext -> {
                // Entry mode crosses from the SDK code set into CardDataReading8Code by constant
                // name, and stays unset when the param has none.
                NullUtils.ifNotNullDo(() -> param.getCardDataEntryMode(),cardDataEntryMode -> {
                    paymentContext.cardDataEntryMode = NullUtils.enumGet(cardDataEntryMode.name(), new CardDataReading8Code[0]);
                });
                paymentContext.partialApproval = param.getPartialApproval();
                // doWrapper2Param reads this flag back with false as the default when the payment
                // context lacks it.
                paymentContext.requiredESignFlag = param.isRequiredESignFlag();
            }, new PaymentContext27[0]);
            serviceRequest.paymentRequest = ScopeFunctions.alsoNew(paymentRequest-> {
                paymentRequest.paymentTransaction = ScopeFunctions.alsoNew(paymentTransaction-> {
                    NullUtils.ifNotNullDo(()-> param.getTokenIdentification(),tokenIdentification->{
                        paymentTransaction.customerToken = ScopeFunctions.alsoNew(customerToken->{
                            customerToken.token = tokenIdentification;
                        },new CardPaymentToken5[0]);
                    });
                    // The same transaction reference is written both as the sale reference and
                    // inside the transaction identifier. That identifier is stamped with the
                    // current time, so two mappings of one param carry different timestamps.
                    paymentTransaction.saleReferenceIdentification = param.transactionReference;
                    paymentTransaction.transactionIdentification = new TransactionIdentifier1(new Date(), param.transactionReference);
                    // A null transaction type falls back to RESA. The chosen name is then looked
                    // up in CardPaymentServiceType5Code, so each TransactionType constant used
                    // here needs a constant of the same name there.
                    String transactionTypeStr = NullUtils.nullSafeGet(() -> param.transactionType.name(), TransactionType.RESA.name());
                    paymentTransaction.transactionType = NullUtils.enumGet(transactionTypeStr, new CardPaymentServiceType5Code[0]);
                    // The service attribute is always PRES, whatever the transaction type.
                    paymentTransaction.serviceAttribute = CardPaymentServiceType3Code.PRES;
                    paymentTransaction.transactionDetails = ScopeFunctions.alsoNew(transactionDetails->{
                        // doWrapper2Param reads totalAmount.value back without a null guard, so
                        // the total amount needs to be set for the mapping to survive a round
                        // trip.
                        transactionDetails.totalAmount = new ImpliedCurrencyAndAmount(param.totalAmount);
                        transactionDetails.currency = param.currency;
                        transactionDetails.accountType = param.accountType;
                        transactionDetails.detailedAmount = ScopeFunctions.alsoNew(detailedAmount-> {
                            // Gratuity is wrapped only when present; otherwise the detailed
                            // amount's gratuity is left unset.
                            if(param.gratuity != null){
                                detailedAmount.gratuity = new ImpliedCurrencyAndAmount(param.gratuity);
                            }
                            // Each tax line becomes a DetailedAmount4 that pairs its wrapped
                            // amount with its label, in list order. Fees in the next step follow
                            // the same pattern.
                            NullUtils.ifNotNullDo(() -> param.getValueAddedTax(),valueAddedTax-> {
                                detailedAmount.valueAddedTax = valueAddedTax.stream()
                                        .map(tax->{
                                            return new DetailedAmount4(new ImpliedCurrencyAndAmount(tax.amount), tax.label);
                                        }).collect(Collectors.toList());
                            });
                            NullUtils.ifNotNullDo(() -> param.getFees(),fees-> {
                                detailedAmount.fees = fees.stream()
                                        .map(fee->{
                                            return new DetailedAmount4(new ImpliedCurrencyAndAmount(fee.amount), fee.label);
                                        }).collect(Collectors.toList());
                            });
                        },new DetailedAmount15[0]);
                    },new CardPaymentTransactionDetails48[0]);
                    // The original transaction block is built on every call, even when every
                    // original-transaction field in the param is null.
                    paymentTransaction.originalTransaction = ScopeFunctions.alsoNew(originalTransaction->{
                        originalTransaction.saleReferenceIdentification = param.orgTransactionReference;
                        NullUtils.ifNotNullDo(()->param.orgTransactionDateTime,orgDateTime-> {
                            // The identifier is built only when the original date-time is known,
                            // and it pairs that date with the original POI transaction
                            // identification. doWrapper2Param splits them back into
                            // orgTransactionDateTime and orgPoiTransactionIdentification from this
                            // one object.
                            originalTransaction.transactionIdentification = new TransactionIdentifier1(param.orgTransactionDateTime,param.orgPoiTransactionIdentification);
                        });
                        // The POI identification wrapper is built even when orgPoiIdentification
                        // is null.
                        originalTransaction.poiIdentification = new GenericIdentification32(param.orgPoiIdentification);
                        originalTransaction.issuerReferenceData = NullUtils.nullSafeGet(() -> param.orgIssuerReferenceData);
                        originalTransaction.authorisationCode = NullUtils.nullSafeGet(() -> param.orgAuthorisationCode);
                        originalTransaction.authorisationId = NullUtils.nullSafeGet(() -> param.orgAuthorisationIdentification);
                    },new CardPaymentTransaction102[0]);
                }, new CardPaymentTransaction100[0]);
            }, new PaymentRequest2[0]);
            // The list is replaced, not appended to: the run-in-background flag at index 0 and the
            // additional sale data at indices 1 and 2, where doWrapper2Param reads them, so entry
            // positions must stay in step with that method.
            serviceRequest.supplementaryData = new ArrayList<>();
            // first supplementary data entry carries the run-in-background flag
            SupplementaryData1 supplementaryData = ScopeFunctions.alsoNew(data-> {
                // The boolean is stored as its text, "true" or "false", in placeAndName.
                // doWrapper2Param turns it back with Boolean.parseBoolean, which yields false for
                // any text other than "true" in any letter case, and also for null.
                data.placeAndName =String.valueOf(param.isRunInBackground());
            }, new SupplementaryData1[0]);
            serviceRequest.supplementaryData.add(supplementaryData);
            // This has to follow the flag entry, so that the two additional sale data entries land
            // after index 0.
            addAdditionalSaleData(serviceRequest.supplementaryData, param.getAdditionalSaleData1(), param.getAdditionalSaleData2());
        });
    }

    /**
     * Fills the param from a received wrapper, the reverse of doParam2Wrapper. Nested paths are
     * read through suppliers handed to NullUtils rather than being dereferenced directly in this
     * method.
     */
    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, PreAuthCompletionParam param) {
        // The exchange identification comes from the message header, which doParam2Wrapper does
        // not write.
        param.setExchangeIdentification(NullUtils.nullSafeGet(()->wrapper.getHeader().exchangeIdentification));
        param.setAdditionalSaleData(NullUtils.nullSafeGet(()-> wrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.additionalSaleData));
        // The eSign flag defaults to false when any link of the path is missing.
        param.setRequiredESignFlag(NullUtils.nullSafeGet(()-> wrapper.saleToPOIServiceRequest.serviceRequest.context.paymentContext.requiredESignFlag,false));
        param.setForceOnlineFlag(NullUtils.nullSafeGet(()->wrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.forceOnlineFlag));
        param.setPartialApproval(NullUtils.nullSafeGet(()->wrapper.saleToPOIServiceRequest.serviceRequest.context.paymentContext.partialApproval));
        // Entry mode is converted back by constant name into the SDK's CardDataReadingCode, and is
        // left unset when the message has none.
        NullUtils.ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.paymentContext.cardDataEntryMode, cardDataEntryMode -> {
            param.setCardDataEntryMode(NullUtils.enumGet(cardDataEntryMode.name(), new CardDataReadingCode[0]));
        });
        // Only the first destination and the first available format of each message capability are
        // kept, mirroring the one-element lists doParam2Wrapper writes. A null or empty list maps
        // to null, so a capability with two destinations comes back with only the first.
        NullUtils.ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.poi.capabilities.messageCapabilities, messageCapabilities -> {
            List<MsgDisplayCapabilities> capabilityList = messageCapabilities.stream().map(messageCapability -> {
                MsgDisplayCapabilities displayCapabilities = new MsgDisplayCapabilities();
                displayCapabilities.destination = (messageCapability.destination != null && !messageCapability.destination.isEmpty()) ? NullUtils.enumGet(messageCapability.destination.get(0).name(), new ReceiptOutputTarget[0]) : null;
                displayCapabilities.availableFormat = (messageCapability.availableFormat != null && !messageCapability.availableFormat.isEmpty()) ? NullUtils.enumGet(messageCapability.availableFormat.get(0).name(), new MsgCapabilityOutputFormatCode[0]) : null;
                return displayCapabilities;
            }).collect(Collectors.toList());
            param.setReceiptConstruct(capabilityList);
        });
        // The card brand is copied only when a card block exists; doParam2Wrapper always writes
        // one.
        NullUtils.ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.card, card -> {
            param.setCardBrand(card.cardBrand);
        });
        NullUtils.ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.merchant, merchant -> {
            // Merchant identification and name are read separately, so either one can be present
            // without the other.
            param.setMerchantIdentification(NullUtils.nullSafeGet(() -> merchant.identification.identification));
            param.setMerchantIdentificationName(NullUtils.nullSafeGet(() -> merchant.commonName));
        });
        NullUtils.ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.poi, poi -> {
            // POI identification is read from the same POI object that may also carry the receipt
            // capabilities read above.
            param.setPoiIdentificationId(NullUtils.nullSafeGet(() -> poi.identification.identification));
        });
        // invoiceNumber is assigned to the field directly, while the neighbouring values go
        // through setters.
        param.invoiceNumber = NullUtils.nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.invoiceNumber);
        param.setCashierIdentification(NullUtils.nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.cashierIdentification));
        NullUtils.ifNotNullDo(() ->wrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction,paymentTransaction->{
            param.setTokenIdentification(NullUtils.nullSafeGet(()-> paymentTransaction.customerToken.token));
            param.transactionReference = paymentTransaction.saleReferenceIdentification;
            param.transactionReference = NullUtils.nullSafeGet(()-> paymentTransaction.transactionIdentification.transactionReference);
            // A missing transaction type reads back as RESA, the same default doParam2Wrapper
            // applies, and the name is then looked up in TransactionType.
            String transactionTypeStr = NullUtils.nullSafeGet(() -> paymentTransaction.transactionType.name(), TransactionType.RESA.name());
            param.transactionType = NullUtils.enumGet(transactionTypeStr, new TransactionType[0]);
            NullUtils.ifNotNullDo(()-> paymentTransaction.transactionDetails,transactionDetails-> {
                // totalAmount is dereferenced without a guard, so a transaction details block that
                // lacks a total amount makes this line throw.
                param.totalAmount = transactionDetails.totalAmount.value;
                param.currency=transactionDetails.currency;
                // Gratuity is read through the full path, so a missing detailed amount or gratuity
                // leaves it null.
                param.gratuity = NullUtils.nullSafeGet(() -> transactionDetails.detailedAmount.gratuity.value);
                NullUtils.ifNotNullDo(()->transactionDetails.detailedAmount.valueAddedTax,valueAddedTax->{
                    param.setValueAddedTax(valueAddedTax.stream()
                            .map(tax->{
                                // Each tax entry, like each fee entry below, needs a non-null
                                // amount, because amount.value is read directly inside the stream.
                                return new DetailedAmount(tax.amount.value, tax.label);
                            }).collect(Collectors.toList()));
                });
                NullUtils.ifNotNullDo(()->transactionDetails.detailedAmount.fees,fees->{
                    param.setFees(fees.stream()
                            .map(fee->{
                                return new DetailedAmount(fee.amount.value, fee.label);
                            }).collect(Collectors.toList()));
                });
            });
            NullUtils.ifNotNullDo(()-> paymentTransaction.originalTransaction,originalTransaction->{
                param.orgTransactionReference = NullUtils.nullSafeGet(() -> originalTransaction.saleReferenceIdentification);
                // The original date-time and, further down, the original POI transaction
                // identification both come from the single transaction identifier that
                // doParam2Wrapper builds from those two param fields.
                param.orgTransactionDateTime = NullUtils.nullSafeGet(() -> originalTransaction.transactionIdentification.transactionDateTime.date);
                param.orgPoiIdentification = NullUtils.nullSafeGet(() -> originalTransaction.poiIdentification.identification);

                param.orgIssuerReferenceData = NullUtils.nullSafeGet(()-> originalTransaction.issuerReferenceData);
                param.orgAuthorisationCode = NullUtils.nullSafeGet(()-> originalTransaction.authorisationCode);
                param.orgAuthorisationIdentification = NullUtils.nullSafeGet(()-> originalTransaction.authorisationId);
                param.orgPoiTransactionIdentification = NullUtils.nullSafeGet(()-> originalTransaction.transactionIdentification.transactionReference);
            });
        });
        // Each position is checked for size and null on its own, so a shorter list sets only the
        // fields it reaches. For example, a two-entry list sets the background flag and additional
        // sale data 1, and leaves additional sale data 2 as it was.
        NullUtils.ifNotNullDo(()-> wrapper.saleToPOIServiceRequest.serviceRequest.supplementaryData,supplementaryData->{
            // entries: run-in-background flag, additional sale data 1, additional sale data 2
            if(supplementaryData.size() > 0 && supplementaryData.get(0) != null)
                param.setRunInBackground(NullUtils.nullSafeGet(()->Boolean.parseBoolean(supplementaryData.get(0).placeAndName),false));
            if(supplementaryData.size() > 1 && supplementaryData.get(1) != null)
                param.setAdditionalSaleData1(NullUtils.nullSafeGet(()->supplementaryData.get(1).placeAndName));
            if(supplementaryData.size() > 2 && supplementaryData.get(2) != null)
                param.setAdditionalSaleData2(NullUtils.nullSafeGet(()->supplementaryData.get(2).placeAndName));
        });
    }
}
