package com.selveto.salesystem;

import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.selveto.salesystem.SaleSystemScreen.lastToast;
import static org.junit.Assert.assertEquals;

/** Clear remembered options (a setting call through HyperTerminal's AIDL service) and clear text. */
@RunWith(RobolectricTestRunner.class)
public class ClearTest {

    @Test
    public void clearRememberedOptionsLeavesOnlyThisTerminal() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        screen.click(R.id.btn_clear_remember);
        SaleSystemScreen.await(() -> "clear success".equals(lastToast()), () -> "toast: " + lastToast());
        // Only the local transport is on, so what is remembered now is this terminal for every service.
        SaleSystemScreen.await(() -> HyperTerminalDatabase.getInstance().rememberServiceDao().getRememberServiceByServiceType("all") != null,
                () -> "nothing remembered");
        RememberService all = HyperTerminalDatabase.getInstance().rememberServiceDao().getRememberServiceByServiceType("all");
        // Forgotten again: the database outlives the test.
        HyperTerminalDatabase.getInstance().rememberServiceDao().delete(all);
        assertEquals(DeviceIdentifierUtils.getIdentifier(), all.sn);
    }

    @Test
    public void clearTextEmptiesBothPanels() {
        SaleSystemScreen screen = SaleSystemScreen.start();
        screen.click(R.id.btn_cash_payment);
        screen.awaitReceived("Payment Result:");
        screen.click(R.id.btn_clear_text);
        assertEquals("", screen.sent());
        assertEquals("", screen.received());
    }
}
