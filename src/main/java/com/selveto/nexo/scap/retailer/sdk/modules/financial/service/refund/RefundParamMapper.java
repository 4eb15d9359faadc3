/*
 * Converts a refund parameter object into the nested point-of-sale service request document, and
 * reads such a document back into the same kind of object. doParam2Wrapper fills the environment
 * (merchant, card, cardholder, POI receipt capabilities), the sale and payment context, the
 * payment request with the original transaction and the amounts, and a positional supplementary
 * data list. doWrapper2Param walks the same paths in reverse, guarding every step with nullSafeGet
 * or ifNotNullDo so that absent branches are tolerated. The two directions share conventions that
 * must change together: the all-nines total stands for a full reversal, and supplementary data
 * keeps a fixed index order. Enum values cross between the SDK code sets and the message code sets
 * by their names through enumGet.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.refund;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.reqs.PaymentRequest2;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount15;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount4;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.PlainCardData15;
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
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.OutputFormat1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService2Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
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

import static com.selveto.nexo.base.utils.NullUtils.enumGet;
import static com.selveto.nexo.base.utils.NullUtils.ifNotNullDo;
import static com.selveto.nexo.base.utils.NullUtils.nullSafeGet;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.also;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.alsoNew;

/**
 * 退款交易 Mapper 类.
 */
public class RefundParamMapper extends BaseParamMapper<RefundParam> {

