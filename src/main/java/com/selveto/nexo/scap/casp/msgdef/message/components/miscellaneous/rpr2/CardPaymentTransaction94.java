/*
 * Groups the outcome of a card payment: the mandatory authorisation result, and optionally a
 * balance, currency conversion eligibility, product restrictions, actions and verification
 * results. Each list is written as repeated XML elements through an XStream implicit collection.
 * It also implements NexoConstraint, and its checkNexoConstraint reads the response code held
 * inside the authorisation result.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.AmountAndDirection93;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.Action10;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.AuthorisationResult14;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.CurrencyConversion19;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.Product4;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.Product5;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.TransactionVerificationResult4;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ContentInformationType22;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response9Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class CardPaymentTransaction94 implements NexoConstraint, Serializable {

    private static final long serialVersionUID = 1L;
    @XStreamAlias("Actn")
    @XStreamImplicit(itemFieldName = "Actn")
    public List<Action10> action;
    @XStreamAlias("AddtlAvlblPdct")
    @XStreamImplicit(itemFieldName = "AddtlAvlblPdct")
    public List<Product5> additionalAvailableProduct;
    /**
     * allowedProductCode and notAllowedProductCode both hold Product4 entries, and nothing in this
     * class stops a code from appearing in both lists.
     */
    @XStreamAlias("AllwdPdctCd")
    @XStreamImplicit(itemFieldName = "AllwdPdctCd")
    public List<Product4> allowedProductCode;
    @Mandatory
    @XStreamAlias("AuthstnRslt")
    public AuthorisationResult14 authorisationResult;
    /**
     * The balance comes either in clear as balance or wrapped as protectedBalance, and no rule
     * here ties the two together.
     */
    @XStreamAlias("Bal")
    public AmountAndDirection93 balance;
    @XStreamAlias("CcyConvsElgblty")
    public CurrencyConversion19 currencyConversionEligibility;
    @XStreamAlias("NotAllwdPdctCd")
    @XStreamImplicit(itemFieldName = "NotAllwdPdctCd")
    public List<Product4> notAllowedProductCode;
    @XStreamAlias("PrtctdBal")
    public ContentInformationType22 protectedBalance;
    @XStreamAlias("TxVrfctnRslt")
    @XStreamImplicit(itemFieldName = "TxVrfctnRslt")
    public List<TransactionVerificationResult4> transactionVerificationResult;

    /**
     * Walks authorisationResult.responseToAuthorisation.response, so authorisationResult and its
     * responseToAuthorisation must both be non-null or a NullPointerException is thrown. Once that
     * dereference succeeds, the method returns true whatever the response code is.
     */
    @Override
    public boolean checkNexoConstraint() {

        if (authorisationResult.responseToAuthorisation.response == Response9Code.DECL) {

        }

        return true;
    }
}
