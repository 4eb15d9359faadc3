package com.selveto.hyperterminal.core;

import static com.selveto.hyperterminal.core.Screens.click;
import static com.selveto.hyperterminal.core.Screens.clickText;
import static com.selveto.hyperterminal.core.Screens.discoverTerminal;
import static com.selveto.hyperterminal.core.Screens.findEdit;
import static com.selveto.hyperterminal.core.Screens.findText;
import static com.selveto.hyperterminal.core.Screens.forgetSetup;
import static com.selveto.hyperterminal.core.Screens.fragmentIn;
import static com.selveto.hyperterminal.core.Screens.onWifiLan;
import static com.selveto.hyperterminal.core.Screens.registerLocalServiceApp;
import static com.selveto.hyperterminal.core.Screens.settle;
import static com.selveto.hyperterminal.core.Screens.startApp;
import static com.selveto.hyperterminal.core.Screens.startedActivity;
import static com.selveto.hyperterminal.core.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hyperterminal.core.choosetarget.ChooseTargetActivity;
import com.selveto.hyperterminal.core.choosetarget.DiscoverCountdownTimer;
import com.selveto.hyperterminal.core.choosetarget.display.CaspDisplayRefWrapper;
import com.selveto.hyperterminal.core.choosetarget.display.DisplayReportLocationDialog;
import com.selveto.hyperterminal.core.choosetarget.info.TerminalInfoFragment;
import com.selveto.hyperterminal.core.choosetarget.views.HyperTerminalItemBean;
import com.selveto.hyperterminal.core.controller.HyperTerminalRequestInitiator;
import com.selveto.hyperterminal.core.parameter.UsageModeManager;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;
import com.selveto.nexo.base.ui.BaseFragment;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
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

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;


