package com.selveto.nexo.scap.retailer.sdk;

import com.selveto.hipos.parameter.data.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
