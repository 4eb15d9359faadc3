/*
 * Writes a CFG file with a header and a body into a temporary folder and runs ConfigParser over it
 * through the DAO that ConfigDatabase hands to its callback. The status and two stored values are
 * passed back through a CompletableFuture, since the callback runs on a worker thread.
 */
package com.selveto.config.dao;

import static org.junit.Assert.assertEquals;

import com.selveto.config.bean.ConfigUpdateStatus;
import com.selveto.config.parser.ConfigParser;
import com.selveto.nexo.base.utils.ParamsUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConfigDatabaseTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void configFileRowsRoundTrip() throws Exception {
        ParamsUtils.init(RuntimeEnvironment.getApplication());
        // ParamsUtils is initialized first, ahead of the database.
        ConfigDatabase.init(RuntimeEnvironment.getApplication());
        File dir = folder.newFolder();
        Files.write(new File(dir, "APP.CFG").toPath(),
                "{\"header\":{\"version\":3},\"body\":{\"homeTitle\":\"Shop\",\"maxAmount\":500}}".getBytes(StandardCharsets.UTF_8));

        // config.db allows no main-thread queries: the program reaches its DAO on a worker.
        CompletableFuture<List<Object>> result = new CompletableFuture<>();
        ConfigDatabase.doWithConfigsDao(dao -> {
            try {
                // The predicate accepts only version 3, which is the header's version, so the file
                // is taken and SUCCESS is expected.
                ConfigUpdateStatus status = new ConfigParser(dao, version -> version == 3).parseAndSave(dir, null);
                result.complete(Arrays.asList(status, dao.getConfigByKey("homeTitle"), dao.getConfigByKey("maxAmount")));
            } catch (RuntimeException e) {
                // Passing the failure on lets result.get below report it at once instead of timing
                // out after 10 s.
                result.completeExceptionally(e);
            }
        });

        // Values are stored as JSON text: the string keeps its quotes ("\"Shop\"") and the number
        // 500 is stored bare as "500".
        assertEquals(Arrays.asList(ConfigUpdateStatus.SUCCESS, "\"Shop\"", "500"), result.get(10, TimeUnit.SECONDS));
    }
}
