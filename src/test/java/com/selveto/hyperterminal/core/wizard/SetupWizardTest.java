/*
 * Exercises the first-launch flow, in which the home activity starts the setup wizard and the
 * wizard's pages store their choices. setUp runs initUsageMode, then marks the launch as first and
 * stores KioskMode as false. The main test builds the home activity, builds SetupWizardActivity
 * from the intent it started, walks the usage mode, connection, kiosk and preferences pages by
 * waiting for each fragment in fl_container, then launches the home activity again to check it no
 * longer starts the wizard. The other two tests cover the parameter page with the management app
 * installed and a wizard rebuilt from saved state.
 */
package com.selveto.hyperterminal.core.wizard;

import static com.selveto.hyperterminal.core.Screens.click;
import static com.selveto.hyperterminal.core.Screens.clickText;
import static com.selveto.hyperterminal.core.Screens.findText;
import static com.selveto.hyperterminal.core.Screens.forgetSetup;
import static com.selveto.hyperterminal.core.Screens.fragmentIn;
import static com.selveto.hyperterminal.core.Screens.serviceStarted;
import static com.selveto.hyperterminal.core.Screens.startApp;
import static com.selveto.hyperterminal.core.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.newland.pospp.mtms.client.n900.ManagementApp;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hyperterminal.core.HyperTerminalActivity;
import com.selveto.hyperterminal.core.HyperTerminalFragment;
import com.selveto.hyperterminal.core.kiosk.ExitKioskService;
import com.selveto.hyperterminal.core.parameter.UsageModeManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * First launch: the home screen opens the setup wizard, whose pages store what they set, and
 * finishing it leaves the home screen in place for every later launch.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupWizardTest {

    @Before
    public void setUp() {
        startApp();
        // The start-up's own pass over the usage mode is over before the user taps anything.
        UsageModeManager.getInstance().initUsageMode();
        // True makes the home activity start the wizard instead of staying on the home screen.
        ParamsUtils.setBoolean("IS_FIRST_LAUNCH", true);
        // Kiosk is off, so choosing the kiosk launcher below shows up as a change.
        ParameterApiManager.setBoolean("KioskMode", false);
    }

    @After
    public void tearDown() {
        forgetSetup();
    }

    @Test
    public void ecrSetupEndsOnTheHomeScreen() {
        HyperTerminalActivity home = Robolectric.buildActivity(HyperTerminalActivity.class).setup().get();
        // Runs the queued work so the start of the wizard has been recorded before it is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SetupWizardActivity.class.getName(), next.getComponent().getClassName());

        // Built from the recorded intent, so the wizard gets whatever extras the home activity put
        // into it.
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class, next).setup().get();
        waitFor("usage mode page", () -> fragmentIn(wizard, R.id.fl_container) instanceof WizardUsageModeFragment);
        clickText(wizard, "Standard ECR Mode");
        // Tapping the mode stores 1 and moves on by itself; the next wait depends on that, with no
        // Next tap.
        assertEquals(1, (int) ParameterApiManager.getInteger("UsageMode"));

        // Connection methods: each row switches its transport.
        waitFor("connection methods page", () -> fragmentIn(wizard, R.id.fl_container) instanceof WizardConnectionMethodFragment);
        // Each value is read before its tap and the wait looks for the opposite, so the check
        // holds whatever the starting value.
        boolean lan = TransportSettings.lanTransportEnable().get();
        clickText(wizard, "LAN");
        waitFor("LAN switched", () -> TransportSettings.lanTransportEnable().get() != lan);
        boolean wirelessDock = TransportSettings.wirelessDockTransportEnable().get();
        clickText(wizard, "Wireless Dock");
        waitFor("wireless dock switched", () -> TransportSettings.wirelessDockTransportEnable().get() != wirelessDock);
        click(wizard.findViewById(R.id.btnNext));

        waitFor("kiosk page", () -> fragmentIn(wizard, R.id.fl_container) instanceof WizardKioskFragment);
        // Background mode is tapped first, so the kiosk tap that follows is a change of choice.
        clickText(wizard, "Background Terminal Mode");
        clickText(wizard, "Kiosk Launcher Mode");
        assertTrue(ParameterApiManager.getBoolean("KioskMode"));
        click(wizard.findViewById(R.id.btnNext));

        waitFor("preferences page", () -> fragmentIn(wizard, R.id.fl_container) instanceof WizardPreferencesFragment);
        // The page first shows the stored mode (radar when none is stored); the other one is chosen.
        ImageView radar = wizard.findViewById(R.id.iv_check_radar);
        waitFor("stored mode shown", () -> shadowOf(radar.getBackground()).getCreatedFromResId() != 0);
        // Radar shown means list is chosen, otherwise radar, so the click changes the stored mode
        // either way.
        boolean radarShown = shadowOf(radar.getBackground()).getCreatedFromResId() == R.mipmap.icon_radio_button_checked;
        clickText(wizard, radarShown ? "List view" : "Radar view");
        String mode = radarShown ? "list" : "radar";
        waitFor(mode + " display mode stored", () -> mode.equals(DatabaseManager.getInstance().settingDao().getValue("DisplayMode")));
        click(wizard.findViewById(R.id.btnDone));

        // Done clears the first-launch flag, starts the kiosk exit service for the chosen kiosk
        // mode and finishes the wizard.
        assertFalse(ParamsUtils.getBoolean("IS_FIRST_LAUNCH", true));
        assertTrue(serviceStarted(ExitKioskService.class));
        assertTrue(wizard.isFinishing());

        // The next launch goes straight to the home screen, in the display chosen above.
        ActivityController<HyperTerminalActivity> nextLaunch = Robolectric.buildActivity(HyperTerminalActivity.class).setup();
        HyperTerminalActivity again = nextLaunch.get();
        ShadowLooper.idleMainLooper();
        // Null means this launch started no activity, so the wizard was skipped.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(fragmentIn(again, R.id.fl_container) instanceof HyperTerminalFragment);
        // When radar was shown at first, list was chosen and its view is rvTerminals; otherwise
        // radar was chosen, shown in stv_terminals.
        int shown = radarShown ? R.id.rvTerminals : R.id.stv_terminals;
        waitFor(mode + " view", () -> again.findViewById(shown).getVisibility() == View.VISIBLE);
        nextLaunch.pause().stop().destroy();
    }

    @Test
    public void parameterPageOffersManualSetupWhenNoFileIsConfigured() {
        // With the terminal-management app, the wizard starts by fetching the parameter file; it
        // has none for this terminal.
        ManagementApp.install();
        // Built with no intent, so the wizard is started as it would be without the home
        // activity's extras.
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class).setup().get();
        waitFor("parameter page", () -> fragmentIn(wizard, R.id.fl_container) instanceof WizardParameterFragment);
        // Waits for a showing dialog whose window holds the no-parameter message, since the fetch
        // answers after the page appears.
        waitFor("no parameter file told", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                wizard.getString(R.string.no_param_message)) != null);
        // The manual button leaves the parameter page for the usage mode page.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_manual));
        waitFor("usage mode page", () -> fragmentIn(wizard, R.id.fl_container) instanceof WizardUsageModeFragment);
    }

    @Test
    public void wizardStaysOnItsPageWhenRecreated() {
        ActivityController<SetupWizardActivity> controller = Robolectric.buildActivity(SetupWizardActivity.class).setup();
        waitFor("usage mode page", () -> fragmentIn(controller.get(), R.id.fl_container) instanceof WizardUsageModeFragment);
        clickText(controller.get(), "Standard ECR Mode");
        waitFor("connection methods page", () -> fragmentIn(controller.get(), R.id.fl_container) instanceof WizardConnectionMethodFragment);
        // A rotation recreates the activity from its saved state, on the page the user has reached.
        android.os.Bundle saved = new android.os.Bundle();
        // State is saved between pause and stop, and the new activity is set up from it, as after
        // a rotation.
        controller.pause().saveInstanceState(saved).stop().destroy();
        ActivityController<SetupWizardActivity> rotated = Robolectric.buildActivity(SetupWizardActivity.class).setup(saved);
        ShadowLooper.idleMainLooper();
        // The restored activity must show the page reached before, not the first page.
        assertTrue(fragmentIn(rotated.get(), R.id.fl_container) instanceof WizardConnectionMethodFragment);
        rotated.pause().stop().destroy();
    }
}
