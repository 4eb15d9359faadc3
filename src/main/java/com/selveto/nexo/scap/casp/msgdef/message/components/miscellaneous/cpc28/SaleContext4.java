/*
 * Carries sale-side context for a payment as optional XStream-mapped fields, including lists of
 * allowed entry modes, cashier languages and sponsored Organisation26 merchants.
 * checkNexoConstraint enforces one rule linking the split-payment flag to the remaining amount,
 * and it checks no other field. The three lists use implicit mapping, so each entry appears as a
 * repeated element named by its item field name, with no wrapping element.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28;

import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardDataReading8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO639LanguageCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.SaleTokenScope1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class SaleContext4 implements NexoConstraint, Serializable  {

    private static final long serialVersionUID = 1L;
    @XStreamAlias("AllwdNtryMd")
    @XStreamImplicit(itemFieldName = "AllwdNtryMd")
    public List<CardDataReading8Code> allowedEntryMode;
    @XStreamAlias("SaleTknScp")
    public SaleTokenScope1Code saleTokenScope;
    @XStreamAlias("CshrLang")
    @XStreamImplicit(itemFieldName = "CshrLang")
    public List<ISO639LanguageCode> cashierLanguage;
    @XStreamAlias("ShftNb")
    public String shiftNumber;
    @XStreamAlias("CshrId")
    public String cashierIdentification;
    @XStreamAlias("ReuseCardDataFlg")
    public Boolean reuseCardDataFlag;
    @XStreamAlias("ForceOnlnFlg")
    public Boolean forceOnlineFlag;
    @XStreamAlias("InvcNb")
    public String invoiceNumber;
    @XStreamAlias("DlvryNoteNb")
    public String deliveryNoteNumber;
    @XStreamAlias("PurchsOrdrNb")
    public String purchaseOrderNumber;
    /**
     * Must carry a non-null inner amount whenever splitPayment is TRUE, not just be present
     * itself.
     */
    @XStreamAlias("RmngAmt")
    public ImpliedCurrencyAndAmount remainingAmount;
    @XStreamAlias("SpltPmt")
    public Boolean splitPayment;
    @XStreamAlias("AddtlSaleData")
    public String additionalSaleData;
    @XStreamAlias("SpnsrdMrchnt")
    @XStreamImplicit(itemFieldName = "SpnsrdMrchnt")
    public List<Organisation26> sponsoredMerchant;
    @XStreamAlias("CstmrOrdrReqFlg")
    public Boolean customerOrderRequestFlag;
    @XStreamAlias("SaleId")
    public String saleIdentification;
    @XStreamAlias("SaleRefNb")
    public String saleReferenceNumber;

    @XStreamAlias("SaleRcncltnId")
    public String saleReconciliationIdentification;

    /**
     * Returns false only when splitPayment is TRUE and either remainingAmount or its amount field
     * is null. remainingAmount is tested first, so the short-circuit || never dereferences null.
     * For example, TRUE with remainingAmount present but its amount null gives false, while a null
     * or FALSE splitPayment gives true whatever remainingAmount holds.
     */
    @Override
    public boolean checkNexoConstraint() {
        /**
         * The remaining amount must be present if Boolean.TRUE.equals(splitPayment)
         */
        if(Boolean.TRUE.equals(splitPayment) && (remainingAmount==null || null == remainingAmount.amount)){
            return false;
        }
        return true;
    }

}
