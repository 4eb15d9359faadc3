/*
 * Maps an authorisation adjustment between its parameter object and the request document wrapper,
 * in both directions. doParam2Wrapper fills the wrapper's existing service request in order:
 * environment (merchant, POI, receipt capabilities), then sale and payment context, then the
 * payment transaction with its original-transaction and amount blocks, and last the supplementary
 * data. doWrapper2Param walks the same paths back, copying only parts that are present and
 * applying defaults for a missing e-sign flag, background flag and original date. Enum values
 * cross between the SDK's code sets and the message code sets by their constant names. Both
 * directions rely on the same fixed positions in the supplementary data list.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.authadjustment;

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
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.Organisation32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.PointOfInteraction10;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic9.DisplayCapabilities4;
import com.selveto.nexo.scap.casp.msgdef.message.components.token.CardPaymentToken5;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.OutputFormat1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService2Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.MsgCapabilityOutputFormatCode;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.MsgDisplayCapabilities;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Stream;

import static com.selveto.nexo.base.utils.NullUtils.enumGet;
import static com.selveto.nexo.base.utils.NullUtils.ifNotNullDo;
import static com.selveto.nexo.base.utils.NullUtils.nullSafeGet;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.also;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.alsoNew;
import static java.util.stream.Collectors.toList;

/**
 * Stateless apart from what the base mapper holds; each call works only on the wrapper and param
 * passed in.
 */
