/*
 * Drives the settings screens of the home activity under Robolectric and checks that each edit
 * reaches its store. setUp builds the home activity, taps its settings button and keeps the page
 * found under the tag "settings" in a field. Tests open a page by its row title through open,
 * which clicks the text and hands over to detail; detail waits until the child fragment tagged
 * "DETAIL_FRAGMENT" is of the wanted class, resumed and has a view. back pops that child back
 * stack and waits for the earlier page to be on top again. Edits go through checkboxes, text
 * fields and choice dialogs, and are then read back from TransportSettings, ParamsUtils,
 * ParameterApiManager or the two databases. recreateHome replaces homeScreen and home but not
 * settings, so code that runs after it looks the page up again by tag.
 */
package com.selveto.hyperterminal.core.settingv2;

import static com.selveto.hyperterminal.core.Screens.click;
import static com.selveto.hyperterminal.core.Screens.clickText;
import static com.selveto.hyperterminal.core.Screens.discoverTerminal;
import static com.selveto.hyperterminal.core.Screens.findEdit;
import static com.selveto.hyperterminal.core.Screens.findText;
import static com.selveto.hyperterminal.core.Screens.forgetSetup;
import static com.selveto.hyperterminal.core.Screens.registerLocalServiceApp;
import static com.selveto.hyperterminal.core.Screens.serviceStarted;
import static com.selveto.hyperterminal.core.Screens.settle;
import static com.selveto.hyperterminal.core.Screens.startApp;
import static com.selveto.hyperterminal.core.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hyperterminal.core.HyperTerminalActivity;
import com.selveto.hyperterminal.core.kiosk.ExitKioskService;
import com.selveto.hyperterminal.core.parameter.UsageModeManager;
import com.selveto.hyperterminal.core.settingv2.connection.ConnectionSettingsFragment;
import com.selveto.hyperterminal.core.settingv2.connection.KioskSettingsFragment;
import com.selveto.hyperterminal.core.settingv2.connection.method.MethodBluetoothFragment;
import com.selveto.hyperterminal.core.settingv2.connection.method.MethodDockFragment;
import com.selveto.hyperterminal.core.settingv2.connection.method.MethodLanFragment;
import com.selveto.hyperterminal.core.settingv2.connection.method.MethodUartFragment;
import com.selveto.hyperterminal.core.settingv2.connection.method.MethodUsbFragment;
import com.selveto.hyperterminal.core.settingv2.connection.method.MethodWanFragment;
import com.selveto.hyperterminal.core.settingv2.connection.method.MethodWirelessDockFragment;
import com.selveto.hyperterminal.core.settingv2.manager.DeviceAccessManagerFragment;
import com.selveto.hyperterminal.core.settingv2.manager.ServiceManagerFragment;
import com.selveto.hyperterminal.core.settingv2.preferences.PreferencesSettingFragment;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.devicelist.DeviceAccess;
import com.selveto.hyperterminal.core.settingv2.history.ParameterHistoryFragment;
import com.selveto.hyperterminal.core.settingv2.sharing.SharingServicesFragment;
import com.selveto.hyperterminal.transport.bt.spp.BluetoothSPPManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hipos.parameter.data.SettingHistory;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The settings screens, reached from the home screen's settings button: each opens and stores
 * what it edits.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Controller of the current home activity; tearDown and recreateHome drive its lifecycle to
     * destroy, and recreateHome swaps in a new one.
     */
    private ActivityController<HyperTerminalActivity> homeScreen;
    /**
     * The activity of homeScreen, reassigned together with it.
     */
    private HyperTerminalActivity home;
    /**
     * The settings page that open, detail, back and the child dialog lookups search; set in setUp
     * and set again whenever the page is rebuilt.
     */
    private SettingsFragmentV2 settings;

    @Before
    public void setUp() {
        startApp();
        // The terminal's Bluetooth permission is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // SetupWizardTest shows that with IS_FIRST_LAUNCH true the home screen starts the setup
        // wizard; false keeps this launch on the home screen.
        ParamsUtils.setBoolean("IS_FIRST_LAUNCH", false);
        ParameterApiManager.setInteger("UsageMode", 1);
        // Called after the usage mode is stored, so the manager starts from mode 1.
        UsageModeManager.getInstance().initUsageMode();
        // setup() takes the activity through create, start and resume before the settings button
        // is looked up.
        homeScreen = Robolectric.buildActivity(HyperTerminalActivity.class).setup();
        home = homeScreen.get();
        settle();
        click(home.findViewById(R.id.btn_settings));
        // All three conditions are needed: open clicks a row by its text, so the rows must be laid
        // out in the recycler, not merely the page attached.
        waitFor("settings list", () -> home.getSupportFragmentManager().findFragmentByTag("settings") != null
                && home.findViewById(R.id.recycler_view) != null
                && ((ViewGroup) home.findViewById(R.id.recycler_view)).getChildCount() > 0);
        // Kept for the helpers; after a pop of the back stack or a recreation this instance is
        // stale and must be fetched again.
        settings = (SettingsFragmentV2) home.getSupportFragmentManager().findFragmentByTag("settings");
    }

    @After
    public void tearDown() {
        // Closed as on a device, so that no observer of this screen outlives the test.
        homeScreen.pause().stop().destroy();
        forgetSetup();
    }

    @Test
    public void connectionMethodsStoreTheirSettings() {
        // The wireless dock row is there when the dock service app is installed.
        PackageInfo dockService = new PackageInfo();
        dockService.packageName = "com.newland.dockservice";
        // Installed before the Connection page is opened, so the page already sees the package
        // when it builds its rows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(dockService);
        ConnectionSettingsFragment connection = open("Connection", ConnectionSettingsFragment.class);

        clickText(connection.requireView(), "LAN");
        MethodLanFragment lan = detail(MethodLanFragment.class);
        // toggle switches the LAN checkbox away from its stored value and back, and checks
        // TransportSettings after each switch.
        toggle(lan, R.id.checkbox_lan, () -> TransportSettings.lanTransportEnable().get());
        back(connection);

        clickText(connection.requireView(), "UART");
        MethodUartFragment uart = detail(MethodUartFragment.class);
        toggle(uart, R.id.checkbox_uart, () -> TransportSettings.serialTransportEnable().get());
        click(uart.requireView().findViewById(R.id.row_uart_serial_baud_rate));
        // Baud rate dialogs are added to the activity's fragment manager, which the two-argument
        // choose searches.
        choose("chooseBaudRate", "9600");
        // The cast to int makes assertEquals pick its (long, long) form instead of comparing an
        // Integer with a boxed int literal as objects.
        assertEquals(9600, (int) TransportSettings.uartBaudRate().get());
        back(connection);

        clickText(connection.requireView(), "USB");
        MethodUsbFragment usb = detail(MethodUsbFragment.class);
        toggle(usb, R.id.checkbox_usb, () -> TransportSettings.usbTransportEnable().get());
        click(usb.requireView().findViewById(R.id.row_usb_serial_baud_rate));
        choose("chooseBaudRate", "57600");
        assertEquals(57600, (int) TransportSettings.usbSerialBaudRate().get());
        back(connection);

        clickText(connection.requireView(), "WAN");
        MethodWanFragment wan = detail(MethodWanFragment.class);
        toggle(wan, R.id.checkbox_wan, () -> TransportSettings.wanTransportEnable().get());
        back(connection);

        clickText(connection.requireView(), "Dock");
        MethodDockFragment dock = detail(MethodDockFragment.class);
        toggle(dock, R.id.checkbox_dock, () -> TransportSettings.dockTransportEnable().get());
        click(dock.requireView().findViewById(R.id.row_dock_baud_rate));
        choose("chooseBaudRate", "19200");
        assertEquals(19200, (int) TransportSettings.dockBaudRate().get());
        back(connection);

        clickText(connection.requireView(), "Wireless Dock");
        MethodWirelessDockFragment wirelessDock = detail(MethodWirelessDockFragment.class);
        toggle(wirelessDock, R.id.checkbox_wireless_dock, () -> TransportSettings.wirelessDockTransportEnable().get());
        click(wirelessDock.requireView().findViewById(R.id.row_wireless_dock_baud_rate));
        choose("chooseBaudRate", "38400");
        assertEquals(38400, (int) TransportSettings.wirelessDockBaudRate().get());
        back(connection);

        clickText(connection.requireView(), "Bluetooth");
        MethodBluetoothFragment bluetooth = detail(MethodBluetoothFragment.class);
        toggle(bluetooth, R.id.checkbox_bluetooth, () -> TransportSettings.btTransportEnable().get());
        ((EditText) bluetooth.requireView().findViewById(R.id.et_pair_addr)).setText("00:11:22:AA:BB:CC");
        // The typed address is stored only when the save button is tapped; the next line checks
        // that value.
        click(bluetooth.requireView().findViewById(R.id.btn_save_pair));
        assertEquals("00:11:22:AA:BB:CC", TransportSettings.bluetoothConnectTarget().get());
        clickText(bluetooth.requireView(), "Bluetooth mode");
        // Only the opening of the mode dialog is checked; it lives in the Bluetooth page's own
        // child fragment manager, not the activity's.
        dialog(bluetooth.getChildFragmentManager(), "bt_mode_choice");
        back(connection);
    }

    /**
     * A choice dialog is open when the screen turns: the recreated dialog has lost the page's
     * listener, so it closes rather than drop the choice on Save.
     */
    @Test
    public void choiceDialogClosesWhenTheScreenIsRecreated() {
        ConnectionSettingsFragment connection = open("Connection", ConnectionSettingsFragment.class);
        clickText(connection.requireView(), "UART");
        MethodUartFragment uart = detail(MethodUartFragment.class);
        click(uart.requireView().findViewById(R.id.row_uart_serial_baud_rate));
        // The baud rate dialog is looked up in the activity's manager, where it must be found
        // again after recreation if it survived.
        dialog(home.getSupportFragmentManager(), "chooseBaudRate");

        recreateHome();
        // No fragment under the tag after restoring means the restored dialog removed itself.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("chooseBaudRate"));
    }

    /**
     * The port edit dialog is open when the screen turns: the recreated dialog has lost the page's
     * listener, so it closes rather than drop the typed port on Save.
     */
    @Test
    public void editDialogClosesWhenTheScreenIsRecreated() {
        ConnectionSettingsFragment connection = open("Connection", ConnectionSettingsFragment.class);
        clickText(connection.requireView(), "LAN");
        MethodLanFragment lan = detail(MethodLanFragment.class);
        click(lan.requireView().findViewById(R.id.row_passthrough_port_number));
        // The port dialog is added to the settings page's child manager, unlike the baud rate
        // dialog.
        dialog(settings.getChildFragmentManager(), "PortDialog");

        recreateHome();
        // The settings field still points to the destroyed page, so the restored page is fetched
        // by tag from the new activity.
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("settings");
        assertNull(page.getChildFragmentManager().findFragmentByTag("PortDialog"));
    }

    @Test
    public void bluetoothPageStopsListeningToBluetoothWhenLeft() {
        // The live collection is kept, so later size reads see listeners added and removed; before
        // counts those registered by the rest of the app.
        java.util.Collection<?> stateListeners = ReflectionHelpers.getField(BluetoothSPPManager.getInstance(), "stateListeners");
        int before = stateListeners.size();
        ConnectionSettingsFragment connection = open("Connection", ConnectionSettingsFragment.class);
        clickText(connection.requireView(), "Bluetooth");
        detail(MethodBluetoothFragment.class);
        // Waits because the page may register its listener after it is resumed.
        waitFor("page listens to the Bluetooth state", () -> stateListeners.size() > before);
        back(connection);
        // Back to the starting count means the listener the page added is removed when the page is
        // popped.
        assertEquals(before, stateListeners.size());
    }

    /** The system recreates the home screen from its saved state, as after a rotation or process restore. */
    private void recreateHome() {
        Bundle state = new Bundle();
        // State is saved between pause and stop, as the system does, and the same bundle feeds the
        // new activity so its fragments, open dialogs included, are restored.
        homeScreen.pause().saveInstanceState(state).stop().destroy();
        homeScreen = Robolectric.buildActivity(HyperTerminalActivity.class).setup(state);
        home = homeScreen.get();
        // The new home activity and its restored fragments are settled before the caller inspects
        // them.
        settle();
    }

    @Test
    public void kioskSettingsSwitchKioskAndChangeItsPassword() {
        ConnectionSettingsFragment connection = open("Connection", ConnectionSettingsFragment.class);
        clickText(connection.requireView(), "Kiosk mode");
        KioskSettingsFragment kiosk = detail(KioskSettingsFragment.class);

        ((CompoundButton) kiosk.requireView().findViewById(R.id.checkbox_kiosk)).setChecked(true);
        assertTrue(ParameterApiManager.getBoolean("KioskMode"));
        assertTrue(serviceStarted(ExitKioskService.class));

        // A known current password is stored so the first field can be filled with a matching
        // value.
        ParameterApiManager.setString("KioskPassword", "111111");
        clickText(kiosk.requireView(), "Unlock password");
        // The password dialog is added to the kiosk page's parent manager.
        DialogFragment dialog = dialog(kiosk.getParentFragmentManager(), "support_pwd_dialog");
        ViewGroup fields = dialog.requireDialog().findViewById(R.id.layout_input_container);
        // Three inputs are filled as current password, then new password twice: 111111, 222222,
        // 222222.
        assertEquals(3, fields.getChildCount());
        type(fields, 0, "111111");
        type(fields, 1, "222222");
        type(fields, 2, "222222");
        click(dialog.requireDialog().findViewById(R.id.btn_save));
        // Only a matching current password and matching new entries should lead to 222222 being
        // stored.
        assertEquals("222222", ParameterApiManager.getString("KioskPassword"));
    }

    @Test
    public void servicesManagerSetsThePreferredTerminal() {
        // A discovered terminal is needed so the preferred terminal dialog has a serial to pick.
        discoverTerminal("N950SM0001", "N950", "127.0.0.1:18080", "Purchase", "Printer");
        // Remember mode starts at 0, so choosing "Preferred target terminal" shows up as a change
        // to 1.
        ParamsUtils.setInt("REMEMBER_MODE", 0);
        Fragment services = open("Services manager", ServiceManagerFragment.class);
        waitFor("service categories", () -> findText(services.requireView(), "Financial services") != null);

        clickText(services.requireView(), "Remember mode");
        // Both dialogs on this page are added to the page's parent fragment manager.
        choose(services.getParentFragmentManager(), "remember_mode_dialog", "Preferred target terminal");
        assertEquals(1, ParamsUtils.getInt("REMEMBER_MODE", 0));
        clickText(services.requireView(), "Preferred terminal");
        choose(services.getParentFragmentManager(), "target_terminal_dialog", "N950SM0001");
        assertEquals("N950SM0001", ParamsUtils.getString("TARGET_DEVICE"));
        waitFor("preferred terminal shown", () -> findText(services.requireView(), "N950SM0001") != null);

        clickText(services.requireView(), "Clear all remembered options");
        // Clearing leaves TARGET_DEVICE as an empty string rather than missing.
        assertEquals("", ParamsUtils.getString("TARGET_DEVICE"));
        // Remember mode is put back to 0 for the tests that follow.
        ParamsUtils.setInt("REMEMBER_MODE", 0);
    }

    @Test
    public void deviceAccessStoresTheAllowedTerminals() {
        discoverTerminal("N950DA0001", "N950", "127.0.0.1:18080", "Purchase");
        Fragment access = open("Device access", DeviceAccessManagerFragment.class);
        RecyclerView terminals = access.requireView().findViewById(R.id.rv_allow);
        // The adapter is set only after the page has loaded its list, so the switch below waits
        // for it.
        waitFor("access list loaded", () -> terminals.getAdapter() != null);
        CompoundButton enable = access.requireView().findViewById(R.id.checkbox_access);
        // Turning access control on is what lists the terminals to choose from.
        enable.setChecked(true);
        waitFor("terminal listed", () -> findText(access.requireView(), "N950DA0001") != null);
        // Tapping the serial selects that terminal before confirming.
        clickText(access.requireView(), "N950DA0001");
        click(access.requireView().findViewById(R.id.btn_allow_confirm));
        // The enable flag is stored in the settings table as the text "true".
        waitFor("allow list stored", () -> "true".equals(DatabaseManager.getInstance().settingDao().getValue("WhitelistEnable")));
        assertTrue(HyperTerminalDatabase.getInstance().deviceAccessDao().getDeviceList().stream()
                .anyMatch(device -> "N950DA0001".equals(device.sn)));
        // Both rows are removed so a later test starts with no allow list and no stored terminals.
        DatabaseManager.getInstance().settingDao().deleteByKey("WhitelistEnable");
        HyperTerminalDatabase.getInstance().deviceAccessDao().deleteAll();
    }

    @Test
    public void preferencesStoreDisplayModeAndButtons() {
        Fragment preferences = open("Preferences", PreferencesSettingFragment.class);
        ImageView radar = preferences.requireView().findViewById(R.id.iv_check_radar);
        // The background's resource id stays 0 until the page has shown the stored mode.
        waitFor("stored mode shown", () -> shadowOf(radar.getBackground()).getCreatedFromResId() != 0);
        // The other mode is chosen so the click always changes the stored value: radar shown means
        // "List view" is tapped and "list" is expected, otherwise "Radar view" and "radar".
        boolean radarShown = shadowOf(radar.getBackground()).getCreatedFromResId() == R.mipmap.icon_radio_button_checked;
        clickText(preferences.requireView(), radarShown ? "List view" : "Radar view");
        String expected = radarShown ? "list" : "radar";
        waitFor("display mode stored", () -> expected.equals(DatabaseManager.getInstance().settingDao().getValue("DisplayMode")));

        CompoundButton showSetting = preferences.requireView().findViewById(R.id.checkbox_show_setting);
        boolean shown = showSetting.isChecked();
        // The settings-button choice is flipped, then put back; each state is stored as the text
        // "true" or "false".
        showSetting.setChecked(!shown);
        waitFor("settings button choice stored",
                () -> String.valueOf(!shown).equals(DatabaseManager.getInstance().settingDao().getValue("ShowSetting")));
        showSetting.setChecked(shown);
        waitFor("settings button choice stored back",
                () -> String.valueOf(shown).equals(DatabaseManager.getInstance().settingDao().getValue("ShowSetting")));
    }

    @Test
    public void sharingServicesSwitchTheLocalServices() {
        // Local services are stored against this serial, which the database checks below use.
        String localSn = DeviceIdentifierUtils.getIdentifier();
        registerLocalServiceApp("com.example.payapp", "ExamplePay", "Purchase", "Refund");
        Fragment sharing = open("Sharing local services", SharingServicesFragment.class);
        ViewGroup list = sharing.requireView().findViewById(R.id.layout_service_list);
        // The list is filled after the page has read the registered services, so the test waits
        // for its first row.
        waitFor("local service categories", () -> list.getChildCount() > 0);
        // The service app's Purchase row, under its category.
        clickText(list, "Financial services");
        View row = findRow(list, "ExamplePay");
        assertNotNull(row);
        CompoundButton first = row.findViewById(R.id.sub_item_checkbox);
        // A newly registered service starts enabled.
        assertTrue(first.isChecked());
        first.setChecked(false);
        String serviceId = "ExamplePay";
        // isEnabled is stored as 0 or 1, so the check looks for 0 after unchecking.
        waitFor("service disabled", () -> HyperTerminalDatabase.getInstance().terminalServiceDao().getAllTerminalServiceBySn(localSn)
                .stream().anyMatch(service -> serviceId.equals(service.serviceId) && service.isEnabled == 0));
        first.setChecked(true);
        waitFor("service enabled again", () -> HyperTerminalDatabase.getInstance().terminalServiceDao().getAllTerminalServiceBySn(localSn)
                .stream().anyMatch(service -> serviceId.equals(service.serviceId) && service.isEnabled == 1));
    }

    @Test
    public void parameterHistoryListsTheAppliedFiles() {
        SettingHistory history = new SettingHistory();
        history.app = "com.selveto.hyperterminal";
        history.templateVersion = "HT-9";
        history.sn = "N7NL0009";
        history.version = 9;
        // Parameters are stored as a JSON array of key and value pairs, which the page is expected
        // to show as "MerchantName=Corner Shop".
        history.parameters = "[{\"key\":\"MerchantName\",\"value\":\"Corner Shop\"}]";
        history.updateTime = "2024-05-01T10:00:00+0000";
        DatabaseManager.getInstance().settingHistoryDao().insert(history);
        // The entry is listed once a history exists: the settings page is opened again.
        home.getSupportFragmentManager().popBackStack();
        settle();
        click(home.findViewById(R.id.btn_settings));
        waitFor("settings list", () -> home.getSupportFragmentManager().findFragmentByTag("settings") != null);
        // The field must point to the new page, since open and detail search its child manager.
        settings = (SettingsFragmentV2) home.getSupportFragmentManager().findFragmentByTag("settings");
        waitFor("history entry", () -> settings.getView() != null && findText(settings.requireView(), "Parameter history") != null);

        Fragment page = open("Parameter history", ParameterHistoryFragment.class);
        waitFor("history shown", () -> findText(page.requireView(), "HT-9") != null);
        assertNotNull(findText(page.requireView(), "MerchantName=Corner Shop"));
    }

    // --- helpers ---

    private static View findRow(ViewGroup list, String serviceId) {
        // Only direct children of the list are scanned; the first whose sub_item_id text equals
        // serviceId is returned, null when none does.
        for (int i = 0; i < list.getChildCount(); i++) {
            View id = list.getChildAt(i).findViewById(R.id.sub_item_id);
            // contentEquals compares the String with the CharSequence from getText by content.
            if (id instanceof android.widget.TextView && serviceId.contentEquals(((android.widget.TextView) id).getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private <T extends Fragment> T open(String title, Class<T> page) {
        clickText(settings.requireView(), title);
        return detail(page);
    }

    private <T extends Fragment> T detail(Class<T> page) {
        // A one-slot array lets the waiting lambda hand the found fragment out, since a lambda
        // cannot assign a local variable.
        Fragment[] found = new Fragment[1];
        waitFor(page.getSimpleName(), () -> {
            Fragment fragment = settings.getChildFragmentManager().findFragmentByTag("DETAIL_FRAGMENT");
            found[0] = fragment;
            // Waiting for resumed with a view means the caller can use requireView at once; a page
            // of another class keeps the wait going.
            return page.isInstance(fragment) && fragment.isResumed() && fragment.getView() != null;
        });
        return page.cast(found[0]);
    }

    private void back(Fragment page) {
        // Pops the detail page shown on top; the earlier one takes the "DETAIL_FRAGMENT" tag
        // again.
        settings.getChildFragmentManager().popBackStack();
        // The identity check demands that the very same page instance is back on top, not a new
        // one under the same tag.
        waitFor("back on " + page.getClass().getSimpleName(), () -> page.isResumed()
                && page == settings.getChildFragmentManager().findFragmentByTag("DETAIL_FRAGMENT"));
    }

    /** Switches the setting through the page's checkbox and back, each time once the stored value has settled. */
    private static void toggle(Fragment page, int checkboxId, java.util.function.BooleanSupplier setting) {
        CompoundButton checkbox = page.requireView().findViewById(checkboxId);
        boolean before = setting.getAsBoolean();
        // Waits until the checkbox shows the stored value, so the first switch is a real change.
        waitFor("switch shows the setting", () -> checkbox.isChecked() == before);
        // Two passes, first to the opposite value and then back, leave the setting as it was; with
        // before true the checkbox goes false, then true.
        for (boolean value : new boolean[]{!before, before}) {
            checkbox.setChecked(value);
            settle();
            // Read right after the switch, then again after a pause; a late write-back from the
            // settings table that flips the value would fail the second check.
            assertEquals(value, setting.getAsBoolean());
            // The stored value comes back through the settings table before the next tap.
            awhile();
            assertEquals(value, setting.getAsBoolean());
            assertEquals(value, checkbox.isChecked());
        }
    }

    private static void awhile() {
        // Settles repeatedly for about 300 ms of wall-clock time, giving work posted after a store
        // time to run.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            settle();
        }
    }

    private void choose(String tag, String item) {
        // Dialogs opened from the connection pages are added to the activity's manager.
        choose(home.getSupportFragmentManager(), tag, item);
    }

    private static void choose(FragmentManager manager, String tag, String item) {
        DialogFragment dialog = dialog(manager, tag);
        clickText(dialog.requireView(), item);
        click(dialog.requireView().findViewById(R.id.btn_save));
        // Saving must close the dialog and remove it from its manager.
        assertFalse(dialog.isAdded());
    }

    private static DialogFragment dialog(FragmentManager manager, String tag) {
        // getDialog stays null until the fragment has built its dialog, so the wait needs both the
        // fragment and its dialog.
        waitFor("dialog " + tag, () -> manager.findFragmentByTag(tag) instanceof DialogFragment
                && ((DialogFragment) manager.findFragmentByTag(tag)).getDialog() != null);
        return (DialogFragment) manager.findFragmentByTag(tag);
    }

    private static void type(ViewGroup fields, int index, String text) {
        View field = fields.getChildAt(index);
        // A field is either an EditText itself or a container whose EditText findEdit returns.
        EditText input = field instanceof EditText ? (EditText) field : findEdit(field);
        assertNotNull(input);
        input.setText(text);
    }

    @Test
    public void deviceAccessKeepsAnAllowedTerminalThatIsNotInReach() {
        // Allowed earlier, not discovered now; the whitelist is switched on and confirmed as it is.
        DeviceAccess allowed = new DeviceAccess();
        allowed.sn = "N950DA0002";
        // The flag is removed first so the switch below starts from no stored setting.
        DatabaseManager.getInstance().settingDao().deleteByKey("WhitelistEnable");
        // A stored terminal that discovery will not report.
        HyperTerminalDatabase.getInstance().deviceAccessDao().insertOrUpdate(allowed);
        Fragment access = open("Device access", DeviceAccessManagerFragment.class);
        RecyclerView terminals = access.requireView().findViewById(R.id.rv_allow);
        waitFor("access list loaded", () -> terminals.getAdapter() != null);
        ((CompoundButton) access.requireView().findViewById(R.id.checkbox_access)).setChecked(true);
        // Stored serials follow the discovered ones, so the row is the last.
        waitFor("terminal listed", () -> {
            // The recycler binds only the rows on screen, so each poll scrolls to the last item,
            // where stored serials come after discovered ones; otherwise findText could not see
            // it.
            terminals.scrollToPosition(terminals.getAdapter().getItemCount() - 1);
            return findText(access.requireView(), "N950DA0002") != null;
        });
        click(access.requireView().findViewById(R.id.btn_allow_confirm));
        // Any stored value counts here; the check is that confirming kept the stored terminal.
        waitFor("allow list stored", () -> DatabaseManager.getInstance().settingDao().getValue("WhitelistEnable") != null);
        assertTrue(HyperTerminalDatabase.getInstance().deviceAccessDao().getDeviceList().stream()
                .anyMatch(device -> "N950DA0002".equals(device.sn)));
        DatabaseManager.getInstance().settingDao().deleteByKey("WhitelistEnable");
        HyperTerminalDatabase.getInstance().deviceAccessDao().deleteAll();
    }

    @Test
    public void preferencesKeepTheButtonChoiceWhenTheDisplayModeChanges() {
        Fragment preferences = open("Preferences", PreferencesSettingFragment.class);
        ImageView radar = preferences.requireView().findViewById(R.id.iv_check_radar);
        waitFor("stored mode shown", () -> shadowOf(radar.getBackground()).getCreatedFromResId() != 0);
        // Lets the page finish showing the stored values before the checkbox is read.
        awhile();
        CompoundButton showSetting = preferences.requireView().findViewById(R.id.checkbox_show_setting);
        boolean shown = showSetting.isChecked();
        showSetting.setChecked(!shown);
        waitFor("settings button choice stored",
                () -> String.valueOf(!shown).equals(DatabaseManager.getInstance().settingDao().getValue("ShowSetting")));
        // The mode is read after the button change, and the other mode is chosen as in
        // preferencesStoreDisplayModeAndButtons.
        boolean radarShown = shadowOf(radar.getBackground()).getCreatedFromResId() == R.mipmap.icon_radio_button_checked;
        clickText(preferences.requireView(), radarShown ? "List view" : "Radar view");
        String expected = radarShown ? "list" : "radar";
        waitFor("display mode stored", () -> expected.equals(DatabaseManager.getInstance().settingDao().getValue("DisplayMode")));
        awhile();
        // After the mode change both the checkbox and the stored value must still hold the flipped
        // choice.
        assertEquals(!shown, showSetting.isChecked());
        assertEquals(String.valueOf(!shown), DatabaseManager.getInstance().settingDao().getValue("ShowSetting"));
    }
}
