/*
 * Two checks that the SDK's lookups resolve to the HyperTerminal implementations on this app's
 * class path: the exchange platform factory's base platform, and the handler that
 * RetailerSettingManager keeps in a static field.
 */
package com.selveto.nexo.scap.retailer.sdk;

import static org.junit.Assert.assertEquals;

import com.selveto.nexo.scap.retailer.sdk.hyperterminal.AndroidHyperTerminalExchangePlatform;
import com.selveto.nexo.scap.retailer.sdk.hyperterminal.HyperTerminalSettingsHandler;
import com.selveto.nexo.scap.retailer.sdk.platform.ExchangePlatformFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** META-INF/services: the SDK in this app picks the HyperTerminal platform and settings handler. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLoaderPickTest {

    @Test
    public void highestPriorityPlatformIsPicked() {
        assertEquals(AndroidHyperTerminalExchangePlatform.class,
                ExchangePlatformFactory.getInstance().getBaseExchangePlatform().getClass());
    }

    @Test
    public void registeredSettingsHandlerIsPicked() throws Exception {
        // The field is read by reflection, whatever its access; get takes null as its receiver
        // because the field is static.
        Field handler = RetailerSettingManager.class.getDeclaredField("handler");
        handler.setAccessible(true);
        assertEquals(HyperTerminalSettingsHandler.class, handler.get(null).getClass());
    }
}
