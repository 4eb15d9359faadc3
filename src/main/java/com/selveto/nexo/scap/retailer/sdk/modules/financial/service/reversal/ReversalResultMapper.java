/*
 * Converts a reversal service response in both directions between the nexo message tree held in a
 * DocumentWrapper and a flat ReversalResult. doWrapper2Result checks that the response and its
 * reversal block exist, lets the base mapper fill the shared fields, and then has
 * processSuccResult copy the sale context, environment, amounts, receipts and token data.
 * doResult2Wrapper rebuilds a complete ServiceResponse3 from the result's getters and stores it in
 * the response wrapper. On the read side the paired request wrapper supplies the exchange
 * identification from its header.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reversal;

import static com.selveto.nexo.base.utils.NullUtils.enumGet;
import static com.selveto.nexo.base.utils.NullUtils.ifNotNullDo;
import static com.selveto.nexo.base.utils.NullUtils.nullSafeGet;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.also;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.alsoNew;

import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.ServiceRequest3;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.ServiceResponse3;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps.ReversalResponse3;
import com.selveto.nexo.scap.casp.msgdef.message.components.acquirer.Acquirer10;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount15;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount4;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.PlainCardData15;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PaymentReceipt2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.PaymentContext27;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.SaleContext4;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.Organisation32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.PaymentCard30;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.PointOfInteraction10;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.AuthorisationResult14;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.ar14.ResponseType10;
import com.selveto.nexo.scap.casp.msgdef.message.components.token.CardPaymentToken5;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ReceiptOutputTarget;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response9Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService3Code;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.PrintReceipt;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base.BaseFinancialResultMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Mapping between {@link DocumentWrapper} and {@link ReversalResult}
 */
public class ReversalResultMapper extends BaseFinancialResultMapper<ReversalResult> {

  /**
   * Reads the terminal's answer into the result. Missing data at the top level is rejected with a
   * MapperException, while missing nested fields are read through nullSafeGet.
   */
  @Override
  protected void doWrapper2Result(DocumentWrapper resultWrapper, ReversalResult result, DocumentWrapper requestWrapper)
      throws MapperException {
    // The response envelope is checked before the base mapper runs, so a message with no service
    // response fails with ERROR_CORRESPONDING_RESP_NOT_FOUND instead of being partly mapped.
    if (resultWrapper.saleToPOIServiceResponse == null || resultWrapper.saleToPOIServiceResponse.serviceResponse == null
        || resultWrapper.saleToPOIServiceResponse.serviceResponse.response == null) {
      throw new MapperException(ErrorCode.ERROR_CORRESPONDING_RESP_NOT_FOUND, "Payment response not found!");
    }
    // The base mapper runs first, so the fields set below write over anything it sets under the
    // same name.
    super.doWrapper2Result(resultWrapper, result, requestWrapper);
    ServiceResponse3 serviceResponse = resultWrapper.saleToPOIServiceResponse.serviceResponse;
    result.setResponse(serviceResponse.response.response);

    // The reason and the additional information are copied only for FAIL, so a SUCC or PART result
    // leaves both fields as the base mapper left them.
    if (result.getResponse() == Response5Code.FAIL) {
      result.setResponseReason(serviceResponse.response.responseReason);
      result.setAdditionalResponseInformation(nullSafeGet(() -> serviceResponse.response.additionalResponseInformation));
    }
    // A reversal block is required even when the response is FAIL, so a declined answer that has
    // no reversalResponse also throws here, after response, reason and additional information have
    // already been set on the result.
    if (serviceResponse.reversalResponse == null) {
      throw new MapperException(ErrorCode.ERROR_CORRESPONDING_RESP_NOT_FOUND, "Payment response not found!");
    }
    // Despite its name, this step runs for every response code that gets this far, not only for
    // successful ones.
    this.processSuccResult(result, serviceResponse, requestWrapper);
  }

