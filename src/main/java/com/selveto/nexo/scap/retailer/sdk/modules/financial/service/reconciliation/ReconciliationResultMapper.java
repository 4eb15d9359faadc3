/*
 * Converts reconciliation results to and from the document wrapper that carries a SaleToPOI
 * reconciliation response, acting as the BaseResultMapper for ReconciliationResult.
 * doResult2Wrapper writes the header recipient, environment, sale context, sale reference,
 * response data and response status from the result. doWrapper2Result checks that the response and
 * its data are present, then reads the same paths back into the result. Totals travel as two
 * levels: each totals set holds a list of per-type totals. One pair of private helpers converts
 * each level in each direction, so a change to a field has to be mirrored in both pairs.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.reconciliation;

import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.financial.reconciliation.ReconciliationResponse3;
import com.selveto.nexo.scap.casp.msgdef.financial.reconciliation.resps.ReconciliationResponseData1;
import com.selveto.nexo.scap.casp.msgdef.financial.reconciliation.resps.TransactionTotals8;
import com.selveto.nexo.scap.casp.msgdef.financial.reconciliation.resps.TransactionTotalsSet1;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount15;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount4;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentContext28;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CardPaymentEnvironment75;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.SaleContext4;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.Organisation32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.PointOfInteraction10;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static com.selveto.nexo.base.utils.NullUtils.ifNotNullDo;
import static com.selveto.nexo.base.utils.NullUtils.nullSafeGet;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.also;
import static com.selveto.nexo.base.utils.functions.ScopeFunctions.alsoNew;

/**
 * Holds no fields, so every conversion works only on the wrapper and result passed in.
 */
public class ReconciliationResultMapper extends BaseResultMapper<ReconciliationResult> {

    /**
     * Fills an already existing reconciliation response inside resultWrapper; requestWrapper is
     * not read here.
     */
    @Override
    protected void doResult2Wrapper(final DocumentWrapper resultWrapper, final ReconciliationResult result,
        final DocumentWrapper requestWrapper) throws MapperException {
        // DeviceIdentifierUtils.getIdentifier() is passed to nullSafeGet as the fallback for the
        // result's recipient party identification.
        resultWrapper.getHeader().recipientParty.identification = nullSafeGet(
            result::getRecipientPartyIdentification, DeviceIdentifierUtils.getIdentifier());
        // also works on the response object already held by the wrapper, so
        // saleToPOIReconciliationResponse must be set before this call.
        also(resultWrapper.saleToPOIReconciliationResponse.reconciliationResponse, reconciliationResponse -> {
            reconciliationResponse.environment = alsoNew(environment -> {
                // The result's own merchant id takes priority, and only a non-empty one counts.
                // For example, merchantIdentification "" with a first totals set holding "M1" and
                // name "Shop" gives merchant M1/Shop. When neither source applies, merchant is not
                // assigned here.
                if (result.merchantIdentification != null && !result.merchantIdentification.isEmpty()) {
                    environment.merchant = alsoNew(merchant -> {
                        merchant.identification = new GenericIdentification32(result.merchantIdentification);
                        merchant.commonName = result.merchantIdentificationName;
                    }, new Organisation32[0]);
                } else if (result.transTotalsSets != null && result.transTotalsSets.size() > 0 && result.transTotalsSets.get(0).merchantIdentification != null) {
                    // Only the first totals set is used as the fallback source; later sets are
                    // ignored.
                    environment.merchant = alsoNew(merchant -> {
                        merchant.identification = new GenericIdentification32(result.transTotalsSets.get(0).merchantIdentification);
                        merchant.commonName = result.transTotalsSets.get(0).merchantName;
                    }, new Organisation32[0]);
                }

                // POI identification follows the same pattern: a non-empty poiIdentificationId
                // wins, otherwise the next branch may use a value from the first totals set.
                if (result.poiIdentificationId != null && !result.poiIdentificationId.isEmpty()) {
                    environment.poi = alsoNew(poi -> {
                        poi.identification = new GenericIdentification177(result.poiIdentificationId);
                    }, new PointOfInteraction10[0]);
                }else if(result.transTotalsSets != null && result.transTotalsSets.size() > 0 && result.transTotalsSets.get(0).merchantIdentification != null){
                    // Takes the first totals set's POI identification as the fallback value.
                    environment.poi =  alsoNew(poi -> {
                        poi.identification = new GenericIdentification177(result.transTotalsSets.get(0).getPoiIdentification());
                    }, new PointOfInteraction10[0]);
                }
            }, new CardPaymentEnvironment75[0]);
            // The context and sale context objects are built on every call, even when cashier,
            // shift and invoice are all null.
            reconciliationResponse.context = alsoNew(context -> {
                context.saleContext = alsoNew(saleContext -> {
                    saleContext.cashierIdentification = result.getCashierIdentification();
                    saleContext.shiftNumber = result.shiftNumber;
                    saleContext.invoiceNumber = result.invoiceNumber;
                }, new SaleContext4[0]);
            }, new CardPaymentContext28[0]);
            // Passes the result's transaction reference through nullSafeGet into
            // saleReferenceIdentification.
            reconciliationResponse.saleReferenceIdentification = nullSafeGet(() -> result.transactionReference);
            reconciliationResponse.reconciliationResponseData = alsoNew(reconciliationResponseData -> {
                reconciliationResponseData.poiReconciliationIdentification = result.poiReconciliationIdentification;
                reconciliationResponseData.reconciliationType = result.reconciliationType;
                // The ISO date-time wrapper is created only for a non-null transactionDateTime;
                // otherwise the field keeps whatever alsoNew left in it.
                ifNotNullDo(() -> result.transactionDateTime, transactionDateTime -> {
                    reconciliationResponseData.transactionDateTime = new ISODateTime(result.transactionDateTime);
                });
                // A null transTotalsSets produces an empty list here, not a null one.
                reconciliationResponseData.transactionTotals = resultSet2WrapperSet(result.transTotalsSets);
            }, new ReconciliationResponseData1[0]);
            // toResponseType9 is defined on ReconciliationResult and supplies the response status
            // block.
            reconciliationResponse.response = result.toResponseType9();
        });
    }

