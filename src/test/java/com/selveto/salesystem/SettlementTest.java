/*
 * Checks reconciliation and balance inquiry after one payment. Each test pays first and waits for
 * the result, so the payment app holds at least one transaction when the second button is clicked.
 * Both buttons have no id and are found by their text.
 */
package com.selveto.salesystem;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static com.selveto.salesystem.SaleSystemScreen.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reconciliation and balance inquiry, answered from the transactions the payment app keeps. */
@RunWith(RobolectricTestRunner.class)
public class SettlementTest {

    @Test
    public void reconciliationClosesThePaymentsBatch() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        screen.click(R.id.btn_card_payment);
        JsonObject payment = json(screen.awaitReceived("Payment Result:"));
        screen.click("Reconciliation");
        JsonObject reconciliation = json(screen.awaitReceived("Reconciliation Result:"));
        assertEquals("SUCC", reconciliation.get("response").getAsString());
        // The reconciliation closes the batch that the payment was recorded in, so both report the
        // same poiReconciliationIdentification.
        assertEquals(payment.get("poiReconciliationIdentification"), reconciliation.get("poiReconciliationIdentification"));
        boolean debits = false;
        // Only the first totals set is searched; |= makes debits true once any of its entries has
        // type DEBT.
        for (JsonElement total : reconciliation.getAsJsonArray("transTotalsSets").get(0).getAsJsonObject().getAsJsonArray("transactionTotals")) {
            debits |= "DEBT".equals(total.getAsJsonObject().get("transactionTotalsType").getAsString());
        }
        assertTrue(reconciliation.toString(), debits);
    }

    @Test
    public void balanceInquiryCountsThePayment() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        screen.click(R.id.btn_cash_payment);
        screen.awaitReceived("Payment Result:");
        screen.click("Balance inquiry");
        // The prefix is matched as the screen writes it, with InquiryResult and Result both
        // present.
        JsonObject balance = json(screen.awaitReceived("Balance InquiryResult Result:"));
        assertEquals("SUCC", balance.get("response").getAsString());
        assertEquals("HKD", balance.get("currency").getAsString());
        // compareTo ignores scale, so a balance of "1.00" compares equal to ONE and passes; the
        // cash payment of 1.00 alone reaches that.
        assertTrue(balance.toString(), new BigDecimal(balance.get("currentBalance").getAsString()).compareTo(BigDecimal.ONE) >= 0);
    }
}