  /**
   * Copies the sale context, the reversal response and the environment into the result. Each deep
   * path goes through nullSafeGet, and some calls pass a fallback as the second argument.
   */
  private void processSuccResult(ReversalResult result, ServiceResponse3 serviceResponse, DocumentWrapper requestWrapper) {

    // The invoice number, cashier and additional sale data come from the response context. The
    // exchange identification comes from the request header, which ties the result to the exchange
    // that started it.
    result.setInvoiceNumber(nullSafeGet(() -> serviceResponse.context.saleContext.invoiceNumber));
    result.setExchangeIdentification(
        nullSafeGet(() -> requestWrapper.getHeader().exchangeIdentification));

    result.setCashierIdentification(
        nullSafeGet(() -> serviceResponse.context.saleContext.cashierIdentification));

    result.setAdditionalSaleData(
        nullSafeGet(() -> serviceResponse.context.saleContext.additionalSaleData));


    result.setAccountType(nullSafeGet(() -> serviceResponse.reversalResponse.accountType));
    // The reference fields fall back to an empty string and the date falls back to the current
    // time, so a result read from a sparse response never holds null for these four values.
    result.setTransactionReference(nullSafeGet(() -> serviceResponse.reversalResponse.saleReferenceIdentification, ""));
    // The date comes from the POI transaction identifier. doResult2Wrapper writes this same date
    // back into both the sale and POI identifiers.
    result.setTransactionDateTime(nullSafeGet(() -> serviceResponse.reversalResponse.poiTransactionIdentification.transactionDateTime.date, new Date()));
    result.setPoiTransactionIdentification(nullSafeGet(() -> serviceResponse.reversalResponse.poiTransactionIdentification.transactionReference, ""));
    result.setPoiReconciliationIdentification(nullSafeGet(() -> serviceResponse.reversalResponse.poiReconciliationIdentification, ""));
    result.setCardBrand(nullSafeGet(() -> serviceResponse.environment.card.cardBrand));
    result.setMerchantIdentification(nullSafeGet(() -> serviceResponse.environment.merchant.identification.identification));
    result.setMerchantIdentificationName(nullSafeGet(() -> serviceResponse.environment.merchant.commonName));

    result.setAcquirerShortName(nullSafeGet(() -> serviceResponse.environment.acquirer.identification.shortName));

    result.setPoiIdentificationId(nullSafeGet(() -> serviceResponse.environment.poi.identification.identification));

    result.setMaskedPAN(nullSafeGet(() -> serviceResponse.environment.card.maskedPAN));

    result.setExpiryDate(nullSafeGet(() -> serviceResponse.environment.card.plainCardData.expiryDate));
    result.setPan(nullSafeGet(() -> serviceResponse.environment.card.plainCardData.pan));
    result.setCardDataEntryMode(nullSafeGet(() -> serviceResponse.context.paymentContext.cardDataEntryMode));

    // Only the numeric value of the reversed amount is kept. The currency is read separately from
    // reversalResponse.currency further down.
    result.setTotalAmount(nullSafeGet(() -> serviceResponse.reversalResponse.reversedAmount.value));

    // Each VAT and fee entry becomes a DetailedAmount made of its amount value and label. When a
    // list is absent, its setter is not called at all, rather than being given an empty list.
    ifNotNullDo(() -> serviceResponse.reversalResponse.detailedAmount.valueAddedTax, valueAddedTax ->
        result.setValueAddedTax(valueAddedTax.stream().map(tax ->
            new DetailedAmount(tax.amount.value, tax.label)).collect(Collectors.toList())));

    ifNotNullDo(() -> serviceResponse.reversalResponse.detailedAmount.fees, fees ->
        result.setFees(fees.stream().map(tips ->
            new DetailedAmount(tips.amount.value, tips.label)).collect(Collectors.toList())));
    // The gratuity is read from the same detailedAmount block. Unlike the lists above, its setter
    // is always called, with whatever nullSafeGet returns when the block is missing.
    result.setGratuity(nullSafeGet(() -> serviceResponse.reversalResponse.detailedAmount.gratuity.value));

    result.setCurrency(nullSafeGet(() -> serviceResponse.reversalResponse.currency));
    // The message's service type is mapped onto TransactionType by enum constant name through
    // enumGet, so only names that exist in both enums carry across.
    result.setTransactionType(enumGet(nullSafeGet(() ->
        serviceResponse.reversalResponse.transactionType.name()), new TransactionType[0]));
    result.setIssuerReferenceData(nullSafeGet(() -> serviceResponse.reversalResponse.issuerReferenceData));
    result.setAuthorisationCode(
        nullSafeGet(() -> serviceResponse.reversalResponse.authorisationResult.authorisationCode));

    // The authorisation reason is kept apart from the top-level responseReason set above, because
    // the two come from different parts of the message.
    result.setAuthRspnReason(
        nullSafeGet(() ->
            serviceResponse.reversalResponse.authorisationResult.responseToAuthorisation.responseReason));

    result.setAid(nullSafeGet(() -> serviceResponse.environment.card.applicationIdentification));

    // Receipts are copied only when the list is present and non-empty, so an empty list leaves
    // printReceipts unset. Content and format are read through nullSafeGet, while the document
    // qualifier is copied directly.
    ifNotNullDo(() -> serviceResponse.reversalResponse.receipt, paymentReceipt -> {
      if (!paymentReceipt.isEmpty()) {
        List<PrintReceipt> printReceipts = new ArrayList<>(paymentReceipt.size());
        paymentReceipt.forEach(receipt -> {
          PrintReceipt printReceipt = new PrintReceipt();
          printReceipt.setMessageContent(nullSafeGet(() -> receipt.outputContent.messageContent));
          printReceipt.setDocumentQualifier(receipt.documentQualifier);
          printReceipt.setFormat(nullSafeGet(() -> receipt.outputContent.format));
          printReceipts.add(printReceipt);
        });
        result.setPrintReceipts(printReceipts);
      }
    });

    // The customer token and the ICC data both live under reversalTransactionResult, which
    // doResult2Wrapper always creates when it builds the message.
    result.setTokenIdentification(nullSafeGet(() -> serviceResponse.reversalResponse.reversalTransactionResult.customerToken.token));
    result.setIccRelatedData(nullSafeGet(() ->
        serviceResponse.reversalResponse.reversalTransactionResult.iCCRelatedData));

  }