public class AuthAdjustmentParamMapper extends BaseParamMapper<AuthAdjustmentParam> {
    /**
     * Writes param into the service request already inside documentWrapper instead of creating a
     * new request. Any context, payment request and supplementary data already there are
     * overwritten.
     */
    @Override
    protected void doParam2Wrapper(DocumentWrapper documentWrapper, AuthAdjustmentParam param) throws MapperException {
        // The service request must already exist. Its context is also dereferenced directly
        // further down, so it must be non-null before this runs.
        also(documentWrapper.saleToPOIServiceRequest.serviceRequest, serviceRequest -> {
                    serviceRequest.serviceContent = RetailerService2Code.FSPQ;
                    also(serviceRequest.environment, environment -> {
                        // Merchant data is written only when a merchant identification is present.
                        // The common name is then copied even if it is null.
                        ifNotNullDo(
                                () ->param.getMerchantIdentification(),
                                (merchantIdentification) -> {
                                    environment.merchant = alsoNew(merchant -> {
                                        merchant.identification = new GenericIdentification32(merchantIdentification);
                                        merchant.commonName = param.getMerchantIdentificationName();
                                    }, new Organisation32[0]);
                                }
                        );
                        // Replaces any POI already in the environment with a new one that carries
                        // only the identification.
                        ifNotNullDo(
                                () ->param.getPoiIdentificationId(),
                                (poiIdentificationId) -> {
                                    environment.poi = alsoNew(poi -> {
                                        poi.identification = new GenericIdentification177(poiIdentificationId);
                                    }, new PointOfInteraction10[0]);
                                }
                        );
                        // This block must run after the POI identification block above. In the
                        // reverse order, that block would replace the POI object and the
                        // capabilities set here would be lost.
                        ifNotNullDo(
                                () ->param.getReceiptConstruct(),
                                (receiptConstruct) -> {
                                    // keep the POI identification set above
                                    if (environment.poi == null) {
                                        environment.poi = alsoNew(poi -> {
                                        }, new PointOfInteraction10[0]);
                                    }
                                    also(environment.poi, poi -> {
                                        poi.capabilities = alsoNew(capabilities -> {
                                            // Produces one display capability entry for each entry
                                            // in the receipt construct, keeping the same order.
                                            capabilities.messageCapabilities = receiptConstruct.stream()
                                                    .map(displayCapabilities -> {
                                                        return alsoNew(target -> {
                                                            // The single destination becomes a one-element list,
                                                            // converted to the message code by constant name; a
                                                            // null destination stays null rather than becoming
                                                            // an empty list.
                                                            target.destination = displayCapabilities.destination != null ?
                                                                    Stream.of(displayCapabilities.destination).map(destination ->{
                                                                        return enumGet(destination.name(), new ReceiptOutputTarget[0]);
                                                                    }).collect(toList()) : null;
                                                            // The format is handled the same way: the SDK format
                                                            // code is converted to OutputFormat1Code by matching
                                                            // the constant name.
                                                            target.availableFormat = displayCapabilities.availableFormat != null ?
                                                                    Stream.of(displayCapabilities.availableFormat).map(format ->{
                                                                        return enumGet(format.name(), new OutputFormat1Code[0]);
                                                                    }).collect(toList()) : null;
                                                        }, new DisplayCapabilities4[0]);
                                                    })
                                                    .collect(toList());
                                        }, new PointOfInteractionCapabilities9[0]);
                                    });
                                });
                    });
                    // Replaces any existing sale context; cashier and invoice number are copied
                    // even when null.
                    serviceRequest.context.saleContext = alsoNew(saleContext -> {
                        saleContext.cashierIdentification = param.getCashierIdentification();
                        saleContext.invoiceNumber = param.getInvoiceNumber();
                    }, new SaleContext4[0]);
                    serviceRequest.context.paymentContext = alsoNew(paymentContext -> {
                        paymentContext.requiredESignFlag = param.isRequiredESignFlag();
                    }, new PaymentContext27[0]);
                    serviceRequest.paymentRequest = alsoNew(paymentRequest -> {
                        paymentRequest.paymentTransaction = alsoNew(paymentTransaction -> {
                            // The token is wrapped even when the param has none, so the
                            // transaction always carries a customer token object.
                            paymentTransaction.customerToken = alsoNew(customerToken -> {
                                customerToken.token = param.getTokenIdentification();
                            }, new CardPaymentToken5[0]);
                            paymentTransaction.serviceAttribute = CardPaymentServiceType3Code.URES;
                            // The same reference fills both the sale reference and the new
                            // transaction identifier. The read side takes the sale reference first
                            // and uses the identifier's reference only when the first is null.
                            paymentTransaction.saleReferenceIdentification = param.transactionReference;
                            // The new transaction is stamped with the current time at mapping, not
                            // with any time taken from the param.
                            paymentTransaction.transactionIdentification = new TransactionIdentifier1(new Date(), param.transactionReference);
                            // A set type is converted by its name; for example, a param type named
                            // CRDP becomes the CardPaymentServiceType5Code constant of that name.
                            // A null type uses CRDP's name as the fallback.
                            paymentTransaction.transactionType = enumGet(nullSafeGet(() -> param.getTransactionType().name(), TransactionType.CRDP.name()), new CardPaymentServiceType5Code[0]);

                            paymentTransaction.originalTransaction = alsoNew(originalTransaction -> {
                                // The original transaction identifier is written only when the
                                // original date is known, because the identifier needs both the
                                // date and the original reference.
                                ifNotNullDo(
                                        () ->param.orgTransactionDateTime,
                                        (orgTransactionDateTime) -> {
                                            originalTransaction.transactionIdentification = new TransactionIdentifier1(param.orgTransactionDateTime, param.orgTransactionReference);
                                        }
                                );
                                // The original POI identification is wrapped even when null. The
                                // other original fields are copied unchanged.
                                originalTransaction.poiIdentification = new GenericIdentification32(param.orgPoiIdentification);
                                originalTransaction.issuerReferenceData = param.orgIssuerReferenceData;
                                originalTransaction.authorisationCode = param.orgAuthorisationCode;
                                originalTransaction.authorisationId = param.orgAuthorisationIdentification;
                            }, new CardPaymentTransaction102[0]);

                            paymentTransaction.transactionDetails = alsoNew(transactionDetails -> {
                                // The total amount string is wrapped as given, and currency,
                                // account type and qualifier are copied without checks.
                                transactionDetails.totalAmount = new ImpliedCurrencyAndAmount(param.totalAmount);
                                transactionDetails.currency = param.currency;
                                transactionDetails.accountType = param.accountType;
                                transactionDetails.amountQualifier = param.amountQualifier;



                                // Tax and fee lists are converted only when present. Gratuity is
                                // always written, even when its value is null.
                                transactionDetails.detailedAmount = alsoNew(detailedAmount -> {
                                    ifNotNullDo(
                                            () ->param.getValueAddedTax(),
                                            (valueAddedTax) -> {
                                                // Each VAT entry becomes a DetailedAmount4 with the
                                                // same amount text and label, keeping the list
                                                // order.
                                                detailedAmount.valueAddedTax = valueAddedTax.stream().map(
                                                        tax -> new DetailedAmount4(new ImpliedCurrencyAndAmount(tax.amount), tax.label)
                                                ).collect(toList());
                                            }
                                    );
                                    ifNotNullDo(
                                            () ->param.getFees(),
                                            (fees) -> {
                                                // Fees are mapped the same way as VAT, one
                                                // DetailedAmount4 per entry.
                                                detailedAmount.fees = param.getFees().stream().map(
                                                        tips -> new DetailedAmount4(new ImpliedCurrencyAndAmount(tips.amount), tips.label)
                                                ).collect(toList());
                                            }
                                    );

                                    detailedAmount.gratuity = new ImpliedCurrencyAndAmount(param.gratuity);
                                }, new DetailedAmount15[0]);

                            }, new CardPaymentTransactionDetails48[0]);

                        }, new CardPaymentTransaction100[0]);

                    }, new PaymentRequest2[0]);

                    // Any existing supplementary data is replaced. Index 0 carries
                    // runInBackground as the text "true" or "false". The read side expects this
                    // position, and reads indexes 1 and 2 as additional sale data.
                    serviceRequest.supplementaryData = new ArrayList<>();
                    // Written before the additional sale data so that the run-in-background text
                    // takes index 0.
                    SupplementaryData1 supplementaryData = alsoNew(
                            data -> data.placeAndName = String.valueOf(param.isRunInBackground()),
                            new SupplementaryData1[0]
                    );
                    serviceRequest.supplementaryData.add(supplementaryData);
                    // Appends after index 0; the read side below takes indexes 1 and 2 as
                    // additional sale data 1 and 2.
                    addAdditionalSaleData(serviceRequest.supplementaryData, param.getAdditionalSaleData1(), param.getAdditionalSaleData2());

                }
        );
    }

