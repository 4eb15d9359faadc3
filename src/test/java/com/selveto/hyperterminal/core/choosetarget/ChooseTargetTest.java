/*
 * Robolectric tests that drive the choose-target flow from the outside. setUp starts the app in
 * usage mode 1 with the "list" display mode, an empty remember table, Wi-Fi LAN and the permission
 * and battery exemption the screen checks, then opens a fresh OtherTerminal. Most tests announce a
 * terminal at that terminal's address with discoverTerminal, dispatch a payment or build
 * ChooseTargetActivity directly, and poll the screen's views with waitFor until the expected state
 * appears. tearDown closes the terminal, empties the remember table again and calls forgetSetup,
 * so no choice or setting carries into the next test. The last test checks
 * CalcCircleUtils.angleDelta on its own, with no screen.
 */
package com.selveto.hyperterminal.core.choosetarget;

import static com.selveto.hyperterminal.core.Screens.clickText;
import static com.selveto.hyperterminal.core.Screens.discoverTerminal;
import static com.selveto.hyperterminal.core.Screens.findText;
import static com.selveto.hyperterminal.core.Screens.forgetSetup;
import static com.selveto.hyperterminal.core.Screens.onWifiLan;
import static com.selveto.hyperterminal.core.Screens.settle;
import static com.selveto.hyperterminal.core.Screens.startApp;
import static com.selveto.hyperterminal.core.Screens.startedActivity;
import static com.selveto.hyperterminal.core.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selveto.hipos.parameter.ParameterApiManager;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.Setting;
import com.selveto.hyperterminal.HyperTerminalManager;
import com.selveto.hyperterminal.core.OtherTerminal;
import com.selveto.hyperterminal.core.choosetarget.views.CalcCircleUtils;
import com.selveto.hyperterminal.core.choosetarget.views.HyperTerminalView;
import com.selveto.hyperterminal.core.parameter.UsageModeManager;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.data.service.TerminalServiceDao;
import com.selveto.hyperterminal.transport.base.BaseChannelRespSender;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.nexo.base.utils.UUIDUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;

