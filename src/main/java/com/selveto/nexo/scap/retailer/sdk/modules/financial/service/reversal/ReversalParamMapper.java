/*
 * Copies a reversal request between the flat ReversalParam and the nested service request tree
 * held by a DocumentWrapper, in both directions. doParam2Wrapper fills the environment (merchant,
 * card, cardholder, POI), then the sale and payment context, then the reversal request with its
 * original-transaction and amount details, and last the supplementary data list. doWrapper2Param
 * walks the same paths back into the param, reading each through NullUtils so that a missing
 * branch leaves the field unset or at its fallback. The two methods rely on matching conventions:
 * enums converted by constant name, one-element lists for receipt capabilities, a sentinel total
 * amount for full reversals and fixed indexes in the supplementary data list.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs.ReversalRequest2;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount15;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount4;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.PlainCardData15;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction102;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction127;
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
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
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
 * Mapper for ReversalParam whose two overrides are inverses of each other, so a field added on one
 * side needs the matching read or write on the other to survive a round trip.
 */
public class ReversalParamMapper extends BaseParamMapper<ReversalParam> {
    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, ReversalParam param) throws MapperException {

        // The wrapper's serviceRequest, its environment and its context are filled in place, not
        // created here; the context is dereferenced directly further down, so it must already be
        // non-null when this method runs.
        ScopeFunctions.also(wrapper.saleToPOIServiceRequest.serviceRequest, serviceRequest -> {

            serviceRequest.serviceContent = RetailerService2Code.FSRQ;

            ScopeFunctions.also(serviceRequest.environment, environment -> {

                // The merchant is written only when an identification exists; the common name is
                // copied as is, so it may be null inside a present merchant.
                NullUtils.ifNotNullDo(() -> param.getMerchantIdentification(), merchantIdentification -> {
                    environment.merchant = ScopeFunctions.alsoNew(merchant -> {
                        merchant.identification = new GenericIdentification32(merchantIdentification);
                        merchant.commonName = param.getMerchantIdentificationName();
                    }, new Organisation32[0]);
                });

                // The card is built when either the masked PAN or the expiry date is non-empty,
                // and the plain card data inside it when the PAN or expiry is non-empty. So an
                // expiry date alone yields both levels, with maskedPAN and pan left null, and the
                // reader at the card paths gets them back as null.
                if (isStrNotEmpty(param.maskedPAN) || isStrNotEmpty(param.expiryDate)) {
                    environment.card = ScopeFunctions.alsoNew(card -> {
                        card.maskedPAN = param.maskedPAN;
                        card.cardBrand = param.getCardBrand();
                        if (isStrNotEmpty(param.pan) || isStrNotEmpty(param.expiryDate)) {
                            card.plainCardData = ScopeFunctions.alsoNew(plainCardData -> {
                                plainCardData.pan = param.pan;
                                plainCardData.cvv2 = param.cvv2;
                                plainCardData.expiryDate = param.expiryDate;
                            }, new PlainCardData15[0]);
                        }
                    }, new PaymentCard30[0]);
                }

                // A cardholder is created when any one of postcode, address line, mobile phones or
                // email is present, and it always carries a billing address even if only a phone
                // or email triggered it.
                if (isStrNotEmpty(param.postCode) || isStrNotEmpty(param.addressLine) || param.getMobilePhone() != null || param.getEmailAddress() != null) {
                    environment.cardholder = ScopeFunctions.alsoNew(cardholder -> {

                        cardholder.billingAddress = ScopeFunctions.alsoNew(billingAddress -> {
                            billingAddress.postCode = param.postCode;
                            // An empty or null address line is written as a list holding one empty
                            // string, so the reader takes back "" rather than null; a non-empty
                            // line goes in as a fixed-size single-element list.
                            if (param.addressLine != null && !param.addressLine.equals("")) {
                                billingAddress.addressLine = Collections.singletonList(param.addressLine);
                            } else {
                                billingAddress.addressLine = new ArrayList<String>();
                                billingAddress.addressLine.add("");
                            }
                        }, new PostalAddress22[0]);

                        // Each phone number becomes its own MobileData2 whose sensitive data holds
                        // the number as msisdn, so a list of two numbers yields two entries in the
                        // same order.
                        NullUtils.ifNotNullDo(() -> param.getMobilePhone(), mobilePhoneList -> {
                            cardholder.mobileData = new ArrayList<>();
                            mobilePhoneList.forEach(mobilePhone -> {
                                MobileData2 mobileData2 = new MobileData2();
                                SensitiveMobileData1 sensitiveMobileData = ScopeFunctions.alsoNew(mobileData -> {
                                    mobileData.msisdn = mobilePhone;
                                }, new SensitiveMobileData1[0]);
                                mobileData2.sensitiveMobileData = sensitiveMobileData;
                                cardholder.mobileData.add(mobileData2);
                            });
                        });

                        // The email is the only field set on the identification, and the
                        // identification is created only when the email is non-null.
                        NullUtils.ifNotNullDo(() -> param.getEmailAddress(), emailAddress -> {
                            cardholder.identification = ScopeFunctions.alsoNew(
                                    identification -> identification.emailAddress = param.getEmailAddress(),
                                    new PersonIdentification15[0]);
                        });

                    }, new Cardholder16[0]);
                }
                // The POI block, including its identification, is written only when a receipt
                // construct is present; with no receipt construct the POI identification is not
                // sent even if it is set on the param.
                NullUtils.ifNotNullDo(() -> param.getReceiptConstruct(), receiptConstruct -> {

                    environment.poi = ScopeFunctions.alsoNew(poi -> {
                        NullUtils.ifNotNullDo(() -> param.getPoiIdentificationId(), poiIdentificationId -> {
                            poi.identification = new GenericIdentification177(poiIdentificationId);
                        });

                        poi.capabilities = ScopeFunctions.alsoNew(capabilities -> {
                            // Each receipt capability maps to one DisplayCapabilities4, keeping
                            // list order.
                            capabilities.messageCapabilities = receiptConstruct.stream().map(displayCapabilities -> {
                                return ScopeFunctions.alsoNew(target -> {
                                    // Stream.of on the single destination value gives a
                                    // one-element list, and the constant is converted by name into
                                    // ReceiptOutputTarget, so the two enums must share constant
                                    // names; the reader later keeps only element 0.
                                    target.destination = displayCapabilities.destination != null ? Stream
                                            .of(displayCapabilities.destination).map(destination -> {
                                                return NullUtils
                                                        .enumGet(destination.name(), new ReceiptOutputTarget[0]);
                                            }).collect(Collectors.toList()) : null;
                                    // Formats follow the same single-value, by-name conversion
                                    // into OutputFormat1Code; a null format gives a null list
                                    // rather than an empty one.
                                    target.availableFormat = displayCapabilities.availableFormat != null ? Stream
                                            .of(displayCapabilities.availableFormat).map(format -> {
                                                return NullUtils
                                                        .enumGet(format.name(), new OutputFormat1Code[0]);
                                            }).collect(Collectors.toList()) : null;
                                }, new DisplayCapabilities4[0]);
                            }).collect(Collectors.toList());
                        }, new PointOfInteractionCapabilities9[0]);
                    }, new PointOfInteraction10[0]);
                });
            });

            // The sale context is replaced on every write, so values previously held there are
            // dropped.
            serviceRequest.context.saleContext = ScopeFunctions.alsoNew(saleContext -> {
                saleContext.cashierIdentification = param.getCashierIdentification();
                saleContext.invoiceNumber = param.invoiceNumber;
                saleContext.additionalSaleData = param.getAdditionalSaleData();
                saleContext.forceOnlineFlag = param.getForceOnlineFlag();

            }, new SaleContext4[0]);

            serviceRequest.context.paymentContext = ScopeFunctions.alsoNew(paymentContext -> {

                // Entry mode is converted by constant name into CardDataReading8Code and is left
                // unset when the param has none.
                NullUtils.ifNotNullDo(() -> param.getCardDataEntryMode(), cardDataEntryMode -> {
                    paymentContext.cardDataEntryMode = NullUtils.enumGet(cardDataEntryMode.name(),
                            new CardDataReading8Code[0]);
                });

                paymentContext.partialApproval = param.getPartialApproval();

                // The e-sign flag is always written; the reader falls back to false when the path
                // is missing.
                paymentContext.requiredESignFlag = param.isRequiredESignFlag();

            }, new PaymentContext27[0]);

            // A new reversal request replaces any earlier one, so every field below starts unset
            // on each write.
            serviceRequest.reversalRequest = ScopeFunctions.alsoNew(reversalRequest -> {

                if (param.reversedAmount != null) {
                    reversalRequest.reversedAmount = new ImpliedCurrencyAndAmount(param.reversedAmount);
                }
                // A full reversal overrides any reversed amount: with reversedAmount "500" and
                // isFullReversal true, the amount is first wrapped and then cleared to null, so
                // the reader gets null back.
                if (Boolean.TRUE == param.isFullReversal) {
                    reversalRequest.reversedAmount = null;
                }

                // The reversal reason is copied only when it is non-null, leaving the field unset
                // otherwise.
                NullUtils.ifNotNullDo(() -> param.reversalReason, reversalReason1Code -> {
                    reversalRequest.reversalReason = param.reversalReason;
                });

                reversalRequest.reversalTransaction = ScopeFunctions.alsoNew(reversalTransaction -> {

                    // The customer token exists only when a token identification is set.
                    NullUtils.ifNotNullDo(() -> param.getTokenIdentification(), tokenIdentification -> {
                        reversalTransaction.customerToken = ScopeFunctions.alsoNew(customerToken -> {
                            customerToken.token = tokenIdentification;
                        }, new CardPaymentToken5[0]);
                    });

                    // The transaction identification is stamped with the current time on every
                    // write; the reader takes back only the reference, never this date.
                    reversalTransaction.transactionIdentification = new TransactionIdentifier1(new Date(),
                            param.transactionReference);

                    // The param's TransactionType is converted by name into
                    // CardPaymentServiceType5Code; the reader converts it back by name at the
                    // transaction type path, so both enums need the same constant names.
                    NullUtils.ifNotNullDo(() -> param.transactionType, transactionType -> {
                        reversalTransaction.transactionType = NullUtils.enumGet(transactionType.name(),
                                new CardPaymentServiceType5Code[0]);
                    });

                    // Original-transaction details are always written, even when every source
                    // field is null, so the reader always finds this branch after a write.
                    reversalTransaction.originalTransaction = ScopeFunctions.alsoNew(orgTransaction -> {
                        orgTransaction.saleReferenceIdentification = param.orgTransactionReference;
                        // The original POI transaction identifier goes into the reference slot
                        // next to the original date time, which is where the reader takes it back
                        // for orgPoiTransactionIdentification.
                        orgTransaction.transactionIdentification = new TransactionIdentifier1(
                                param.orgTransactionDateTime, param.orgPoiTransactionIdentification);
                        // The POI identification object is always created, wrapping whatever id
                        // the param holds, including null.
                        orgTransaction.poiIdentification = new GenericIdentification32(param.orgPoiIdentificationId);
                        orgTransaction.issuerReferenceData = param.orgIssuerReferenceData;
                        orgTransaction.authorisationCode = param.orgAuthorisationCode;
                        orgTransaction.authorisationId = param.orgAuthorisationIdentification;

                    }, new CardPaymentTransaction102[0]);

                    reversalTransaction.transactionDetails = ScopeFunctions.alsoNew(transactionDetails -> {

                        NullUtils.ifNotNullDo(() -> param.accountType, accountType -> {
                            transactionDetails.accountType = accountType;
                        });

                        // The total amount is wrapped first and may be overwritten just below; the
                        // write order matters because the full-reversal check must run after this
                        // assignment.
                        transactionDetails.totalAmount = new ImpliedCurrencyAndAmount(param.totalAmount);

                        // A full reversal is marked by this sentinel total amount
                        if (NullUtils.nullSafeGet(() -> param.isFullReversal, false)) {
                            // This literal must equal the one the reader compares against,
                            // otherwise a full reversal would read back as an ordinary total
                            // amount; the param's own total is then lost in the round trip.
                            transactionDetails.totalAmount = new ImpliedCurrencyAndAmount("9999999999999");
                        }

                        // Requested amount, cashback and gratuity are always wrapped, so none of
                        // these amount objects is left null on the written side.
                        transactionDetails.requestedAmount = new ImpliedCurrencyAndAmount(param.requestedAmount);

                        transactionDetails.currency = param.currency;

                        transactionDetails.detailedAmount = ScopeFunctions.alsoNew(detailedAmount -> {
                            detailedAmount.cashback = new ImpliedCurrencyAndAmount(param.cashback);
                            detailedAmount.gratuity = new ImpliedCurrencyAndAmount(param.gratuity);

                            NullUtils.ifNotNullDo(() -> param.getValueAddedTax(), valueAddedTax -> {
                                // Each VAT entry becomes a DetailedAmount4 of its amount and label
                                // in the same order; the reader turns them back into
                                // DetailedAmount objects.
                                detailedAmount.valueAddedTax = valueAddedTax.stream()
                                        .map(tax -> new DetailedAmount4(new ImpliedCurrencyAndAmount(tax.amount),
                                                tax.label))
                                        .collect(Collectors.toList());
                            });

                            // Fees are mapped exactly like the VAT entries, amount plus label in
                            // list order.
                            NullUtils.ifNotNullDo(() -> param.getFees(), fees -> {
                                detailedAmount.fees = param.getFees().stream()
                                        .map(tips -> new DetailedAmount4(new ImpliedCurrencyAndAmount(tips.amount),
                                                tips.label))
                                        .collect(Collectors.toList());
                            });
                        }, new DetailedAmount15[0]);

                    }, new CardPaymentTransactionDetails48[0]);

                }, new CardPaymentTransaction127[0]);

            }, new ReversalRequest2[0]);

            // The list is rebuilt on every write and holds the run-in-background flag at index 0
            // and the extra sale data at indexes 1 and 2, where the reader takes them, so the
            // flag must stay first.
            serviceRequest.supplementaryData = new ArrayList<>();
            // The boolean is stored as its text, "true" or "false", which Boolean.parseBoolean on
            // the reader side turns back into the same value.
            SupplementaryData1 supplementaryData = ScopeFunctions.alsoNew(data -> {
                data.placeAndName = String.valueOf(param.isRunInBackground());
            }, new SupplementaryData1[0]);
            serviceRequest.supplementaryData.add(supplementaryData);
            addAdditionalSaleData(serviceRequest.supplementaryData, param.getAdditionalSaleData1(), param.getAdditionalSaleData2());
        });
    }

    /**
     * Reads every mapped path back into the param; each read is independent, so a missing branch
     * in the wrapper only leaves its own fields unset or at their fallbacks.
     */
    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, ReversalParam param) throws MapperException {

        param.setCashierIdentification(
                NullUtils.nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.cashierIdentification));

        param.setAdditionalSaleData(
                NullUtils.nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.additionalSaleData));

        param.setForceOnlineFlag(NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.forceOnlineFlag));

        param.setPartialApproval(
                NullUtils.nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.paymentContext.partialApproval));

        // Entry mode is converted back by constant name into CardDataReadingCode and only set when
        // the wrapper holds a value.
        NullUtils.ifNotNullDo(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.context.paymentContext.cardDataEntryMode,
                cardDataEntryMode -> {
                    param.setCardDataEntryMode(NullUtils.enumGet(cardDataEntryMode.name(), new CardDataReadingCode[0]));
                });

        // Falls back to false when the payment context or the flag is absent.
        param.setRequiredESignFlag(NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.context.paymentContext.requiredESignFlag, false));

        // Each message capability yields one MsgDisplayCapabilities, but only the first
        // destination and the first format are kept; further entries in those lists are dropped,
        // and an empty list gives null.
        NullUtils.ifNotNullDo(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.poi.capabilities.messageCapabilities,
                messageCapabilities -> {
                    List<MsgDisplayCapabilities> capabilityList = messageCapabilities.stream().map(messageCapability -> {
                        MsgDisplayCapabilities displayCapabilities = new MsgDisplayCapabilities();
                        displayCapabilities.destination = messageCapability.destination != null
                                && !messageCapability.destination.isEmpty()
                                ? NullUtils.enumGet(messageCapability.destination.get(0).name(), new ReceiptOutputTarget[0])
                                : null;
                        displayCapabilities.availableFormat = messageCapability.availableFormat != null
                                && !messageCapability.availableFormat.isEmpty()
                                ? NullUtils.enumGet(messageCapability.availableFormat.get(0).name(),
                                new MsgCapabilityOutputFormatCode[0])
                                : null;
                        return displayCapabilities;
                    }).collect(Collectors.toList());
                    param.setReceiptConstruct(capabilityList);
                });

        // The card fields are read one by one, so a card without plain card data still yields its
        // masked PAN and brand while pan, cvv2 and expiry stay null.
        param.maskedPAN = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.card.maskedPAN);
        param.setCardBrand(
                NullUtils.nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.card.cardBrand));
        param.cvv2 = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.card.plainCardData.cvv2);
        param.expiryDate = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.card.plainCardData.expiryDate);
        param.pan = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.card.plainCardData.pan);

        // The cardholder fields are read only when a cardholder exists; the address, postcode and
        // email each fall back separately when their own branch is missing.
        NullUtils.ifNotNullDo(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.cardholder, cardholder -> {

                    NullUtils.ifNotNullDo(() -> cardholder.billingAddress.addressLine, addressLine -> {
                        // findAny takes a single element of the address lines, so additional lines
                        // are not carried over; an empty list leaves the param's address line
                        // untouched.
                        addressLine.stream().findAny().ifPresent(address -> param.addressLine = address);
                    });

                    param.postCode = NullUtils.nullSafeGet(() -> cardholder.billingAddress.postCode);

                    param.setEmailAddress(NullUtils.nullSafeGet(() -> cardholder.identification.emailAddress));

                    // Null entries and entries without sensitive data are skipped, so the
                    // resulting phone list can be shorter than the wrapper's mobile data list; a
                    // null msisdn inside a present entry is still kept as null.
                    NullUtils.ifNotNullDo(() -> cardholder.mobileData,
                            mobileDataList -> param.setMobilePhone(
                                    mobileDataList.stream().filter(mobileData -> mobileData != null && mobileData.sensitiveMobileData != null)
                                    .map(mobileData -> mobileData.sensitiveMobileData.msisdn)
                                            .collect(Collectors.toList())));
                });

        // The merchant id and name are only set when a merchant branch exists, otherwise the param
        // keeps its previous values.
        NullUtils.ifNotNullDo(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.merchant, merchant -> {
                    param.setMerchantIdentification(NullUtils.nullSafeGet(() -> merchant.identification.identification));
                    param.setMerchantIdentificationName(NullUtils.nullSafeGet(() -> merchant.commonName));
                });
        // The POI identification is read independently of the receipt capabilities, even though
        // the writer only emits it together with them.
        NullUtils.ifNotNullDo(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.poi, poi -> {
                    param.setPoiIdentificationId(NullUtils.nullSafeGet(() -> poi.identification.identification));
                });

        // For a full reversal this is null, since the writer clears it; the full-reversal flag is
        // recovered from the total amount instead.
        param.reversedAmount = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversedAmount.value);

        param.reversalReason = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalReason);

        param.transactionReference = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalTransaction.transactionIdentification.transactionReference);

        // Only the date part of the original transaction's identification is taken, paired with
        // its reference read just below.
        param.orgTransactionDateTime = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalTransaction.originalTransaction.transactionIdentification.transactionDateTime.date);

        param.orgTransactionReference = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalTransaction.originalTransaction.saleReferenceIdentification);

        // Reads the reference slot of the original transaction identification, the same slot the
        // writer fills from orgPoiTransactionIdentification.
        param.orgPoiTransactionIdentification = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalTransaction.originalTransaction.transactionIdentification.transactionReference);

        param.orgAuthorisationIdentification = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalTransaction.originalTransaction.authorisationId);

        param.orgAuthorisationCode = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalTransaction.originalTransaction.authorisationCode);

        param.orgIssuerReferenceData = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalTransaction.originalTransaction.issuerReferenceData);

        param.accountType = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalTransaction.transactionDetails.accountType);

        param.requestedAmount = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalTransaction.transactionDetails.requestedAmount.value);

        param.currency = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalTransaction.transactionDetails.currency);

        param.cashback = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalTransaction.transactionDetails.detailedAmount.cashback.value);

        param.gratuity = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalTransaction.transactionDetails.detailedAmount.gratuity.value);

        // VAT entries are turned back into DetailedAmount objects; an entry whose amount object is
        // null has no null guard here.
        NullUtils.ifNotNullDo(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalTransaction.transactionDetails.detailedAmount.valueAddedTax,
                valueAddedTax -> {
                    param.setValueAddedTax(valueAddedTax.stream()
                            .map(tax -> new DetailedAmount(tax.amount.value, tax.label)).collect(Collectors.toList()));
                });

        NullUtils.ifNotNullDo(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalTransaction.transactionDetails.detailedAmount.fees,
                fees -> {
                    param.setFees(fees.stream().map(tips -> new DetailedAmount(tips.amount.value, tips.label))
                            .collect(Collectors.toList()));
                });

        param.invoiceNumber = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.invoiceNumber);

        param.setTokenIdentification(NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalTransaction.customerToken.token));

        // The raw total is read first because the sentinel check just below needs it before it is
        // cleared.
        param.totalAmount = NullUtils.nullSafeGet(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalTransaction.transactionDetails.totalAmount.value);

        // The sentinel total amount marks a full reversal
        if ("9999999999999".equals(NullUtils.nullSafeGet(() -> param.totalAmount, ""))) {
            // The sentinel is replaced by null so callers never see it as a real total, and the
            // flag is set true; when no sentinel is found the flag is left as it was.
            param.totalAmount = null;
            param.isFullReversal = true;
        }

        // The service type constant is converted by name into TransactionType, the inverse of the
        // conversion done on write.
        NullUtils.ifNotNullDo(
                () -> wrapper.saleToPOIServiceRequest.serviceRequest.reversalRequest.reversalTransaction.transactionType.name(),
                transactionType -> {
                    param.transactionType = NullUtils.enumGet(transactionType, new TransactionType[0]);
                });

        // Each index is checked for size and null on its own, so a list holding only the flag
        // still sets it, and shorter lists leave the extra sale data untouched.
        NullUtils.ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.supplementaryData, supplementaryData -> {
            if (supplementaryData.size() > 0 && supplementaryData.get(0) != null) {
                // parseBoolean yields true only for the text "true", ignoring case, so a value
                // such as "yes" or a null text reads as false.
                param.setRunInBackground(NullUtils.nullSafeGet(() -> Boolean.parseBoolean(supplementaryData.get(0).placeAndName), false));
            }
            if (supplementaryData.size() > 1 && supplementaryData.get(1) != null) {
                param.setAdditionalSaleData1(NullUtils.nullSafeGet(() -> supplementaryData.get(1).placeAndName));
            }
            if (supplementaryData.size() > 2 && supplementaryData.get(2) != null) {
                param.setAdditionalSaleData2(NullUtils.nullSafeGet(() -> supplementaryData.get(2).placeAndName));
            }
        });
    }
}