    /**
     * Fills param only from the parts of the request that are present and leaves its other fields
     * untouched. Fields such as the invoice number and the original POI identification are not
     * read back here.
     */
    @Override
    protected void doWrapper2Param(DocumentWrapper documentWrapper, AuthAdjustmentParam param) throws MapperException {
        // All transaction-level fields below are read only when the payment transaction is found.
        ifNotNullDo(
                () -> documentWrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction,
                (paymentTransaction)->{

                    param.setTokenIdentification(nullSafeGet(() ->paymentTransaction.customerToken.token));
                    param.transactionReference = paymentTransaction.saleReferenceIdentification;
                    ifNotNullDo(
                            () -> paymentTransaction.transactionType,
                            (transactionType) -> {
                                // Converts the message code to the SDK's TransactionType by
                                // constant name, the reverse of the write side.
                                param.transactionType = enumGet(transactionType.name(), new TransactionType[0]);
                            }
                    );
                    // Fallback for requests that carry no sale reference; it uses the reference
                    // inside the new transaction identifier instead.
                    if(param.transactionReference == null){
                        param.transactionReference = nullSafeGet(() -> paymentTransaction.transactionIdentification.transactionReference);
                    }
                    // A missing context, payment context or flag reads as false.
                    param.setRequiredESignFlag(nullSafeGet(
                            () -> documentWrapper.saleToPOIServiceRequest.serviceRequest.context.paymentContext.requiredESignFlag,
                            false
                    ));
                    ifNotNullDo(() -> paymentTransaction.transactionDetails,
                            (transactionDetails) -> {
                                param.setTokenIdentification(nullSafeGet(() ->paymentTransaction.customerToken.token));
                                // Copies the total amount text back unchanged; currency, account
                                // type and qualifier come across as they are.
                                param.totalAmount = transactionDetails.totalAmount.value;
                                param.currency = transactionDetails.currency;
                                param.accountType = transactionDetails.accountType;
                                param.amountQualifier = transactionDetails.amountQualifier;

                                ifNotNullDo(
                                        () -> transactionDetails.detailedAmount,
                                        (detailedAmount) -> {
                                            // Gratuity becomes null when the detailed amount has
                                            // none.
                                            param.gratuity = nullSafeGet(
                                                    () -> detailedAmount.gratuity.value
                                            );

                                            ifNotNullDo(
                                                    () -> detailedAmount.valueAddedTax,
                                                    (valueAddedTax) -> {
                                                        // Each VAT entry becomes a DetailedAmount with the
                                                        // same amount text and label, undoing the conversion
                                                        // on the write side.
                                                        param.setValueAddedTax(valueAddedTax.stream().map(
                                                                tax -> new DetailedAmount(tax.amount.value, tax.label)
                                                        ).collect(toList()));
                                                    }
                                            );
                                            ifNotNullDo(
                                                    () -> detailedAmount.fees,
                                                    (fees) -> {
                                                        param.setFees(fees.stream().map(
                                                                tips -> new DetailedAmount(tips.amount.value, tips.label)
                                                        ).collect(toList()));
                                                    }
                                            );
                                        });
                            });

                    // Original transaction fields are read only when the original transaction
                    // block exists.
                    ifNotNullDo(
                            ()-> paymentTransaction.originalTransaction,
                            (originalTransaction) -> {
                                param.orgTransactionReference = nullSafeGet(
                                        () -> originalTransaction.transactionIdentification.transactionReference
                                );
                                param.orgIssuerReferenceData = nullSafeGet(
                                        () -> originalTransaction.issuerReferenceData
                                );
                                param.orgAuthorisationCode = originalTransaction.authorisationCode;
                                param.orgAuthorisationIdentification = originalTransaction.authorisationId;
                                // When the request carries no original date, the current time is
                                // used. So a param written without orgTransactionDateTime reads
                                // back with a date set.
                                param.orgTransactionDateTime = nullSafeGet(
                                        () -> originalTransaction.transactionIdentification.transactionDateTime.date,
                                        new Date()
                                );
                            }
                    );

                }
        );

        // Merchant data is set only when a merchant is present; a missing identification or name
        // becomes null.
        ifNotNullDo(
                () -> documentWrapper.saleToPOIServiceRequest.serviceRequest.environment.merchant,
                (merchant) -> {
                    param.setMerchantIdentification(nullSafeGet(
                            () -> merchant.identification.identification
                    ));

                    param.setMerchantIdentificationName(nullSafeGet(
                            () -> merchant.commonName
                    ));
                }
        );

        ifNotNullDo(
                () -> documentWrapper.saleToPOIServiceRequest.serviceRequest.environment.poi,
                (poi)->{
                    param.setPoiIdentificationId(nullSafeGet(
                            ()->poi.identification.identification
                    ));
                }
        );

        // Only the first destination and first format of each message capability are kept. For
        // example, destinations [a, b] read back as a alone, which matches the one-element lists
        // the write side produces.
        ifNotNullDo(
                () -> documentWrapper.saleToPOIServiceRequest.serviceRequest.environment.poi.capabilities.messageCapabilities,
                (messageCapabilities)-> {
                    List<MsgDisplayCapabilities> capabilityList = messageCapabilities.stream().map(
                            messageCapability -> {
                                MsgDisplayCapabilities displayCapabilities = new MsgDisplayCapabilities();
                                displayCapabilities.destination = messageCapability.destination != null &&
                                        !messageCapability.destination.isEmpty() ? enumGet(messageCapability.destination.get(0).name(), new ReceiptOutputTarget[0]) : null;
                                displayCapabilities.availableFormat = messageCapability.availableFormat != null
                                        && !messageCapability.availableFormat.isEmpty() ? enumGet(messageCapability.availableFormat.get(0).name(), new MsgCapabilityOutputFormatCode[0]) : null;
                                return displayCapabilities;
                            }
                    ).collect(toList());
                    param.setReceiptConstruct(capabilityList);
                }
        );

        ifNotNullDo(
                () -> documentWrapper.saleToPOIServiceRequest.serviceRequest.supplementaryData,
                (supplementaryData)-> {
                    // Index 0 is parsed with Boolean.parseBoolean, so "true" in any letter case
                    // gives true, and any other text gives false.
                    if (supplementaryData.size() > 0 && supplementaryData.get(0) != null) {
                        param.setRunInBackground(nullSafeGet(
                                () -> Boolean.parseBoolean(supplementaryData.get(0).placeAndName),
                                false
                        ));
                    }

                    // Indexes 1 and 2 are read only when the list is long enough and the entry is
                    // not null, so a list of one entry leaves both additional sale data values
                    // untouched.
                    if (supplementaryData.size() > 1 && supplementaryData.get(1) != null) {
                        param.setAdditionalSaleData1(nullSafeGet(
                                () -> supplementaryData.get(1).placeAndName
                        ));
                    }

                    if (supplementaryData.size() > 2 && supplementaryData.get(2) != null) {
                        param.setAdditionalSaleData2(nullSafeGet(
                                () -> supplementaryData.get(2).placeAndName
                        ));
                    }
                }
        );
    }
}
