package com.selveto.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.newland.pospp.mtms.client.n900.ManagementApp;
import com.selveto.config.constant.ConfigConstant;
import com.selveto.nexo.base.utils.ParamsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

/**
 * ConfigFacade reads a value from each of its sources: the custom folder on the SD card, the
 * management app's parameter zip, and the assets' config.json.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigFacadeTest {

    public interface ShopConfig {
        @ConfigGet(key = "receiptFooter")
        String receiptFooter(String defaultValue);

        @ConfigGet(key = "brandColor")
        String brandColor(String defaultValue);

        @ConfigGet(key = "language")
        String language(String defaultValue);
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ParamsUtils.init(app);
    }

    @After
    public void tearDown() {
        // The app's preferences outlive the test in this JVM: back to a terminal that never loaded a config.
        ParamsUtils.remove(ConfigConstant.SAVE_CONFIG_DB_SUCCESS);
        ParamsUtils.remove(ConfigConstant.KEY_SP_TOMS_CONFIGURATION_VERSION);
    }

    @Test
    public void readsTheCustomFolder() throws Exception {
        File folder = new File(ConfigConstant.PATH_SD_CARD + ConfigConstant.CONFIGURATION_PACKAGE_NAME);
        write(new File(folder, "SHOP.CFG"), "{\"header\":{\"version\":1},\"body\":{\"receiptFooter\":\"Thank you\"}}");
        write(new File(folder, "filestorages/logo.txt"), "logo");

        init();

        assertEquals("Thank you", read(config -> config.receiptFooter("none")));
        // The folder is taken in once: it is gone after a successful import.
        assertFalse(folder.exists());
    }

    @Test
    public void readsTheManagementAppsParameterZip() throws Exception {
        ManagementApp.install();
        ManagementApp.zip(ManagementApp.parameterFile(app, app.getPackageName()),
                "SHOP.CFG", "{\"header\":{\"version\":4},\"body\":{\"brandColor\":\"#1E88E5\"}}");
        ParamsUtils.remove(ConfigConstant.KEY_SP_TOMS_CONFIGURATION_VERSION);

        init();

        assertEquals("#1E88E5", read(config -> config.brandColor("none")));
    }

    @Test
    public void readsTheAssetsConfigJson() throws Exception {
        ParamsUtils.remove(ConfigConstant.SAVE_CONFIG_DB_SUCCESS);

        init();

        assertEquals("en", read(config -> config.language("none")));
    }

    /** initSync on a worker, as an app does off its main thread; service connections arrive on the main looper. */
    private void init() throws Exception {
        ManagementApp.await(CompletableFuture.runAsync(() -> ConfigFacade.getInstance().initSync(app)), 30);
    }

    /** config.db takes no queries on the main thread. */
    private String read(java.util.function.Function<ShopConfig, String> getter) throws Exception {
        ShopConfig config = ConfigFacade.getInstance().getProxy(ShopConfig.class);
        return CompletableFuture.supplyAsync(() -> getter.apply(config)).get();
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