    /**
     * The order of checks matters. Missing response first, then a FAIL without a reason, then
     * missing response data; only after these does processStdResponse run and the fields get
     * copied.
     */
    @Override
    protected void doWrapper2Result(final DocumentWrapper resultWrapper, final ReconciliationResult result,
        final DocumentWrapper requestWrapper) throws MapperException {
        // Reports a missing reconciliation response as ERROR_CORRESPONDING_RESP_NOT_FOUND.
        if (resultWrapper.saleToPOIReconciliationResponse == null) {
            throw new MapperException(ErrorCode.ERROR_CORRESPONDING_RESP_NOT_FOUND, "Reconciliation response not found!");
        }

        final ReconciliationResponse3 reconciliationResponse = resultWrapper.saleToPOIReconciliationResponse.reconciliationResponse;
        // Reads response.response directly, so the wrapper's response block must be present.
        result.setResponse(reconciliationResponse.response.response);
        // Reason and additional information are copied only for FAIL; for any other status they
        // stay unset on the result.
        if (result.getResponse() == Response5Code.FAIL) {
            if (reconciliationResponse.response.responseReason == null) {
                // A FAIL without a reason is rejected with error code -402. This check comes
                // before the data-presence check below, so such a message raises -402 even when
                // its data is also absent.
                throw new MapperException(-402, "ResponseReason must not be null if Response is FAIL");
            } else {
                result.setResponseReason(reconciliationResponse.response.responseReason);
            }

            result.setAdditionalResponseInformation(nullSafeGet(
                () -> reconciliationResponse.response.additionalResponseInformation));
        }

        // The response data block is required; a response without it is reported just like a
        // missing response.
        if (reconciliationResponse.reconciliationResponseData == null) {
            throw new MapperException(ErrorCode.ERROR_CORRESPONDING_RESP_NOT_FOUND, "Reconciliation response not found!");
        }

         // Runs after the validations above, so it sees only responses that passed them.
         processStdResponse(result, resultWrapper,
            resultWrapper.saleToPOIReconciliationResponse.reconciliationResponse.response);

        // Each of the following reads walks a full path with nullSafeGet, so any missing
        // intermediate object (context, saleContext, environment, merchant, poi) is handled by
        // nullSafeGet instead of being dereferenced directly.
        result.setCashierIdentification(nullSafeGet(
            () -> resultWrapper.saleToPOIReconciliationResponse.reconciliationResponse.context.saleContext.cashierIdentification));

        result.merchantIdentification = nullSafeGet(() -> resultWrapper.saleToPOIReconciliationResponse.reconciliationResponse.environment.merchant.identification.identification);

        result.merchantIdentificationName = nullSafeGet(() -> resultWrapper.saleToPOIReconciliationResponse.reconciliationResponse.environment.merchant.commonName);

        result.poiIdentificationId = nullSafeGet(() -> resultWrapper.saleToPOIReconciliationResponse.reconciliationResponse.environment.poi.identification.identification);


        result.reconciliationType = nullSafeGet(() -> resultWrapper.saleToPOIReconciliationResponse.reconciliationResponse.reconciliationResponseData.reconciliationType);

        result.shiftNumber = nullSafeGet(() -> resultWrapper.saleToPOIReconciliationResponse.reconciliationResponse.context.saleContext.shiftNumber);

        result.invoiceNumber = nullSafeGet(() -> resultWrapper.saleToPOIReconciliationResponse.reconciliationResponse.context.saleContext.invoiceNumber);

        result.poiReconciliationIdentification = nullSafeGet(
            () -> reconciliationResponse.reconciliationResponseData.poiReconciliationIdentification);
        // The transaction totals list is fetched null-safely and then converted;
        // wrapperSet2ResultSet returns an empty list for null.
        result.transTotalsSets = wrapperSet2ResultSet(
            nullSafeGet(() -> reconciliationResponse.reconciliationResponseData.transactionTotals));
        // Only the inner date value is stored, unwrapping the ISODateTime built in
        // doResult2Wrapper.
        result.transactionDateTime = nullSafeGet(
            () -> reconciliationResponse.reconciliationResponseData.transactionDateTime.date);
        result.transactionReference = nullSafeGet(() -> reconciliationResponse.saleReferenceIdentification);
    }

