/*
 * Makes a pre-authorisation of 12.31 and then closes it either by completing part of it or by
 * reversing it. A third test shows that a plain reversal also releases the pre-auth. Each test
 * starts its own screen and calls preAuth() first, so the later button always has an open pre-auth
 * to act on.
 */
package com.selveto.salesystem;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.selveto.salesystem.SaleSystemScreen.json;
import static com.selveto.salesystem.SaleSystemScreen.lastToast;
import static org.junit.Assert.assertEquals;

/** Pre-authorisation and what closes it: completion or pre-auth reversal. */
@RunWith(RobolectricTestRunner.class)
public class PreAuthTest {

    /**
     * Asserts that the pre-auth was approved for 12.31 before any test goes on, and returns its
     * JSON for reference and authorisation code checks.
     */
    private static JsonObject preAuth(SaleSystemScreen screen) {
        screen.click(R.id.btn_pre_auth);
        JsonObject preAuth = json(screen.awaitReceived("PreAuth Result:"));
        assertEquals("SUCC", preAuth.get("response").getAsString());
        assertEquals("12.31", preAuth.get("authorisedAmount").getAsString());
        return preAuth;
    }

    @Test
    public void completionTakesPartOfThePreAuth() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        JsonObject preAuth = preAuth(screen);
        screen.click(R.id.btn_pre_auth_complete);
        // The completion request names the pre-auth through orgTransactionReference.
        assertEquals(preAuth.get("transactionReference"), json(screen.sent()).get("orgTransactionReference"));
        JsonObject completion = json(screen.awaitReceived("PreAuthCompletion Result:"));
        assertEquals("SUCC", completion.get("response").getAsString());
        // Only 1.01 of the 12.31 authorised is completed.
        assertEquals("1.01", completion.get("totalAmount").getAsString());
        assertEquals(preAuth.get("authorisationCode"), completion.get("authorisationCode"));
    }

    @Test
    public void preAuthReversalReleasesIt() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        preAuth(screen);
        screen.click(R.id.btn_pre_auth_reversal);
        JsonObject reversal = json(screen.awaitReceived("Reversal Result:"));
        assertEquals("SUCC", reversal.get("response").getAsString());
        // The pre-auth reversal releases the whole 12.31.
        assertEquals("12.31", reversal.get("totalAmount").getAsString());
    }

    @Test
    public void reversalWithoutAPaymentReleasesThePreAuth() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        preAuth(screen);
        // No payment was made, only the pre-auth, yet the void button is still sent and approved.
        screen.click(R.id.btn_void);
        assertEquals("SUCC", json(screen.awaitReceived("Reversal Result:")).get("response").getAsString());
        screen.click(R.id.btn_pre_auth_reversal);
        // After that void, no pre-auth is left to reverse, so the pre-auth reversal is refused
        // with this toast.
        assertEquals("Please make a preauth transaction first", lastToast());
    }
}
