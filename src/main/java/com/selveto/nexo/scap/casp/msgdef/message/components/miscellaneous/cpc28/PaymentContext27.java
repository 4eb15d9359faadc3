/*
 * Describes the circumstances of a card payment as optional XStream-mapped fields and checks three
 * cross-field rules in checkNexoConstraint. The flags are Boolean wrappers, so null can stand for
 * an absent element. The check only reads fields, returns at the first broken rule and ignores
 * every field the rules do not name.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28;

import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardDataReading8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardFallback1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO639LanguageCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.AttendanceContext1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.SupportedPaymentOption1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.TransactionChannel5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.TransactionEnvironment1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class PaymentContext27 implements NexoConstraint, Serializable {

    private static final long serialVersionUID = 1L;
    @XStreamAlias("CardDataNtryMd")
    public CardDataReading8Code cardDataEntryMode;
    @XStreamAlias("TxEnvt")
    public TransactionEnvironment1Code transactionEnvironment;
    @XStreamAlias("TxChanl")
    public TransactionChannel5Code transactionChannel;
    @XStreamAlias("FllbckInd")
    public CardFallback1Code fallbackIndicator;
    @XStreamAlias("CardPres")
    public Boolean cardPresent;
    @XStreamAlias("CrdhldrPres")
    public Boolean cardholderPresent;
    @XStreamAlias("OnLineCntxt")
    public Boolean onLineContext;
    @XStreamAlias("AttndncCntxt")
    public AttendanceContext1Code attendanceContext;
    @XStreamAlias("AttndntLang")
    public ISO639LanguageCode attendantLanguage;
    @XStreamAlias("AttndntMsgCpbl")
    public Boolean attendantMessageCapable;
    @XStreamAlias("ReqdESgnFlg")
    public Boolean requiredESignFlag;
    @XStreamAlias("SpprtdPayPartOptn")
    public Boolean partialApproval;
    /**
     * Each option is written as its own repeated element under the item name given here, with no
     * enclosing list element.
     */
    @XStreamImplicit(itemFieldName = "SpprtdOptn")
    @XStreamAlias("SpprtdOptn")
    public List<SupportedPaymentOption1Code> supportedOption;

    /**
     * A fresh instance with all fields null passes, since each rule needs a set field before it
     * can fail.
     */
    @Override
    public boolean checkNexoConstraint() {
        /**
         * 1. If CardDataEntryMode is DFLE then CardPresent must be absent
         * 2. If the cardholder is present then the Attendance Context must be set
         * 3. If the attendant message capable is True then the attendant language must be set
         */
        if (cardDataEntryMode == CardDataReading8Code.DFLE && cardPresent!=null) {
            // Reached for any non-null cardPresent, so FALSE together with entry mode DFLE also
            // fails.
            return false;
        }
        // Boolean.TRUE.equals avoids unboxing a null, so an absent cardholderPresent is treated
        // like FALSE and passes.
        if (Boolean.TRUE.equals(cardholderPresent) && attendanceContext == null) {
            return false;
        }
        // The same null handling applies here: an absent or FALSE attendantMessageCapable never
        // requires attendantLanguage.
        if (Boolean.TRUE.equals(attendantMessageCapable) && attendantLanguage == null) {
            return false;
        }
        return true;
    }

}
