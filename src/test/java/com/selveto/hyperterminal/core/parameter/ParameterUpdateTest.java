package com.selveto.hyperterminal.core.parameter;

import static com.selveto.hyperterminal.core.Screens.click;
import static com.selveto.hyperterminal.core.Screens.forgetSetup;
import static com.selveto.hyperterminal.core.Screens.startApp;
import static com.selveto.hyperterminal.core.Screens.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import cn.hutool.core.io.FileUtil;

import com.newland.pospp.mtms.client.n900.ManagementApp;
import com.newland.pospp.mtms.client.n900.ParamterManageService;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.ParameterManager;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;

/**
 * A parameter file handed to HyperTerminal by broadcast reaches HyperTerminal's IParameter
 * (ParameterUpdateImpl, found through ServiceLoader), which asks whether to apply it now.
 */
@RunWith(RobolectricTestRunner.class)
public class ParameterUpdateTest {
    /** Where the sharing app puts the parameter file on a terminal. */
    private static final File SHARED = new File("/data/share/hipos/parameter/parameter.zip");
    private Application app;
    /** The outermost folder of that path this test made (removed again afterwards). */
    private File createdFolder;

    @Before
    public void setUp() {
        startApp();
        app = RuntimeEnvironment.getApplication();
        ParamsUtils.setBoolean("IS_FIRST_LAUNCH", false);
        ParamsUtils.remove("SHARE_PARAMETER_FILE_MD5");
        ParameterApiManager.setInteger("UsageMode", 1);
        UsageModeManager.getInstance().initUsageMode();
        // The prompt is an overlay window: the user has granted "draw over other apps".
        ShadowSettings.setCanDrawOverlays(true);
        for (File folder = SHARED.getParentFile(); folder != null && !folder.exists(); folder = folder.getParentFile()) {
            createdFolder = folder;
        }
    }

    @After
    public void tearDown() {
        ParamsUtils.remove("SHARE_PARAMETER_FILE_MD5");
        forgetSetup();
        SHARED.delete();
        if (createdFolder != null) {
            FileUtil.del(createdFolder);
        }
    }

    /** The file named by the broadcast is taken from the shared parameter folder only. */
    @Test
    public void broadcastParameterFileAsksToApplyIt() throws Exception {
        String parameters = "{\"header\":{\"app\":\"" + app.getPackageName() + "\",\"templateVersion\":\"HT-2\",\"sn\":\"N7NL0002\","
                + "\"version\":2},\"body\":{\"InstantUpdate\":\"true\",\"MerchantName\":\"Night Shop\","
                + "\"Usage\":{\"UsageMode\":\"1\"}}}";
        sendParameterUpdate(ManagementApp.zip(new File(app.getFilesDir(), "share/parameter.zip"), "PARAMETER.CFG", parameters));
        waitFor("file elsewhere not taken", () -> resultSent("PARAMETER_FILE_NOT_FOUND"));
        assertNull(shownPrompt());

        sendParameterUpdate(ManagementApp.zip(SHARED, "PARAMETER.CFG", parameters));

        View[] prompt = new View[1];
        waitFor("update prompt", () -> (prompt[0] = shownPrompt()) != null);
        assertTrue(resultSent("SUCCESS"));

        // "Later" closes the prompt; nothing restarts.
        click(prompt[0].findViewById(R.id.btn_next_update));
        assertTrue(shownPrompt() == null);
    }

    /** An XML parameter file (values as text) that the management app pushes asks to apply it too. */
    @Test
    public void pushedXmlParameterFileAsksToApplyIt() throws Exception {
        ManagementApp.install();
        ManagementApp.zip(ManagementApp.parameterFile(app, app.getPackageName()), "PARAMETER.CFG",
                "<parameter><header><app>" + app.getPackageName() + "</app><templateVersion>HT-3</templateVersion>"
                        + "<sn>N7NL0003</sn><version>3</version></header><body><InstantUpdate>true</InstantUpdate>"
                        + "<UsageMode>1</UsageMode></body></parameter>");
        // As at start: the app listens for updates and fetches its file; then the management app pushes one.
        ParameterManager.getInstance().setAppParameterUpdateListener();
        assertTrue(ManagementApp.await(ParameterManager.getInstance().getDownloadAppParameterFileFuture(), 10));
        Robolectric.buildService(ParamterManageService.class, new Intent(ParamterManageService.ACTION_PUSH_PARAMETER)
                .putExtra("packageName", app.getPackageName())).create().startCommand(0, 1);

        waitFor("update prompt", () -> shownPrompt() != null);
    }

    private void sendParameterUpdate(File zip) {
        app.sendBroadcast(new Intent("com.selveto.hyperterminal.ACTION_PARAMETER_UPDATE")
                .putExtra("packageName", app.getPackageName())
                .putExtra("path", zip.getAbsolutePath()));
    }

    private View shownPrompt() {
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view.findViewById(R.id.btn_instant_update) != null) {
                return view;
            }
        }
        return null;
    }

    private boolean resultSent(String code) {
        return shadowOf(app).getBroadcastIntents().stream().anyMatch(intent ->
                "com.selveto.hyperterminal.ACTION_PARAMETER_UPDATE_RESULT".equals(intent.getAction())
                        && code.equals(intent.getStringExtra("resultCode")));
    }
}