/**
 * An exchange that names no target: HyperTerminal asks the user to choose the terminal
 * (ChooseTargetActivity, started by ChooseTargetManuallyInterceptor), sends the exchange there,
 * and the remember option spares the question next time.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseTargetTest {
    /**
     * Created in setUp and closed in tearDown, so each test gets its own. Tests ask it through
     * received whether a payment with a given reference reached a given serial number.
     */
    private OtherTerminal otherTerminal;

    @Before
    public void setUp() throws Exception {
        startApp();
        ParamsUtils.setBoolean("IS_FIRST_LAUNCH", false);
        ParamsUtils.setInt("REMEMBER_MODE", 0);
        ParameterApiManager.setInteger("UsageMode", 1);
        UsageModeManager.getInstance().initUsageMode();
        // The tests look for terminal names in the rvTerminals list and require it to be visible,
        // so the display mode is set to "list" before any screen opens.
        DatabaseManager.getInstance().settingDao().insert(new Setting("DisplayMode", "list"));
        // Emptied so a choice remembered by an earlier run cannot send the payment on without
        // asking and skip the choose screen.
        HyperTerminalDatabase.getInstance().rememberServiceDao().deleteAll();
        onWifiLan();
        // What the choose screen checks first: Bluetooth permission and the battery exemption.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(RuntimeEnvironment.getApplication().getPackageName(), true);
        otherTerminal = new OtherTerminal();
    }

    @After
    public void tearDown() throws Exception {
        // The terminal is closed before the remember table is cleared and the setup is forgotten.
        otherTerminal.close();
        HyperTerminalDatabase.getInstance().rememberServiceDao().deleteAll();
        forgetSetup();
    }

    @Test
    public void userChoosesTheTargetAndTheChoiceIsRemembered() {
        // Registers serial N950CT0001 as offering Purchase at the OtherTerminal's address, so the
        // choose screen has exactly this terminal to offer.
        discoverTerminal("N950CT0001", "N950", otherTerminal.address(), "Purchase");
        ExchangeRequest<PaymentParam> first = payment();
        // Answers accepts every response without passing it anywhere, so the test reads the
        // outcome from OtherTerminal and the database instead.
        HyperTerminalManager.getInstance().dispatch(first.exchangeIdentification, Channel.LAN, "ECR", first, new Answers());

        // A one-element array lets the lambda store the intent it found, because a lambda can only
        // capture effectively final locals.
        Intent[] choose = new Intent[1];
        waitFor("choose target screen", () -> (choose[0] = startedActivity(ChooseTargetActivity.class)) != null);
        assertEquals("Purchase", choose[0].getStringExtra("serviceType"));
        // The activity is built from the very intent the interceptor started, so it gets the same
        // serviceType extra. setup() runs it through create, start and resume.
        ActivityController<ChooseTargetActivity> screen = Robolectric.buildActivity(ChooseTargetActivity.class, choose[0]).setup();
        ChooseTargetActivity activity = screen.get();
        RecyclerView[] list = new RecyclerView[1];
        waitFor("terminals to choose from", () -> (list[0] = activity.findViewById(R.id.rvTerminals)) != null
                && list[0].getVisibility() == View.VISIBLE && findText(list[0], "N950CT0001") != null);

        // Remember the choice for this kind of exchange.
        clickText(activity, "Always use this terminal");
        // The click opens a dialog listing the remember options. Position 1 is picked, which the
        // screen shows as "For this operation" and stores as rememberStrategy 1, as asserted
        // below.
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, 1, 1);
        waitFor("option shown", () -> findText(activity.getWindow().getDecorView(), "For this operation") != null);

        clickText(list[0], "N950CT0001");
        // Tapping the terminal finishes the activity. The controller then moves it through pause,
        // stop and destroy, so it is torn down before the send is checked.
        waitFor("choice made", activity::isFinishing);
        screen.pause().stop().destroy();
        // The payment counts as delivered only when OtherTerminal has received, for this serial, a
        // message containing the payment's own TxRef element.
        waitFor("payment sent to the chosen terminal", () -> otherTerminal.received("N950CT0001", reference(first)));
        // The remembered row may be written after the send, so the test polls for it before
        // reading its fields.
        waitFor("choice remembered", () -> remembered("Purchase") != null);
        RememberService remembered = remembered("Purchase");
        assertEquals("N950CT0001", remembered.sn);
        assertEquals(1, (int) remembered.rememberStrategy);

        // The other terminal never answers: after the failed send the user is asked again.
        waitFor("asked again after the failed send", () -> startedActivity(ChooseTargetActivity.class) != null);

        // The next payment goes to the remembered terminal without asking.
        ExchangeRequest<PaymentParam> second = payment();
        // The second payment asks nothing. It should reach the remembered terminal directly, which
        // its own transaction reference proves.
        HyperTerminalManager.getInstance().dispatch(second.exchangeIdentification, Channel.LAN, "ECR", second, new Answers());
        waitFor("second payment sent", () -> otherTerminal.received("N950CT0001", reference(second)));
        // No further choose screen was started for the second payment.
        assertNull(startedActivity(ChooseTargetActivity.class));
    }

    /**
     * Scans every remembered row and returns the first whose serviceType matches, or null if there
     * is none. This lets it serve as a polling condition as well as a lookup.
     */
    private static RememberService remembered(String serviceType) {
        return HyperTerminalDatabase.getInstance().rememberServiceDao().getAllRememberService().stream()
                .filter(service -> serviceType.equals(service.serviceType)).findFirst().orElse(null);
    }

    private static String reference(ExchangeRequest<PaymentParam> payment) {
        // Builds the XML element the payment carries. A transaction reference "abc" gives
        // "<TxRef>abc</TxRef>", which received matches against what OtherTerminal got.
        return "<TxRef>" + payment.request.getTransactionReference() + "</TxRef>";
    }

    /** A payment as a cash register sends it, naming no terminal. */
    private static ExchangeRequest<PaymentParam> payment() {
        // Each call draws a new UUID for both the transaction reference and the exchange
        // identification. That is how the first and second payments in a test are told apart.
        ExchangeRequest<PaymentParam> request = new ExchangeRequest<>();
        request.request = PaymentParam.newBuilder().totalAmount("1.00").requestedAmount("1.00")
                .currency(ISO4217ActiveCurrency.USD).transactionReference(UUIDUtils.uuid()).build();
        request.serviceType = request.request.getServiceType();
        request.protocolVersion = "1.0.01";
        request.exchangeIdentification = UUIDUtils.uuid();
        request.initiatingPartyId = "ECR-1";
        request.creationDateTime = new ISODateTime(new Date());
        return request;
    }

    /** Where the cash register's answers would go. */
    private static class Answers extends BaseChannelRespSender {
        @Override
        protected boolean doSendResp(ChannelDataType type, String resultString, byte[] resultBytes, boolean endFlag) {
            // Reports every response as sent.
            return true;
        }
    }

    @Test
    public void countdownPausesWhileTheUserIsInBluetoothSettings() {
        // A different serial from the other tests, so rows left by them cannot be mistaken for
        // this terminal.
        discoverTerminal("N950CT0002", "N950", otherTerminal.address(), "Purchase");
        ExchangeRequest<PaymentParam> payment = payment();
        HyperTerminalManager.getInstance().dispatch(payment.exchangeIdentification, Channel.LAN, "ECR", payment, new Answers());
        Intent[] choose = new Intent[1];
        waitFor("choose target screen", () -> (choose[0] = startedActivity(ChooseTargetActivity.class)) != null);
        ActivityController<ChooseTargetActivity> screen = Robolectric.buildActivity(ChooseTargetActivity.class, choose[0]).setup();
        ChooseTargetActivity activity = screen.get();
        waitFor("choose screen shown", () -> activity.findViewById(R.id.btn_bluetooth) != null);
        // The 30 s countdown that closes the screen when nothing is chosen (Robolectric runs no
        // CountDownTimer by itself, so its state is read from its shadow).
        CountDownTimer countdown = ReflectionHelpers.getField(
                activity.getSupportFragmentManager().findFragmentById(R.id.fl_container), "countDownTimer");
        // The countdown has started as soon as the screen is up.
        assertTrue(shadowOf(countdown).hasStarted());

        // Opening the Bluetooth settings stops the countdown, so the screen cannot close while the
        // user is away.
        activity.findViewById(R.id.btn_bluetooth).performClick();
        assertFalse(shadowOf(countdown).hasStarted());
        screen.pause().stop().destroy();
    }

    /** With every permission in place the screen shows its choice once, and that page stays. */
    @Test
    public void chooseScreenIsShownOnce() throws Exception {
        // Built directly with a serviceType extra and no dispatched payment, so only the screen's
        // own start-up logic decides which page is shown.
        ActivityController<ChooseTargetActivity> screen = Robolectric.buildActivity(ChooseTargetActivity.class,
                new Intent().putExtra("serviceType", "Purchase")).setup();
        Fragment shown = screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(shown instanceof ChooseTargetFragment);
        // The pause and settle let any delayed page switch run. assertSame then checks that the
        // very same fragment instance is still in the container, not a new one of the same class.
        Thread.sleep(300);
        settle();
        assertSame(shown, screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_container));
        screen.pause().stop().destroy();
    }

    @Test
    public void serviceTheTerminalDropsLeavesTheListAndItsOtherServiceStays() {
        // The first announcement carries only the Purchase service, listed by the screen as
        // TestPurchase.
        discoverTerminal("N950CT0003", "N950", otherTerminal.address(), "Purchase");
        ActivityController<ChooseTargetActivity> screen = Robolectric.buildActivity(ChooseTargetActivity.class,
                new Intent().putExtra("serviceType", "Purchase")).setup();
        RecyclerView[] list = new RecyclerView[1];
        waitFor("terminal listed", () -> (list[0] = screen.get().findViewById(R.id.rvTerminals)) != null
                && list[0].getVisibility() == View.VISIBLE && findText(list[0], "TestPurchase") != null);
        // The terminal offers a second payment service, listed after the first.
        TerminalServiceDao services = HyperTerminalDatabase.getInstance().terminalServiceDao();
        // Copies the terminal's first stored service row. With tsId cleared and serviceId changed,
        // the insert adds a second service for the same serial number.
        TerminalService second = services.getAllTerminalServiceBySn("N950CT0003").get(0);
        second.tsId = null;
        second.serviceId = "OtherPurchase";
        services.insert(second);
        // The drag view keeps its own itemList, separate from the RecyclerView, so each test
        // condition checks both.
        HyperTerminalView drag = screen.get().findViewById(R.id.stv_terminals);
        waitFor("second service listed", () -> findText(list[0], "OtherPurchase") != null
                && drag.itemList.stream().anyMatch(item -> "OtherPurchase".equals(item.data.serviceId)));

        // It announces itself again without the second one.
        discoverTerminal("N950CT0003", "N950", otherTerminal.address(), "Purchase");
        // The list drops OtherPurchase as soon as the new announcement is processed. The drag view
        // is checked separately below because its removal waits for an animation.
        waitFor("second service gone", () -> findText(list[0], "OtherPurchase") == null);
        assertNotNull(findText(list[0], "TestPurchase"));
        // The drag view drops it too, after its exit animation, and keeps the first one.
        waitFor("second service gone from the drag view", () -> drag.itemList.stream()
                .noneMatch(item -> "OtherPurchase".equals(item.data.serviceId)));
        assertTrue(drag.itemList.stream().anyMatch(item -> "TestPurchase".equals(item.data.serviceId)));
        screen.pause().stop().destroy();
    }

    @Test
    public void terminalItemEasesTheShortWayRoundTheTrack() {
        // Delta is target minus current angle: 200 -> 100 goes back 100, 300 -> 100 goes on 160.
        assertEquals(-100f, CalcCircleUtils.angleDelta(100f, 200f), 0.001f);
        // 100 − 300 is −200, more than half a turn, so it wraps by 360 to +160. The item then
        // moves 160 degrees forward instead of 200 back.
        assertEquals(160f, CalcCircleUtils.angleDelta(100f, 300f), 0.001f);
    }
}