    /**
     * Writes into a service request, environment and context that already exist on the wrapper: it
     * assigns their children but does not create these three objects. Branches whose source values
     * are absent are left unset, while the original transaction, the transaction details and the
     * supplementary data are always written.
     */
    @Override
    protected void doParam2Wrapper(final DocumentWrapper wrapper, final RefundParam param) throws MapperException {

        //SaleToPOIServiceRequest
        also(wrapper.saleToPOIServiceRequest.serviceRequest, serviceRequest -> {
            //ServiceContent
            serviceRequest.serviceContent = RetailerService2Code.FSPQ;
            //SaleToPOIServiceRequest.Environment
            also(serviceRequest.environment, environment -> {
                //SaleToPOIServiceRequest.Environment.Merchant
                ifNotNullDo(param::getMerchantIdentification, merchantIdentification -> {
                    // The merchant is written only when a merchant identification is present; the
                    // common name is then copied even if it is null.
                    environment.merchant = alsoNew(merchant -> {
                        merchant.identification = new GenericIdentification32(merchantIdentification);
                        merchant.commonName = param.getMerchantIdentificationName();
                    }, new Organisation32[0]);
                });
                //SaleToPOIServiceRequest.Environment.Card
                if (isStrNotEmpty(param.maskedPAN) || isStrNotEmpty(param.expiryDate)) {
                    // A card is written only if the masked PAN or the expiry date is non-empty, so
                    // a plain PAN given without either of them does not reach the message.
                    environment.card = alsoNew(card -> {
                        card.maskedPAN = param.maskedPAN;
                        card.cardBrand = param.getCardBrand();
                        if (isStrNotEmpty(param.pan) || isStrNotEmpty(param.expiryDate)) {
                            // Plain card data needs a non-empty PAN or expiry date; a CVV2 alone
                            // does not create it, but once the block exists the CVV2 is copied
                            // with it.
                            card.plainCardData = alsoNew(plainCardData -> {
                                plainCardData.pan = param.pan;
                                plainCardData.cvv2 = param.cvv2;
                                plainCardData.expiryDate = param.expiryDate;
                            }, new PlainCardData15[0]);
                        }
                    }, new PaymentCard30[0]);
                }
                //SaleToPOIServiceRequest.Environment.Cardholder
                if (isStrNotEmpty(param.postCode) ||
                        isStrNotEmpty(param.addressLine) ||
                        param.getMobilePhone() != null ||
                        param.getEmailAddress() != null) {
                    // The cardholder is created if any one of postcode, address line, phone list
                    // or email is present, and its billing address is always built inside it, even
                    // when only a phone or an email was given.
                    environment.cardholder = alsoNew(cardholder -> {
                        //SaleToPOIServiceRequest.Environment.Cardholder.BillingAddress
                        cardholder.billingAddress = alsoNew(billingAddress -> {
                            billingAddress.postCode = param.postCode;
                            // A non-empty address becomes a one-element list. Otherwise the list
                            // holds a single empty string, so addressLine is never empty, and the
                            // reverse mapping reads "" back as the address line instead of leaving
                            // it null.
                            if (param.addressLine != null && !param.addressLine.equals("")) {
                                billingAddress.addressLine = Collections.singletonList(param.addressLine);
                            } else {
                                billingAddress.addressLine = new ArrayList<>();
                                billingAddress.addressLine.add("");
                            }
                        }, new PostalAddress22[0]);
                        //SaleToPOIServiceRequest.Environment.Cardholder.MobileData
                        ifNotNullDo(param::getMobilePhone, mobilePhoneList -> {
                            // Builds one MobileData2 per phone number, in list order; an empty
                            // phone list still yields an empty, non-null mobileData list.
                            cardholder.mobileData = new ArrayList<>();
                            mobilePhoneList.forEach(mobilePhone -> {
                                MobileData2 mobileData2 = new MobileData2();
                                SensitiveMobileData1 sensitiveMobileData = alsoNew(mobileData -> {
                                    mobileData.msisdn = mobilePhone;
                                }, new SensitiveMobileData1[0]);
                                mobileData2.sensitiveMobileData = sensitiveMobileData;
                                cardholder.mobileData.add(mobileData2);
                            });
                        });
                        //SaleToPOIServiceRequest.Environment.Cardholder.Identification
                        ifNotNullDo(param::getEmailAddress, emailAddress ->
                                cardholder.identification = alsoNew(identification -> {
                                    // The identification block is created only when an email
                                    // address is present, so a cardholder without email has no
                                    // identification.
                                    identification.emailAddress = emailAddress;
                                }, new PersonIdentification15[0]));
                    }, new Cardholder16[0]);
                }
                //SaleToPOIServiceRequest.Environment.POI
                ifNotNullDo(param::getReceiptConstruct, receiptConstruct -> {
                    // The POI block depends on the receipt construct alone: a POI identification
                    // with no receipt construct is not written. Inside the block the
                    // identification stays optional.
                    environment.poi = alsoNew(poi -> {
                        ifNotNullDo(param::getPoiIdentificationId, poiIdentificationId ->
                                poi.identification = new GenericIdentification177(poiIdentificationId));
                        poi.capabilities = alsoNew(capabilities -> {
                            // Each display capability becomes one DisplayCapabilities4. Its single
                            // destination and single format are each wrapped into a one-element
                            // list and converted by enum name, and a null value stays null. For
                            // example, a capability with one destination and a null format gives a
                            // destination list of one entry and a null format list. The reverse
                            // mapping reads back only element 0 of each list.
                            capabilities.messageCapabilities = receiptConstruct.stream()
                                    .map(displayCapabilities -> alsoNew(target -> {
                                        target.destination =
                                                displayCapabilities.destination != null ?
                                                        Stream.of(displayCapabilities.destination).map(destination ->
                                                                enumGet(destination.name(),
                                                                        new ReceiptOutputTarget[0])).collect(Collectors.toList()) : null;
                                        target.availableFormat =
                                                displayCapabilities.availableFormat != null ?
                                                        Stream.of(displayCapabilities.availableFormat).map(format ->
                                                                enumGet(format.name(),
                                                                        new OutputFormat1Code[0])).collect(Collectors.toList()) : null;
                                    }, new DisplayCapabilities4[0]))
                                    .collect(Collectors.toList());
                        }, new PointOfInteractionCapabilities9[0]);
                    }, new PointOfInteraction10[0]);
                });
            });

            //SaleToPOIServiceRequest.Context.SaleContext
            serviceRequest.context.saleContext = alsoNew(saleContext -> {
                //CashierIdentification
                saleContext.cashierIdentification = param.getCashierIdentification();
                //InvoiceNumber
                saleContext.invoiceNumber = param.invoiceNumber;
                //AdditionalSaleData
                saleContext.additionalSaleData = param.getAdditionalSaleData();
                //ForceOnlineFlag
                saleContext.forceOnlineFlag = param.getForceOnlineFlag();
            }, new SaleContext4[0]);

            //SaleToPOIServiceRequest.Context.PaymentContext
            serviceRequest.context.paymentContext = alsoNew(paymentContext -> {
                //CardDataEntryMode
                ifNotNullDo(param::getCardDataEntryMode, cardDataEntryMode ->
                        paymentContext.cardDataEntryMode = enumGet(cardDataEntryMode.name(),
                                new CardDataReading8Code[0]));
                //PartialApproval
                paymentContext.partialApproval = param.getPartialApproval();
                //RequiredESignFlag
                paymentContext.requiredESignFlag = param.isRequiredESignFlag();
            }, new PaymentContext27[0]);

            //SaleToPOIServiceRequest.PaymentRequest
            serviceRequest.paymentRequest = alsoNew(paymentRequest -> {

                //SaleToPOIServiceRequest.PaymentRequest.PaymentTransaction
                paymentRequest.paymentTransaction = alsoNew(paymentTransaction -> {
                    //SaleToPOIServiceRequest.PaymentRequest.PaymentTransaction.CustomerToken
                    ifNotNullDo(param::getTokenIdentification, tokenIdentification -> {
                        // The customer token is written only when a token identification is
                        // present.
                        paymentTransaction.customerToken = alsoNew(customerToken -> {
                            customerToken.token = tokenIdentification;
                        }, new CardPaymentToken5[0]);
                    });
                    //SaleToPOIServiceRequest.PaymentRequest.PaymentTransaction.TransactionType
                    TransactionType transactionType = nullSafeGet(() -> param.transactionType,
                            TransactionType.RFND);
                    // A null transaction type in the param falls back to RFND before the
                    // name-based conversion, so the message always carries a transaction type.
                    paymentTransaction.transactionType = enumGet(
                            transactionType.name(), new CardPaymentServiceType5Code[0]);
                    //SaleToPOIServiceRequest.PaymentRequest.PaymentTransaction.SaleReferenceIdentification
                    paymentTransaction.saleReferenceIdentification = param.transactionReference;
                    //SaleToPOIServiceRequest.PaymentRequest.PaymentTransaction.TransactionIdentification
                    paymentTransaction.transactionIdentification =
                            new TransactionIdentifier1(
                                    new Date(),
                                    param.transactionReference);
                    //SaleToPOIServiceRequest.PaymentRequest.PaymentTransaction.OriginalTransaction
                    paymentTransaction.originalTransaction = alsoNew(orgTransaction -> {
                        // The original transaction is always built, even when every original field
                        // in the param is null.
                        orgTransaction.saleReferenceIdentification = param.orgTransactionReference;
                        // A missing original date is replaced by the current time. The original
                        // POI transaction identification goes into this identifier's reference,
                        // which is where the reverse mapping reads it from.
                        orgTransaction.transactionIdentification =
                                new TransactionIdentifier1(
                                        nullSafeGet(() -> param.orgTransactionDateTime, new Date()),
                                        param.orgPoiTransactionIdentification);
                        // The POI identification wrapper is created even when the original POI id
                        // is null.
                        orgTransaction.poiIdentification = new GenericIdentification32(param.orgPoiIdentificationId);
                        orgTransaction.issuerReferenceData = param.orgIssuerReferenceData;
                        orgTransaction.authorisationCode = param.orgAuthorisationCode;
                    }, new CardPaymentTransaction102[0]);
                    //SaleToPOIServiceRequest.PaymentRequest.PaymentTransaction.TransactionDetails
                    paymentTransaction.transactionDetails = alsoNew(transactionDetails -> {
                        // This amount can still be replaced by the full-reversal check at the end
                        // of this block, which must keep running after this assignment to take
                        // effect.
                        transactionDetails.totalAmount = new ImpliedCurrencyAndAmount(param.totalAmount);
                        transactionDetails.currency = param.currency;
                        ///SaleToPOIServiceRequest.PaymentRequest.PaymentTransaction.TransactionDetails.DetailedAmount
                        transactionDetails.detailedAmount = alsoNew(detailedAmount -> {
                            // Gratuity is written only when it is non-null.
                            ifNotNullDo(() -> param.gratuity, gratuity -> detailedAmount.gratuity = new ImpliedCurrencyAndAmount(gratuity));
                            // Each tax entry becomes a DetailedAmount4 holding its amount and
                            // label, in list order.
                            ifNotNullDo(param::getValueAddedTax, valueAddedTax ->
                                    detailedAmount.valueAddedTax =
                                            valueAddedTax.stream().map(tax ->
                                                    new DetailedAmount4(new ImpliedCurrencyAndAmount(tax.amount), tax.label)).collect(Collectors.toList()));
                            // Fees are converted the same way as taxes, one DetailedAmount4 per
                            // entry.
                            ifNotNullDo(param::getFees, fees ->
                                    detailedAmount.fees =
                                            param.getFees().stream().map(tips ->
                                                    new DetailedAmount4(new ImpliedCurrencyAndAmount(tips.amount), tips.label)).collect(Collectors.toList()));
                        }, new DetailedAmount15[0]);

                        ///SaleToPOIServiceRequest.PaymentRequest.PaymentTransaction.TransactionDetails.SaleItem
                        if (param.saleItems != null && !param.saleItems.isEmpty()) {
                            // Sale items are written only for a non-empty list, so an empty list
                            // leaves saleItem unset rather than empty.
                            transactionDetails.saleItem = param.saleItems.stream().map(
                                    RetailerSaleItem::toProduct).collect(Collectors.toList());
                        }
                        transactionDetails.accountType = param.accountType;

                        // 全额退款时,金额写 13 个 9
                        if (Boolean.TRUE.equals(param.isFullReversal)) {
                            // The replacement happens whatever totalAmount held, for example
                            // "12.50" becomes the all-nines value. The reverse mapping recognises
                            // this exact string and turns it back into a null amount with
                            // isFullReversal set.
                            transactionDetails.totalAmount = new ImpliedCurrencyAndAmount("9999999999999");
                        }
                    }, new CardPaymentTransactionDetails48[0]);
                }, new CardPaymentTransaction100[0]);
            }, new PaymentRequest2[0]);

            //SaleToPOIServiceRequest.SupplementaryData
            serviceRequest.supplementaryData = new ArrayList<>();
            //是否在后台运行
            SupplementaryData1 supplementaryData = alsoNew(data -> {
                // Supplementary data is positional. Index 0 carries the run-in-background flag as
                // "true"/"false"; the reverse mapping reads indexes 1 and 2 as AdditionalSaleData1
                // and 2.
                data.placeAndName = String.valueOf(param.isRunInBackground());
            }, new SupplementaryData1[0]);
            // The background flag must be added before addAdditionalSaleData runs, so that it
            // stays at index 0 and the two sale data entries follow it.
            serviceRequest.supplementaryData.add(supplementaryData);
            addAdditionalSaleData(serviceRequest.supplementaryData, param.getAdditionalSaleData1(), param.getAdditionalSaleData2());
        });
    }

