/*
 * Drives the unattended (MDB) screens under Robolectric and checks the values they store through
 * ParameterApiManager. Each test calls startApp() before it runs and forgetSetup() after it, and
 * the shared Screens helpers (waitFor, fragmentIn, clickText, settle, startedActivity) drive the
 * views. The tests follow three paths: the wizard's usage-mode page to its unattended page, the
 * unattended home through the manager-password dialog to the settings activity and its edit
 * dialogs, and the settings activity's scenario dialog.
 */
package com.selveto.unattended;

import static com.selveto.hyperterminal.core.Screens.clickText;
import static com.selveto.hyperterminal.core.Screens.forgetSetup;
import static com.selveto.hyperterminal.core.Screens.fragmentIn;
import static com.selveto.hyperterminal.core.Screens.settle;
import static com.selveto.hyperterminal.core.Screens.startApp;
import static com.selveto.hyperterminal.core.Screens.startedActivity;
import static com.selveto.hyperterminal.core.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hyperterminal.core.HyperTerminalActivity;
import com.selveto.hyperterminal.core.settingv2.unattended.UnattendedSettingActivity;
import com.selveto.hyperterminal.core.settingv2.unattended.UnattendedSettingFragment;
import com.selveto.hyperterminal.core.wizard.SetupWizardActivity;
import com.selveto.hyperterminal.core.wizard.WizardUnattendedSettingFragment;
import com.selveto.hyperterminal.core.wizard.WizardUsageModeFragment;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/**
 * Unattended (MDB) mode: chosen in the setup wizard on the self-service models, its home screen,
 * and its settings behind the manager password.
 */
@RunWith(RobolectricTestRunner.class)
public class UnattendedModeTest {

    @Before
    public void setUp() {
        startApp();
    }

    @After
    public void tearDown() {
        forgetSetup();
    }

    @Test
    public void wizardOffersMdbModeOnSelfServiceModels() {
        // The model is set before the wizard is built so that the MDB choice is offered. Scenario
        // 0 is the starting value, so the unattended page's write of 1 shows up below.
        ShadowBuild.setModel("U2000");
        ParameterApiManager.setInteger("TransactionScenarios", 0);
        SetupWizardActivity wizard = Robolectric.buildActivity(SetupWizardActivity.class).setup().get();
        waitFor("usage mode page", () -> fragmentIn(wizard, R.id.fl_container) instanceof WizardUsageModeFragment);
        clickText(wizard, "Unattended Mode（MDB）");
        // Choosing unattended mode stores UsageMode 2, the same value the other tests preset to
        // reach the unattended home.
        assertEquals(2, (int) ParameterApiManager.getInteger("UsageMode"));

        // The page writes scenario 1's MDB defaults; the button-start switch turns it into scenario 3.
        waitFor("unattended page", () -> fragmentIn(wizard, R.id.fl_container) instanceof WizardUnattendedSettingFragment);
        assertEquals(1, (int) ParameterApiManager.getInteger("TransactionScenarios"));
        assertEquals("123456", ParameterApiManager.getString("ManagerPassword"));
        ((android.widget.CompoundButton) wizard.findViewById(R.id.rowButtonStart).findViewById(R.id.item_switch)).setChecked(true);
        assertEquals(3, (int) ParameterApiManager.getInteger("TransactionScenarios"));
    }

    @Test
    public void homeOpensSettingsBehindManagerPassword() {
        // Clearing the first-launch flag and presetting UsageMode 2 makes the home activity show
        // the unattended entry fragment rather than start the wizard.
        ParamsUtils.setBoolean("IS_FIRST_LAUNCH", false);
        ParameterApiManager.setInteger("UsageMode", 2);
        ParameterApiManager.setString("ManagerPassword", "654321");
        HyperTerminalActivity home = Robolectric.buildActivity(HyperTerminalActivity.class).setup().get();
        waitFor("unattended home", () -> fragmentIn(home, R.id.fl_container) instanceof UnattendedEntryFragment);

        clickText(home, "Settings");
        EditText password = passwordField(home);
        // No confirm button is pressed. The error text and, later, the start of the settings
        // activity follow from setText alone.
        password.setText("111111");
        waitFor("wrong password told", () -> "Wrong password".contentEquals(
                ((TextView) password.getRootView().findViewById(R.id.tv_error)).getText()));
        assertNull(startedActivity(UnattendedSettingActivity.class));
        password.setText("654321");
        // A one-element array lets the lambda below keep the intent it finds, since a lambda can
        // only read effectively final locals.
        Intent[] settings = new Intent[1];
        waitFor("unattended settings opened", () -> (settings[0] = startedActivity(UnattendedSettingActivity.class)) != null);

        // The settings screen stores a valid amount and turns down an invalid one.
        UnattendedSettingActivity activity = Robolectric.buildActivity(UnattendedSettingActivity.class, settings[0]).setup().get();
        waitFor("unattended settings", () -> fragmentIn(activity, R.id.fl_container) instanceof UnattendedSettingFragment);
        String title = activity.getString(R.string.settings_credit_amount_title);
        editRow(activity, title, "12.50");
        assertEquals("12.50", ParameterApiManager.getString("UnattendedCreditAmount"));
        // A value with a comma and a letter must leave the stored amount at 12.50 from the edit
        // before.
        editRow(activity, title, "12,5x");
        assertEquals("12.50", ParameterApiManager.getString("UnattendedCreditAmount"));
    }

    /**
     * The dialog is looked up by the tag manager_password; settle() runs pending work so that its
     * view exists before requireView().
     */
    private static EditText passwordField(FragmentActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("manager_password");
        assertNotNull(dialog);
        settle();
        return dialog.requireView().findViewById(R.id.edit_pwd);
    }

    /**
     * Opens a settings row's edit dialog by clicking its title (the dialog is tagged with that
     * same title), types the value into et_alias and presses save. The closing assertion holds
     * whether the value was accepted or refused, so callers check the stored parameter themselves.
     */
    private static void editRow(FragmentActivity activity, String title, String value) {
        clickText(activity, title);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(title);
        assertNotNull(dialog);
        Dialog window = dialog.requireDialog();
        ((EditText) window.findViewById(R.id.et_alias)).setText(value);
        window.findViewById(R.id.btn_save).performClick();
        settle();
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    @Test
    public void unattendedSettingsStoreTheChosenScenario() {
        ParamsUtils.setBoolean("IS_FIRST_LAUNCH", false);
        ParameterApiManager.setInteger("UsageMode", 2);
        ParameterApiManager.setInteger("TransactionScenarios", 1);
        UnattendedSettingActivity activity = Robolectric.buildActivity(UnattendedSettingActivity.class).setup().get();
        waitFor("unattended settings", () -> fragmentIn(activity, R.id.fl_container) instanceof UnattendedSettingFragment);
        // The scenario dialog is tagged scenario. The entry is chosen by the model name that
        // MDBConstant gives for scenario 2, and is stored only after save is pressed.
        clickText(activity, activity.getString(R.string.settings_unattended_transaction_scenarios));
        settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("scenario");
        assertNotNull(dialog);
        clickText(dialog.requireView(), com.selveto.hiservices.base.MDBConstant.getMachineModelName(activity, 2));
        dialog.requireView().findViewById(R.id.btn_save).performClick();
        settle();
        assertEquals(2, (int) ParameterApiManager.getInteger("TransactionScenarios"));
    }
}