/**
 * The home screen: the terminals discovery found, a terminal's info page and its test buttons, and
 * the binding code another device scans to add this one.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private OtherTerminal otherTerminal;
    private ActivityController<HyperTerminalActivity> homeScreen;
    private HyperTerminalActivity home;

    @Before
    public void setUp() throws Exception {
        startApp();
        ParamsUtils.setBoolean("IS_FIRST_LAUNCH", false);
        ParameterApiManager.setInteger("UsageMode", 1);
        UsageModeManager.getInstance().initUsageMode();
        DatabaseManager.getInstance().settingDao().insert(new Setting("DisplayMode", "list"));
        onWifiLan();
        // Another terminal on this machine's loopback, found by discovery.
        otherTerminal = new OtherTerminal();
        homeScreen = Robolectric.buildActivity(HyperTerminalActivity.class).setup();
        home = homeScreen.get();
        settle();
    }

    @After
    public void tearDown() throws Exception {
        // Closed as on a device, so that no observer of this screen outlives the test.
        homeScreen.pause().stop().destroy();
        otherTerminal.close();
        forgetSetup();
    }

    /**
     * The home list drops an update that comes within a second of the last one and reads the
     * terminals again after 15 s without one, so the clock moves a second a step. It has a row for
     * each service of each terminal (this one's too), so it is scrolled to the terminal's row.
     */
    private static void waitForListed(RecyclerView list, String sn, String shown) {
        waitFor("terminal listed", 1000, () -> {
            list.scrollToPosition(Math.max(0, ((HyperTerminalListAdapter) list.getAdapter()).indexOfBySn(sn)));
            return list.getVisibility() == View.VISIBLE && findText(list, shown) != null;
        });
    }

    /**
     * This terminal, with its own payment app's services, is on the list too. A service of it that
     * comes within the second after the discovery list was drawn skips that redraw only, and the
     * next redraw shows it. When its app is removed, that service alone leaves the list and the
     * drag view.
     */
    @Test
    public void ownTerminalIsListed() throws Exception {
        RecyclerView list = home.findViewById(R.id.rvTerminals);
        waitForListed(list, DeviceIdentifierUtils.getIdentifier(), "Local");

        discoverTerminal("N950HS0001", "N950", otherTerminal.address(), "Printer");
        waitForListed(list, "N950HS0001", "N950HS0001");
        registerLocalServiceApp("com.example.scanner", "TestScanner", "Scanner");
        // Its update reaches the screen while the clock stands within that second.
        Thread.sleep(300);
        settle();
        // The list's rows, not their count: terminals that earlier tests of this process found
        // leave the list meanwhile.
        List<HyperTerminalItemBean> rows = ReflectionHelpers.getField(list.getAdapter(), "data");
        waitFor("this terminal's new service listed", 1000, () -> rows.stream().anyMatch(row ->
                DeviceIdentifierUtils.getIdentifier().equals(row.sn) && "Scanner".equals(row.serviceType)));

        // The scanner app is removed again: its service alone leaves the list and the drag view.
        List<HyperTerminalItemBean> beans = ReflectionHelpers.getField(home.findViewById(R.id.stv_terminals), "allTerminalBeans");
        List<String> others = ownServices(beans);
        assertTrue(others.remove("Scanner"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED,
                Uri.parse("package:com.example.scanner")).putExtra(Intent.EXTRA_REPLACING, false));
        waitFor("scanner service gone", 1000, () -> !ownServices(rows).contains("Scanner") && !ownServices(beans).contains("Scanner"));
        assertEquals(others, ownServices(rows));
        assertEquals(others, ownServices(beans));
    }

    private static List<String> ownServices(List<HyperTerminalItemBean> beans) {
        return beans.stream().filter(bean -> DeviceIdentifierUtils.getIdentifier().equals(bean.sn))
                .map(bean -> bean.serviceType).sorted().collect(Collectors.toList());
    }

    /**
     * A terminal found within the second after a redraw (here for a new service of this terminal)
     * is kept though its own redraw is skipped, so the next redraw lists it.
     */
    @Test
    public void terminalFoundWithinTheSecondIsKeptForTheNextRedraw() throws Exception {
        RecyclerView list = home.findViewById(R.id.rvTerminals);
        waitForListed(list, DeviceIdentifierUtils.getIdentifier(), "Local");
        Thread.sleep(1000);
        // This terminal's new service is drawn; the terminal found right after skips its redraw.
        registerLocalServiceApp("com.example.reader", "TestReader", "Reader");
        discoverTerminal("N950HS0003", "N950", otherTerminal.address(), "Printer");
        Thread.sleep(300);
        settle();
        Map<DiscoveredTerminal, ?> kept = ReflectionHelpers.getField(fragmentIn(home, R.id.fl_container), "otherTerminalServices");
        assertTrue(kept.keySet().stream().anyMatch(terminal -> "N950HS0003".equals(terminal.sn)));
    }

    /** A countdown made while the home screen is already shown ticks down and runs out. */
    @Test
    public void countdownMadeOnTheShownScreenRunsOut() {
        boolean[] finished = new boolean[1];
        new DiscoverCountdownTimer(2, (BaseFragment<?>) fragmentIn(home, R.id.fl_container))
                .setOnCountdownListener(new DiscoverCountdownTimer.OnCountdownListener() {
                    @Override
                    public void onTick(int remainingTime) {
                    }

                    @Override
                    public void onFinish() {
                        finished[0] = true;
                    }
                });
        waitFor("countdown run out", 1000, () -> finished[0]);
    }

    @Test
    public void discoveredTerminalOpensItsInfoAndReportsItsLocation() throws Exception {
        discoverTerminal("N950HS0001", "N950", otherTerminal.address(), "Printer", "Display", "Purchase");
        RecyclerView list = home.findViewById(R.id.rvTerminals);
        waitForListed(list, "N950HS0001", "N950HS0001");

        clickText(list, "N950HS0001");
        waitFor("terminal info", () -> findInfo() != null && findInfo().getView() != null);
        View info = findInfo().requireView();
        assertEquals("N950HS0001", ((TextView) info.findViewById(R.id.tv_terminal_sn)).getText().toString());
        waitFor("name, channel and services", () -> "N950".contentEquals(((TextView) info.findViewById(R.id.tv_terminal_name)).getText())
                && "LAN".contentEquals(((TextView) info.findViewById(R.id.device_network)).getText())
                && findText(info, "Printer") != null && findText(info, "Purchase") != null
                && info.findViewById(R.id.btn_find).getVisibility() == View.VISIBLE);

        // Find: the report-location request goes to the other terminal's address.
        click(info.findViewById(R.id.btn_find));
        waitFor("report-location request at the other terminal", () -> otherTerminal.received("N950HS0001", "selfLocationReport"));
    }

    @Test
    public void serviceTheTerminalNoLongerOffersLeavesItsInfo() throws Exception {
        View info = openOtherTerminalInfo("Printer");

        // The terminal announces itself again without its printer.
        discoverTerminal("N950HS0001", "N950", otherTerminal.address(), "Display", "Purchase");
        waitFor("printer row gone", () -> findText(info, "Printer") == null);
        assertNotNull(findText(info, "Purchase"));
    }

    @Test
    public void reportLocationDisplayReadsBackAsItsOwnClass() {
        ActionMessage7 message = new ActionMessage7();
        message.messageContent = new CaspDisplayRefWrapper<>(new DisplayReportLocationDialog.RefDataBean("N950HS0001", "N950")).toString();

        CaspDisplayRefWrapper<DisplayReportLocationDialog.RefDataBean> location = CaspDisplayRefWrapper.fromActionMessageReified(message);

        assertEquals("N950HS0001", location.getData().sn);
    }

    @Test
    public void serviceTestButtonsSendTheirRequestsToTheTerminal() throws Exception {
        // What the choose screen checks first (it asks again after a failed send).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(RuntimeEnvironment.getApplication().getPackageName(), true);
        View info = openOtherTerminalInfo("Purchase");
        View screen = home.getWindow().getDecorView();

        // Print, confirmed: the voucher (HTML, base64 on the way) goes to the other terminal's address.
        click(testButton(info, "Printer"));
        clickText(screen, "OK");
        String html = Base64.getEncoder().encodeToString("<html>".getBytes(StandardCharsets.UTF_8));
        waitFor("print request at the other terminal", () -> otherTerminal.received("N950HS0001", html));
        declineOtherTarget("Printer");

        // Display, confirmed: the sample cart goes there too.
        click(testButton(info, "Display"));
        clickText(screen, "OK");
        waitFor("display request at the other terminal", () -> otherTerminal.received("N950HS0001", "Strawberry Cheese Cake"));
        declineOtherTarget("Display");

        // Purchase of the amount entered in cents: sent there; its loading popup closes when the answer comes.
        click(testButton(info, "Purchase"));
        findEdit(screen).setText("1234");
        clickText(screen, "OK");
        assertNotNull(findText(screen, "Processing transaction."));
        waitFor("payment request at the other terminal", () -> otherTerminal.received("N950HS0001", "TestPurchase", "<TtlAmt>12.34</TtlAmt>"));
        declineOtherTarget("Purchase");
        waitFor("loading popup closed", () -> findText(screen, "Processing transaction.") == null);
    }

    /** The purchase test on this terminal's own payment app: its approval comes back as the CASP reply. */
    @Test
    public void purchaseTestIsAnsweredWithTheApproval() {
        String sn = DeviceIdentifierUtils.getIdentifier();
        waitFor("local payment app registered", () -> HyperTerminalDatabase.getInstance().terminalServiceDao()
                .getAccurateService(sn, "Purchase", "PaymentApp") != null);
        DocumentWrapper[] reply = new DocumentWrapper[1];
        HyperTerminalRequestInitiator.getInstance().initiatePaymentRequest(home, sn, "100", "PaymentApp",
                RuntimeEnvironment.getApplication().getPackageName(), answer -> reply[0] = answer);
        waitFor("payment answered", () -> reply[0] != null);
        String xml = reply[0].toXML();
        assertTrue(xml, xml.contains("<Rspn>SUCC</Rspn>") && xml.contains("<AuthrsdAmt>100.00</AuthrsdAmt>"));
    }

    /** The other terminal never answers: after the failed send the user, asked for another target, backs out. */
    private static void declineOtherTarget(String serviceType) {
        Intent[] ask = new Intent[1];
        waitFor("asked for another target", () -> (ask[0] = startedActivity(ChooseTargetActivity.class)) != null
                && serviceType.equals(ask[0].getStringExtra("serviceType")));
        ActivityController<ChooseTargetActivity> screen = Robolectric.buildActivity(ChooseTargetActivity.class, ask[0]).setup();
        ChooseTargetActivity choose = screen.get();
        waitFor("choose screen", () -> choose.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        choose.getOnBackPressedDispatcher().onBackPressed();
        waitFor("choice declined", choose::isFinishing);
        screen.pause().stop().destroy();
    }

    /** The row's test button (the adapter keeps it invisible; a tap still reaches its listener). */
    private static View testButton(View info, String serviceType) {
        return ((View) findText(info, serviceType).getParent()).findViewById(R.id.tv_capability_test);
    }

    @Test
    public void addDeviceShowsThisTerminalsBindingCode() throws Exception {
        click(home.findViewById(R.id.btn_add));
        waitFor("add device dialog", () -> home.getSupportFragmentManager().findFragmentByTag("AddDeviceDialog") != null);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("AddDeviceDialog");
        View options = dialog.requireDialog().getWindow().getDecorView();
        assertNotNull(findText(options, "Scan"));
        clickText(options, "Device code");
        android.app.Dialog code = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(code);
        waitFor("binding code drawn", () -> code.findViewById(R.id.iv_device_code).getVisibility() == View.VISIBLE);
        android.widget.ImageView image = code.findViewById(R.id.iv_device_code);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // What another device reads from it: this terminal's identifier and its LAN contact.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String data = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        JsonObject binding = JsonParser.parseString(data).getAsJsonObject();
        assertEquals(DeviceIdentifierUtils.getIdentifier(), binding.get("device_id").getAsString());
        JsonObject contact = binding.getAsJsonArray("contacts").get(0).getAsJsonObject();
        assertEquals("LAN", contact.get("type").getAsString());
        assertTrue(contact.get("address").getAsString().endsWith(":8080"));
    }

    /**
     * The "More" dialog is open when the screen turns: the recreated dialog has neither the
     * terminals nor the home screen's listener, so it closes and the user opens it again.
     */
    @Test
    public void moreTerminalsDialogClosesWhenTheScreenIsRecreated() {
        HyperTerminalItemBean more = new HyperTerminalItemBean();
        more.model = "More";
        FunctionVoid1<HyperTerminalItemBean> tap = ReflectionHelpers.getField(home.findViewById(R.id.stv_terminals), "clickCallback");
        tap.invoke(more);
        settle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("MoreTerminalDialog"));

        Bundle state = new Bundle();
        homeScreen.pause().saveInstanceState(state).stop().destroy();
        homeScreen = Robolectric.buildActivity(HyperTerminalActivity.class).setup(state);
        home = homeScreen.get();
        settle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("MoreTerminalDialog"));
    }

    /** Lists the other terminal (printer, display, purchase) and opens its info page once the service shows. */
    private View openOtherTerminalInfo(String service) {
        discoverTerminal("N950HS0001", "N950", otherTerminal.address(), "Printer", "Display", "Purchase");
        RecyclerView list = home.findViewById(R.id.rvTerminals);
        waitForListed(list, "N950HS0001", "N950HS0001");
        clickText(list, "N950HS0001");
        waitFor("services listed", () -> findInfo() != null && findInfo().getView() != null
                && findText(findInfo().requireView(), service) != null);
        return findInfo().requireView();
    }

    private Fragment findInfo() {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TerminalInfoFragment) {
                return fragment;
            }
        }
        return null;
    }
}
