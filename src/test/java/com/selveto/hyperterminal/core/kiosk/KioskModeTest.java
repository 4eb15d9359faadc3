/*
 * Robolectric tests of kiosk mode. setUp starts the app in usage mode 1 and applies that mode, and
 * tearDown calls forgetSetup. The first test turns kiosk on with a password, sends the
 * boot-completed broadcast, builds KioskActivity from the intent it started, and types passwords
 * into the exit dialog. A wrong one shows an error and keeps the kiosk; the right one finishes it,
 * sets KioskState.exitByUser and starts ExitKioskService. The second test creates ExitKioskService
 * directly and advances the main looper to follow its floating countdown from ten minutes down to
 * the kiosk's return.
 */
package com.selveto.hyperterminal.core.kiosk;

import static com.selveto.hyperterminal.core.Screens.click;
import static com.selveto.hyperterminal.core.Screens.forgetSetup;
import static com.selveto.hyperterminal.core.Screens.serviceStarted;
import static com.selveto.hyperterminal.core.Screens.startApp;
import static com.selveto.hyperterminal.core.Screens.startedActivity;
import static com.selveto.hyperterminal.core.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import com.lzf.easyfloat.EasyFloat;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hyperterminal.core.parameter.UsageModeManager;
import com.selveto.nexo.scap.hyperterminal.core.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

/**
 * Kiosk mode: the boot broadcast opens the kiosk screen, the password lets the user out for a
 * while, and the floating countdown brings the kiosk back when the time is up.
 */
@RunWith(RobolectricTestRunner.class)
public class KioskModeTest {

    @Before
    public void setUp() {
        startApp();
        // Kiosk mode belongs to the ECR usage mode; applying it also waits for the start-up's own
        // pass over the usage mode, which would otherwise switch kiosk off behind the test.
        ParameterApiManager.setInteger("UsageMode", 1);
        UsageModeManager.getInstance().initUsageMode();
    }

    @After
    public void tearDown() {
        forgetSetup();
    }

    @Test
    public void bootOpensKioskAndThePasswordLetsTheUserOut() {
        ParameterApiManager.setBoolean("KioskMode", true);
        ParameterApiManager.setString("KioskPassword", "246810");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent[] kiosk = new Intent[1];
        waitFor("kiosk screen started", () -> (kiosk[0] = startedActivity(KioskActivity.class)) != null);

        KioskActivity activity = Robolectric.buildActivity(KioskActivity.class, kiosk[0]).setup().get();
        // The exit button opens the password dialog under the tag "input_pwd_dialog".
        click(activity.findViewById(R.id.btn_exit));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("input_pwd_dialog");
        assertNotNull(dialog);
        EditText password = dialog.requireView().findViewById(R.id.edit_pwd);
        // No confirm button is pressed: setting the text alone is enough for the check to run and
        // the error to show.
        password.setText("000000");
        waitFor("wrong password told", () -> "Wrong password".contentEquals(
                ((TextView) dialog.requireView().findViewById(R.id.tv_error)).getText()));
        // A wrong password leaves the kiosk screen open.
        assertFalse(activity.isFinishing());

        password.setText("246810");
        waitFor("kiosk left", activity::isFinishing);
        assertTrue(KioskState.exitByUser);
        assertTrue(serviceStarted(ExitKioskService.class));
    }

    @Test
    public void countdownBringsTheKioskBack() {
        ParameterApiManager.setBoolean("KioskMode", true);
        // The float is a system overlay: the user has granted "draw over other apps".
        ShadowSettings.setCanDrawOverlays(true);
        // Only create() is run. The countdown and its float start from there, with no start
        // command.
        ServiceController<ExitKioskService> service = Robolectric.buildService(ExitKioskService.class).create();
        TextView countdown = EasyFloat.getFloatView("exit_kiosk_float").findViewById(R.id.tv_countdown);
        // The float starts at the full ten minutes.
        assertEquals("( 10min 00s )", countdown.getText().toString());

        // Advances 30 s of main-looper time. The regex below accepts 29 or 30 seconds left, since
        // the last tick can fall on either side of the 30 s mark.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("\\( 9min (29|30)s \\)"));
        // The kiosk is not back while time remains.
        assertNull(startedActivity(KioskActivity.class));

        // 30 + 570 = 600 s, the full ten minutes, so the countdown has run out.
        ShadowLooper.idleMainLooper(570, TimeUnit.SECONDS);
        Intent back = startedActivity(KioskActivity.class);
        assertNotNull(back);
        // When time is up, the service starts KioskActivity and stops itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // Destroying the service removes the float.
        assertNull(EasyFloat.getFloatView("exit_kiosk_float"));
    }
}