  /**
   * Builds the outgoing message from the result. Each block is created with alsoNew and filled
   * inside its lambda, and the finished ServiceResponse3 replaces any service response already
   * held by the wrapper.
   */
  @Override
  protected void doResult2Wrapper(DocumentWrapper resultWrapper, ReversalResult result, DocumentWrapper requestWrapper)
      throws MapperException {

    // When the result has no recipient party, the identifier of this device is used instead.
    resultWrapper.getHeader().recipientParty.identification = nullSafeGet(result::getRecipientPartyIdentification, DeviceIdentifierUtils.getIdentifier());
    // Service content is fixed to FSRP, and the top-level response is derived by the result itself
    // through toResponseType9.
    resultWrapper.saleToPOIServiceResponse.serviceResponse = alsoNew((serviceResponse) -> {
      serviceResponse.serviceContent = RetailerService3Code.FSRP;
      serviceResponse.response = result.toResponseType9();
      // The payment and sale contexts are always created, even when every value copied into them
      // is null.
      serviceResponse.context = alsoNew(context -> {

        context.paymentContext = alsoNew(paymentContext -> {
          paymentContext.cardDataEntryMode = result.getCardDataEntryMode();
        }, new PaymentContext27[0]);
        context.saleContext = alsoNew(saleContext -> {
          saleContext.cashierIdentification = result.getCashierIdentification();
          saleContext.additionalSaleData = result.getAdditionalSaleData();
          saleContext.invoiceNumber = result.getInvoiceNumber();

        }, new SaleContext4[0]);
      }, new CardPaymentContext28[0]);

      serviceResponse.environment = alsoNew(env -> {
        // Merchant and card blocks always exist in the output, while poi and acquirer are added
        // only when their identifiers are non-null.
        env.merchant = also(env.merchant == null ? new Organisation32() : env.merchant, (merchant) -> {
          merchant.identification = alsoNew(identification -> {
            identification.identification = result.getMerchantIdentification();
          }, new GenericIdentification32[0]);
          merchant.commonName = result.getMerchantIdentificationName();
        });

        // The POI identification is wrapped in a new GenericIdentification177 built from the id
        // string alone.
        ifNotNullDo(result::getPoiIdentificationId, poiIdentificationId ->
            env.poi = also(env.poi == null ? new PointOfInteraction10() : env.poi, poi -> {
              poi.identification = new GenericIdentification177(poiIdentificationId);
            }));

        env.card = also(env.card == null ? new PaymentCard30() : env.card, (card) -> {
          card.maskedPAN = result.getMaskedPAN();
          card.cardBrand = result.getCardBrand();

          card.applicationIdentification = result.getAid();
          // Plain card data is attached only when a PAN is present, and the expiry date travels
          // with it. Without a PAN, an expiry date on the result is not written.
          ifNotNullDo(result::getPan, pan ->
              card.plainCardData = alsoNew(plainCardData -> {
                plainCardData.pan = pan;
                plainCardData.expiryDate = result.getExpiryDate();
              }, new PlainCardData15[0]));
        });

        // The short name is passed to the constructor and then also assigned to shortName, so it
        // is set explicitly in the identification. doWrapper2Result reads the acquirer back from
        // that shortName field.
        ifNotNullDo(result::getAcquirerShortName, acquirerShortName ->
            env.acquirer = alsoNew(acq -> {
              acq.identification = new GenericIdentification177(acquirerShortName);
              acq.identification.shortName = acquirerShortName;
            }, new Acquirer10[0]));

        // The reversal response is assigned to serviceResponse from inside the environment
        // builder, so it is set once the environment has been built.
        serviceResponse.reversalResponse = alsoNew(reversalResponse -> {
          reversalResponse.currency = result.getCurrency();
          reversalResponse.accountType = result.getAccountType();

          // Receipts are written only for a non-empty list, as on the read side. Each one gets its
          // own PaymentReceipt2 with an ActionMessage7 holding the content, format and
          // destination.
          ifNotNullDo(result::getPrintReceipts, paymentReceipts -> {
            if (!paymentReceipts.isEmpty()) {
              reversalResponse.receipt = new ArrayList<>();
              paymentReceipts.forEach(payReceipt ->
                  reversalResponse.receipt.add(alsoNew(paymentReceipt -> {
                    // The qualifier is converted to ReceiptOutputTarget by constant name, while
                    // messageDestination keeps the qualifier value from the result unchanged.
                    paymentReceipt.documentQualifier = enumGet(payReceipt.getDocumentQualifier().name(), new ReceiptOutputTarget[0]);
                    paymentReceipt.outputContent = alsoNew(actionMessage -> {
                      actionMessage.messageDestination = payReceipt.getDocumentQualifier();
                      actionMessage.messageContent = payReceipt.getMessageContent();
                      actionMessage.format = payReceipt.getFormat();
                    }, new ActionMessage7[0]);
                  }, new PaymentReceipt2[0])));
            }
          });

          ServiceRequest3 serviceRequest = requestWrapper.saleToPOIServiceRequest.serviceRequest;


          // The sale identifier pairs the transaction date with the transaction reference, which
          // is also written to saleReferenceIdentification, and the reconciliation id is copied as
          // it is.
          reversalResponse.saleTransactionIdentification = new TransactionIdentifier1(result.getTransactionDateTime(), result.getTransactionReference());
          reversalResponse.saleReferenceIdentification = result.getTransactionReference();
          reversalResponse.poiReconciliationIdentification = result.getPoiReconciliationIdentification();
          // A result filled by doWrapper2Result carries an empty string rather than null here, so
          // this block still runs and writes an identifier with an empty reference and the shared
          // date.
          ifNotNullDo(() -> result.getPoiTransactionIdentification(), poiTransactionIdentification ->
              reversalResponse.poiTransactionIdentification = new TransactionIdentifier1(result.getTransactionDateTime(), result.getPoiTransactionIdentification()));

          // The TransactionType name is mapped back to CardPaymentServiceType5Code by name, the
          // reverse of the conversion in processSuccResult.
          ifNotNullDo(result::getTransactionType,
              transactionType -> reversalResponse.transactionType = enumGet(transactionType.name(), new CardPaymentServiceType5Code[0]));
          // The reversed amount and the gratuity are always wrapped in ImpliedCurrencyAndAmount,
          // even when the result holds no value for them. The VAT and fee lists are built only
          // when present.
          reversalResponse.reversedAmount = new ImpliedCurrencyAndAmount(result.getTotalAmount());
          reversalResponse.detailedAmount = alsoNew(detailedAmount -> {
            ifNotNullDo(result::getValueAddedTax, valueAddedTax ->
                detailedAmount.valueAddedTax = valueAddedTax.stream().map(tax ->
                    new DetailedAmount4(new ImpliedCurrencyAndAmount(tax.amount), tax.label)).collect(Collectors.toList()));
            ifNotNullDo(result::getFees, fees ->
                detailedAmount.fees = result.getFees().stream().map(tips ->
                    new DetailedAmount4(new ImpliedCurrencyAndAmount(tips.amount), tips.label)).collect(Collectors.toList()));
            detailedAmount.gratuity = new ImpliedCurrencyAndAmount(result.getGratuity());
          }, new DetailedAmount15[0]);
          // The transaction-result block is always created. Its token and ICC data are filled only
          // when the result has them.
          reversalResponse.reversalTransactionResult = alsoNew(reversalTransactionResult -> {
            ifNotNullDo(result::getTokenIdentification, tokenIdentification ->
                reversalTransactionResult.customerToken = alsoNew(customerToken -> {
                      customerToken.token = tokenIdentification;
                    }
                    , new CardPaymentToken5[0]));
            ifNotNullDo(result::getIccRelatedData, iccRelatedData ->
                reversalTransactionResult.iCCRelatedData = iccRelatedData);
          }, new ReversalResponse3.RetailerReversalResult2[0]);
          reversalResponse.authorisationResult = alsoNew((authorisationResult) -> {
            authorisationResult.authorisationCode = result.getAuthorisationCode();
            authorisationResult.responseToAuthorisation = alsoNew((authResp) -> {
              // The top-level result code is translated into the authorisation code: SUCC gives
              // APPR, FAIL gives DECL and PART gives PART. Any other code leaves authResp.response
              // unset.
              switch (result.getResponse()) {
                case SUCC:
                  authResp.response = Response9Code.APPR;
                  break;
                case FAIL:
                  authResp.response = Response9Code.DECL;
                  break;
                case PART:
                  authResp.response = Response9Code.PART;
                  break;
              }
              // The authorisation reason comes from authRspnReason, while the additional
              // information is the same top-level value that doWrapper2Result reads only for FAIL
              // responses.
              authResp.responseReason = result.getAuthRspnReason();
              authResp.additionalResponseInformation = result.getAdditionalResponseInformation();
            }, new ResponseType10[0]);
          }, new AuthorisationResult14[0]);

        }, new ReversalResponse3[0]);

      }, new CardPaymentEnvironment75[0]);
    }, new ServiceResponse3[0]);
  }

}