    /**
     * Builds one TransTotalsSet per wire set, in the same order. A null input gives an empty list.
     */
    private List<TransTotalsSet> wrapperSet2ResultSet(
        final List<TransactionTotalsSet1> transactionTotalsSets) {
        final List<TransTotalsSet> sets = new ArrayList<>();
        if (transactionTotalsSets != null) {
            for (final TransactionTotalsSet1 totalSet : transactionTotalsSets) {
                final TransTotalsSet transTotalsSet = alsoNew(transSet -> {
                    transSet.paymentInstrumentType = totalSet.paymentInstrumentType;
                    transSet.acquirerIdentification = totalSet.AcquirerIdentification;
                    transSet.reconciliationIdentification = totalSet.ReconciliationIdentification;
                    transSet.saleReconciliationIdentification = totalSet.SaleReconciliationIdentification;
                    transSet.brand = totalSet.Brand;
                    transSet.poiIdentification = totalSet.POIIdentification;
                    transSet.saleIdentification = totalSet.SaleIdentification;
                    transSet.cashierIdentification = totalSet.CashierIdentification;
                    transSet.shiftNumber = totalSet.ShiftNumber;
                    transSet.merchantIdentification = totalSet.merchantIdentification;
                    transSet.merchantName = totalSet.merchantName;
                    // Besides the full list, the first converted entry is also kept as
                    // transactionTotal. For example, with totals [PURCHASE, REFUND],
                    // transactionTotal is the PURCHASE entry. With an empty list, transactionTotal
                    // stays unset.
                    ifNotNullDo(() -> totalSet.transactionTotals, transactionTotals -> {
                        transSet.transactionTotals = wrapperTotal2ResultTotal(transactionTotals);
                        if (transSet.transactionTotals != null && transSet.transactionTotals.size() > 0) {
                            transSet.transactionTotal = transSet.transactionTotals.get(0);
                        }
                    });
                }, new TransTotalsSet[0]);
                sets.add(transTotalsSet);
            }
        }
        return sets;
    }

    /**
     * Converts each wire totals entry into a TransTotals, keeping order; a null input gives an
     * empty list.
     */
    private List<TransTotals> wrapperTotal2ResultTotal(final List<TransactionTotals8> totalsSets) {
        final List<TransTotals> totalsList = new ArrayList<>();
        if (totalsSets != null) {
            for (final TransactionTotals8 trans : totalsSets) {
                final TransTotals transactionTotals = new TransTotals();
                // cumulativeAmount is read directly, so each wire entry is expected to carry it.
                transactionTotals.totalAmount = trans.cumulativeAmount.value;
                transactionTotals.poiGroupIdentification = trans.POIGroupIdentification;
                transactionTotals.cardProductProfile = trans.CardProductProfile;
                transactionTotals.activeCurrency = trans.activeCurrency;
                transactionTotals.transactionTotalsType = nullSafeGet(
                    () -> trans.type);
                // The count uses 0L as the fallback value passed to nullSafeGet.
                transactionTotals.totalNum = nullSafeGet(() -> trans.totalNum, 0L);
                // Cashback is read through the nested detailedAmount with nullSafeGet.
                transactionTotals.cashBack = nullSafeGet(() -> trans.detailedAmount.cashback.value);
                // Surcharge, VAT and fee entries are each turned into DetailedAmount pairs of
                // amount value and label, one list per category.
                ifNotNullDo(() -> trans.detailedAmount.surcharge, surcharge -> {
                    transactionTotals.surcharge = surcharge.stream()
                        .map(charge -> new DetailedAmount(charge.amount.value, charge.label))
                        .collect(Collectors.toList());
                });

                ifNotNullDo(() -> trans.detailedAmount.valueAddedTax, valueAddedTax -> {
                    transactionTotals.valueAddedTax = valueAddedTax.stream()
                        .map(tax -> new DetailedAmount(tax.amount.value, tax.label)).collect(Collectors.toList());
                });

                ifNotNullDo(() -> trans.detailedAmount.fees, fees -> {
                    transactionTotals.fees = fees.stream()
                        .map(fee -> new DetailedAmount(fee.amount.value, fee.label)).collect(
                            Collectors.toList());
                });
                totalsList.add(transactionTotals);
            }
        }
        return totalsList;
    }

