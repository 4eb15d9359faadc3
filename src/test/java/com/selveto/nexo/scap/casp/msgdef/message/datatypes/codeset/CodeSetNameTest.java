/*
 * Checks NullUtils.enumGet, which the mappers use to cross between the SDK's enums and the CASP
 * code sets by exact constant name. The overload that takes an empty array of the target type
 * returns null for an unknown or null name. The overload that takes a fallback constant returns
 * that fallback when no constant has the name. Every TransactionType must have a constant of the
 * same name in CardPaymentServiceType5Code.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant.TransactionType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mappers cross the SDK's enums and the CASP code sets by constant name (NullUtils.enumGet). */
@RunWith(RobolectricTestRunner.class)
public class CodeSetNameTest {

    @Test
    public void everyTransactionTypeCrossesIntoTheCodeSetAndBack() {
        for (TransactionType type : TransactionType.values()) {
            // The empty array only supplies the target enum type. A name missing from the code set
            // gives null, and the next line then fails on code.name().
            CardPaymentServiceType5Code code = NullUtils.enumGet(type.name(), new CardPaymentServiceType5Code[0]);
            assertEquals(type.name(), code.name());
            assertEquals(type, NullUtils.enumGet(code.name(), new TransactionType[0]));
        }
    }

    @Test
    public void namesMatchExactlyElseTheFallback() {
        assertEquals(RetailerService1Code.SMIQ, NullUtils.enumGet("SMIQ", new RetailerService1Code[0]));
        // The match is case-sensitive: smiq finds nothing.
        assertNull(NullUtils.enumGet("smiq", new RetailerService1Code[0]));
        assertNull(NullUtils.enumGet(null, new RetailerService1Code[0]));
        // DEFR has no TransactionType: the caller's fallback comes back.
        assertEquals(TransactionType.CRDP, NullUtils.enumGet(CardPaymentServiceType5Code.DEFR.name(), TransactionType.CRDP));
    }
}
