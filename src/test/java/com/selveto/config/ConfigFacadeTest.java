package com.selveto.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.newland.pospp.mtms.client.n900.ManagementApp;
import com.selveto.config.constant.ConfigConstant;
import com.selveto.nexo.base.utils.FileUtils;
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

        @ConfigUpdate(key = "brandColor")
        void setBrandColor(String value);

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
        File folder = customFolder("{\"header\":{\"version\":1},\"body\":{\"receiptFooter\":\"Thank you\"}}");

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

        // A key read before a write reads the written value: a newer parameter zip, then the app's own update.
        ManagementApp.zip(ManagementApp.parameterFile(app, app.getPackageName()),
                "SHOP.CFG", "{\"header\":{\"version\":5},\"body\":{\"brandColor\":\"#000000\"}}");
        init();
        assertEquals("#000000", read(config -> config.brandColor("none")));
        ConfigFacade.getInstance().getProxy(ShopConfig.class).setBrandColor("#FFFFFF");
        long deadline = System.currentTimeMillis() + 5000;
        while (!"#FFFFFF".equals(read(config -> config.brandColor("none"))) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals("#FFFFFF", read(config -> config.brandColor("none")));
    }

    /** A parameter zip whose entry climbs out of its folder fails the import and writes nothing outside it. */
    @Test
    public void refusesAParameterZipWhoseEntryClimbsOutOfItsFolder() throws Exception {
        ManagementApp.install();
        ManagementApp.zip(ManagementApp.parameterFile(app, app.getPackageName()),
                "SHOP.CFG", "{\"header\":{\"version\":6},\"body\":{\"brandColor\":\"#43A047\"}}",
                "../../escaped.txt", "escaped");
        ParamsUtils.remove(ConfigConstant.KEY_SP_TOMS_CONFIGURATION_VERSION);

        init();

        assertFalse(new File(app.getExternalFilesDir(null), "escaped.txt").exists());
        assertNotEquals("#43A047", read(config -> config.brandColor("none")));
    }

    /** A CFG that does not parse fails the import: the custom folder stays. */
    @Test
    public void keepsACustomFolderThatDoesNotParse() throws Exception {
        File folder = customFolder("{\"header\":");

        init();

        assertTrue(folder.exists());
        FileUtils.delete(folder, true);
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

    /** The custom folder on the SD card, holding the given CFG and one resource file. */
    private static File customFolder(String cfg) throws Exception {
        File folder = new File(ConfigConstant.PATH_SD_CARD + ConfigConstant.CONFIGURATION_PACKAGE_NAME);
        write(new File(folder, "SHOP.CFG"), cfg);
        write(new File(folder, "filestorages/logo.txt"), "logo");
        return folder;
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