    /**
     * Mirror of wrapperSet2ResultSet: each result set becomes one TransactionTotalsSet1 in the
     * same order. The single transactionTotal field is not written back; only the list is. A null
     * input gives an empty list.
     */
    private List<TransactionTotalsSet1> resultSet2WrapperSet(
        final List<TransTotalsSet> transactionTotalsSets) {
        final List<TransactionTotalsSet1> sets = new ArrayList<>();
        if (transactionTotalsSets != null) {
            for (final TransTotalsSet totalSet : transactionTotalsSets) {
                final TransactionTotalsSet1 transTotalsSet = alsoNew( transSet->{
                    transSet.paymentInstrumentType = totalSet.paymentInstrumentType;
                    transSet.AcquirerIdentification = totalSet.acquirerIdentification;
                    transSet.ReconciliationIdentification = totalSet.reconciliationIdentification;
                    transSet.SaleReconciliationIdentification = totalSet.saleReconciliationIdentification;
                    transSet.Brand = totalSet.brand;
                    transSet.POIIdentification = totalSet.poiIdentification;
                    transSet.SaleIdentification = totalSet.saleIdentification;
                    transSet.CashierIdentification = totalSet.cashierIdentification;
                    transSet.ShiftNumber = totalSet.shiftNumber;
                    transSet.merchantName = totalSet.merchantName;
                    transSet.merchantIdentification = totalSet.merchantIdentification;
                    // Per-type totals are converted only when the set carries a totals list.
                    ifNotNullDo(() -> totalSet.transactionTotals,
                        transactionTotals -> transSet.transactionTotals = resultTotal2WrapperTotal(
                            transactionTotals));},new TransactionTotalsSet1[0]);
                sets.add(transTotalsSet);
            }
        }
        return sets;
    }

    /**
     * Mirror of wrapperTotal2ResultTotal, converting each result totals entry into its wire form.
     */
    private List<TransactionTotals8> resultTotal2WrapperTotal(final List<TransTotals> totalsSets) {
        final List<TransactionTotals8> totalsList = new ArrayList<>();
        if (totalsSets != null) {
            for (final TransTotals trans : totalsSets) {
                final TransactionTotals8 transactionTotals = new TransactionTotals8();
                // "0.00" is passed as the fallback for a missing totalAmount, so the cumulative
                // amount object is always created.
                transactionTotals.cumulativeAmount = new ImpliedCurrencyAndAmount(nullSafeGet(
                    () -> trans.totalAmount, "0.00"));
                transactionTotals.POIGroupIdentification = trans.poiGroupIdentification;
                transactionTotals.CardProductProfile = trans.cardProductProfile;
                transactionTotals.activeCurrency = trans.activeCurrency;
                transactionTotals.type = trans.transactionTotalsType;
                transactionTotals.totalNum = nullSafeGet(() -> trans.totalNum, 0L);
                // A detailed amount block is attached to every entry, with cashback falling back
                // to "0.00". The fee, VAT and surcharge lists are filled only when present on the
                // result.
                transactionTotals.detailedAmount = alsoNew(detail -> {
                    detail.cashback = new ImpliedCurrencyAndAmount(nullSafeGet(() -> trans.cashBack, "0.00"));
                    // Each category keeps its own list. Every DetailedAmount's amount is wrapped
                    // into an ImpliedCurrencyAndAmount and paired with its label.
                    ifNotNullDo(() -> trans.fees, fees -> detail.fees = fees.stream()
                        .map(fee -> new DetailedAmount4(new ImpliedCurrencyAndAmount(fee.amount), fee.label))
                        .collect(Collectors.toList()));

                    ifNotNullDo(() -> trans.valueAddedTax, valueAddedTax ->
                        detail.valueAddedTax = valueAddedTax.stream()
                            .map(tax -> new DetailedAmount4(new ImpliedCurrencyAndAmount(tax.amount), tax.label))
                            .collect(Collectors.toList()));

                    ifNotNullDo(() -> trans.surcharge, surcharge -> detail.surcharge = surcharge.stream().map(
                        charge -> new DetailedAmount4(new ImpliedCurrencyAndAmount(charge.amount), charge.label))
                        .collect(Collectors.toList()));
                }, new DetailedAmount15[0]);
                totalsList.add(transactionTotals);
            }
        }
        return totalsList;
    }
}