    /**
     * Fills the param from the wrapper. Plain assignments overwrite the param's fields with
     * whatever nullSafeGet yields, while values read inside ifNotNullDo are set only when their
     * branch is present and otherwise leave the param's fields as they were.
     */
    @Override
    protected void doWrapper2Param(final DocumentWrapper wrapper, final RefundParam param) throws MapperException {
        //SaleContext
        param.invoiceNumber = nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.invoiceNumber);
        // The sale context fields are copied one to one, with no conversion.
        param.setCashierIdentification(nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.cashierIdentification));
        param.setAdditionalSaleData(nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.additionalSaleData));
        param.setForceOnlineFlag(nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.saleContext.forceOnlineFlag));
        // PaymentContext
        param.setPartialApproval(nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.paymentContext.partialApproval));
        // Defaults to false when the payment context or the flag is absent.
        param.setRequiredESignFlag(nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.paymentContext.requiredESignFlag, false));
        // The entry mode is converted by enum name into the SDK code set, and only when it is
        // present.
        ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.context.paymentContext.cardDataEntryMode,
                cardDataEntryMode -> param.setCardDataEntryMode(enumGet(cardDataEntryMode.name(),
                        new CardDataReadingCode[0])));

        //POIReceiptMsgCapabilities
        ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.poi.capabilities.messageCapabilities, messageCapabilities -> {
            // Only the first destination and the first format of each capability are kept; a null
            // or empty list gives null. For example, a destination list of two entries comes back
            // as its first entry.
            List<MsgDisplayCapabilities> capabilityList = messageCapabilities.stream().map(messageCapability -> {
                MsgDisplayCapabilities displayCapabilities = new MsgDisplayCapabilities();
                displayCapabilities.destination =
                        messageCapability.destination != null && !messageCapability.destination.isEmpty() ?
                                enumGet(messageCapability.destination.get(0).name(),
                                        new ReceiptOutputTarget[0]) : null;
                displayCapabilities.availableFormat =
                        messageCapability.availableFormat != null && !messageCapability.availableFormat.isEmpty() ?
                                enumGet(messageCapability.availableFormat.get(0).name(),
                                        new MsgCapabilityOutputFormatCode[0]) : null;
                return displayCapabilities;
            }).collect(Collectors.toList());
            // The receipt construct is replaced only when message capabilities are present in the
            // POI.
            param.setReceiptConstruct(capabilityList);
        });

        //PaymentTransaction
        ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.paymentRequest.paymentTransaction, paymentTransaction -> {
            //CustomerToken
            param.setTokenIdentification(nullSafeGet(() -> paymentTransaction.customerToken.token));
            //SaleItem
            if (!NullUtils.isEmpty(paymentTransaction.transactionDetails.saleItem)) {
                // Sale items are rebuilt through RetailerSaleItem.Builder, one item per message
                // item; an empty or absent list leaves param.saleItems as it was.
                param.saleItems = paymentTransaction.transactionDetails.saleItem.stream().map(saleItem ->
                        new RetailerSaleItem.Builder(saleItem).build()).collect(Collectors.toList());
            }
            //TotalAmount
            param.totalAmount = nullSafeGet(() ->
                    paymentTransaction.transactionDetails.totalAmount.value);
            // Only the exact all-nines string counts as a full reversal: the amount is cleared and
            // the flag is set. Any other amount, "0" included, is kept, and isFullReversal keeps
            // its previous value.
            if ("9999999999999".equals(param.totalAmount)) {
                param.totalAmount = null;
                param.isFullReversal = true;
            }
            // Currency is copied as is, and is null when the transaction details carry none.
            param.currency = nullSafeGet(() -> paymentTransaction.transactionDetails.currency);
            //DetailedAmount
            ifNotNullDo(() -> paymentTransaction.transactionDetails.detailedAmount, detailedAmount -> {
                // Only the amount's value string is kept for gratuity.
                ifNotNullDo(() -> detailedAmount.gratuity, gratuity -> param.gratuity = gratuity.value);
                ifNotNullDo(() -> detailedAmount.valueAddedTax, valueAddedTax -> {
                    // Each tax entry becomes a DetailedAmount built from its value and label, the
                    // reverse of the forward mapping.
                    param.setValueAddedTax(valueAddedTax.stream()
                            .map(tax -> new DetailedAmount(tax.amount.value, tax.label)).collect(Collectors.toList()));
                });
                ifNotNullDo(() -> detailedAmount.fees, fees -> {
                    // Fees are converted back in the same way as taxes, one DetailedAmount per
                    // entry.
                    param.setFees(fees.stream()
                            .map(tips -> new DetailedAmount(tips.amount.value, tips.label)).collect(Collectors.toList()));
                });
            });
            //TransactionIdentification
            param.transactionReference =
                    nullSafeGet(() -> paymentTransaction.transactionIdentification.transactionReference);
            //TransactionType
            param.transactionType =
                    enumGet(nullSafeGet(() -> paymentTransaction.transactionType.name()), new TransactionType[0]);
            //OrgTransaction
            ifNotNullDo(() -> paymentTransaction.originalTransaction, originalTransaction -> {
                // These fields are read only when an original transaction is present; without one
                // they keep their previous values.
                param.orgTransactionReference =
                        nullSafeGet(() -> originalTransaction.saleReferenceIdentification);
                // The original date is taken from the transaction identification's date time.
                param.orgTransactionDateTime =
                        nullSafeGet(() -> originalTransaction.transactionIdentification.transactionDateTime.date);
                param.orgPoiIdentificationId =
                        nullSafeGet(() -> originalTransaction.poiIdentification.identification);
                param.orgIssuerReferenceData =
                        nullSafeGet(() -> originalTransaction.issuerReferenceData);
                param.orgAuthorisationCode =
                        nullSafeGet(() -> originalTransaction.authorisationCode);
                // Read from the original transaction identification's reference, matching where
                // the forward mapping wrote it.
                param.orgPoiTransactionIdentification =
                        nullSafeGet(() -> originalTransaction.transactionIdentification.transactionReference);
            });
            //AccountType
            param.accountType = nullSafeGet(() -> paymentTransaction.transactionDetails.accountType);
        });
        // @Card 交易卡数据
        param.maskedPAN = nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.card.maskedPAN);
        // Expiry date and CVV2 are read from the plain card data, so they come back null when that
        // block is absent.
        param.expiryDate = nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.card.plainCardData.expiryDate);
        param.cvv2 = nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.card.plainCardData.cvv2);
        // Card brand is copied as is.
        param.setCardBrand(nullSafeGet(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.card.cardBrand));
        // @Cardholder 持卡人
        ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.cardholder, cardholder -> {
            // billingAddress 账单地址
            nullSafeGet(() -> cardholder.billingAddress.addressLine).stream().findAny().ifPresent(addressLine -> param.addressLine = addressLine);
            // postCode 邮编
            param.postCode = nullSafeGet(() -> cardholder.billingAddress.postCode);
            // emailAddress 邮箱
            param.setEmailAddress(nullSafeGet(() -> cardholder.identification.emailAddress));
            // MobilePhone 手机号列表
            ifNotNullDo(() -> cardholder.mobileData,
                    mobileDataList -> param.setMobilePhone(mobileDataList.stream().filter(mobileData -> mobileData != null && mobileData.sensitiveMobileData != null).map(mobileData -> mobileData.sensitiveMobileData.msisdn).collect(Collectors.toList())));
        });
        //Merchant 商户信息
        ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.merchant, merchant -> {
            // merchant identification
            param.setMerchantIdentification(nullSafeGet(() -> merchant.identification.identification));
            // merchant common name
            param.setMerchantIdentificationName(nullSafeGet(() -> merchant.commonName));
        });
        // The POI identification is read on its own, whether or not receipt capabilities are
        // present.
        ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.environment.poi.identification.identification, identification -> {
            param.setPoiIdentificationId(identification);
        });

        // SupplementaryData 请求附加数据
        ifNotNullDo(() -> wrapper.saleToPOIServiceRequest.serviceRequest.supplementaryData, supplementaryData -> {

            // isRunInBackground
            if (supplementaryData.size() > 0 && supplementaryData.get(0) != null) {
                // Index 0 is parsed with Boolean.parseBoolean, which gives true only for "true" in
                // any letter case; null or any other text gives false.
                param.setRunInBackground(nullSafeGet(() -> Boolean.parseBoolean(supplementaryData.get(0).placeAndName), false));
            }
            // AdditionalSaleData1
            if (supplementaryData.size() > 1 && supplementaryData.get(1) != null) {
                // Index 1 is read only if the list has at least two entries and that entry is
                // non-null.
                param.setAdditionalSaleData1(nullSafeGet(() -> supplementaryData.get(1).placeAndName));
            }
            // AdditionalSaleData2
            if (supplementaryData.size() > 2 && supplementaryData.get(2) != null) {
                // Index 2 is read under the same size and non-null check, with at least three
                // entries needed.
                param.setAdditionalSaleData2(nullSafeGet(() -> supplementaryData.get(2).placeAndName));
            }
        });
    }
}
