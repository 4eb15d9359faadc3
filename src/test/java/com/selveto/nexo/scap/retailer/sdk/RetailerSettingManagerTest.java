package com.selveto.nexo.scap.retailer.sdk;

import static org.junit.Assert.assertTrue;

import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberServiceDao;
import com.selveto.nexo.scap.retailer.sdk.settings.RetailerSettingsHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;

/**
 * A settings call of the SDK (RetailerSettingManager -> the registered HyperTerminalSettingsHandler,
 * which delegates while HyperTerminal is installed -> AIDL executeCommand) ends in HyperTerminal's
 * settings table.
 */
@RunWith(RobolectricTestRunner.class)
public class RetailerSettingManagerTest {

    @Test
    public void settingIsStoredByHyperTerminal() {
        SdkTestSupport.startWithServices();
        // The settings table outlives a test in this JVM: the call flips what is stored (absent: shown).
        String flipped = String.valueOf("false".equals(DatabaseManager.getInstance().settingDao().getValue("ShowSetting")));

        RetailerSettingManager.isShowSetting(Boolean.parseBoolean(flipped));

        SdkTestSupport.until(() -> flipped.equals(DatabaseManager.getInstance().settingDao().getValue("ShowSetting")));
    }

    /** The default handler (no handler registered) hands HyperTerminal's answer to a default-terminal choice back to its caller. */
    @Test
    public void defaultTerminalChoiceIsAnswered() throws Exception {
        SdkTestSupport.startWithServices();
        CompletableFuture<Boolean> chosen = new CompletableFuture<>();
        try {
            new RetailerSettingsHandler().chooseDefaultTerminal(SdkTestSupport.SERIAL, chosen::complete);
            assertTrue(SdkTestSupport.await(chosen));
        } finally {
            // The choice would steer the later exchanges in this JVM.
            RememberServiceDao remembered = HyperTerminalDatabase.getInstance().rememberServiceDao();
            remembered.delete(remembered.getRememberServiceByServiceType("onlyLocal"));
        }
    }
}
