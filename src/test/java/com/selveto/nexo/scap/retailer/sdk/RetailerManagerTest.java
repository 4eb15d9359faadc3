package com.selveto.nexo.scap.retailer.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.selveto.hiservices.HiServiceSDKManager;
import com.selveto.hiservices.device.display.refdata.CaspDisplayRefWrapper;
import com.selveto.hiservices.device.display.refdata.DisplayShoppingCartRefData;
import com.selveto.hyperterminal.HyperTerminalService;
import com.selveto.hyperterminal.transport.TransportManager;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.retailer.sdk.executors.local.LocalServiceManager;
import com.selveto.nexo.scap.retailer.sdk.framework.Exchange;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.destinations.Destinations;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.login.LoginParam;
import com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.login.LoginResult;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough.PassThroughParam;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough.PassThroughResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.eventnotification.EventNotificationParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;

/**
 * One exchange of each facade, the way a cash-register app calls the SDK
 * (RetailerManager.provideXService().newXExchange(param).startAsyncExchange(callback)), over the
 * paths the SDK picks in this app: HyperTerminal's AIDL service (installed: the first choice; the
 * Sale System's tests run their exchanges there), the in-process HyperTerminal (no AIDL service),
 * the local HiService (HyperTerminal disabled).
 */
@RunWith(RobolectricTestRunner.class)
public class RetailerManagerTest {

    private static final String HYPER_TERMINAL = "com.selveto.hyperterminal";

    private boolean hyperTerminalDisabled;

    @Test
    public void financialInProcess() throws Exception {
        SdkTestSupport.startWithServices("Purchase");
        withoutAidlService();

        CompletableFuture<EventNotificationParam> notified = new CompletableFuture<>();
        RetailerManager.setOnEventNotificationCallback(notified::complete);
        PaymentParam param = PaymentParam.newBuilder().totalAmount("7.50").transactionReference("REF-IN").build();
        // For this terminal: the executor opens the channels meanwhile, so an exchange without a
        // target could be relayed to another terminal.
        PaymentResult result = exchange(RetailerManager.provideFinancialService().newPaymentExchange(param)
                .destination(Destinations.currentTerminal()));

        // The payment app notified the approval within the payment's exchange.
        assertEquals(param.getExchangeIdentification(), SdkTestSupport.await(notified).getExchangeIdentification());
        assertEquals(Response5Code.SUCC, result.getResponse());
        assertEquals("7.50", result.getTotalAmount());
        assertEquals("REF-IN", result.getTransactionReference());
        channelsClosed();
    }

    @Test
    public void deviceOverLocalHiService() throws Exception {
        SdkTestSupport.startWithServices("Printer");
        withoutHyperTerminal("Printer");

        PrintResult result = exchange(RetailerManager.provideDeviceService().newPrintExchange(
                PrintParam.newBuilder().html("<p>Receipt</p>").build()));

        // The device service app prints the page's text on the device's printer, which this host lacks.
        assertEquals(Response5Code.FAIL, result.getResponse());
        assertEquals("No printer on this device", result.getAdditionalResponseInformation());
    }

    @Test
    public void systemOverLocalHiService() throws Exception {
        SdkTestSupport.startWithServices("Abort");
        withoutHyperTerminal("Abort");

        AbortResult result = exchange(RetailerManager.provideSystemService().newAbortExchange(
                AbortParam.newBuilder().orgExchangeIdentification("EX-NONE").abortReason("cashier").build()));

        // The device service app has nothing of that exchange in progress.
        assertEquals(Response5Code.FAIL, result.getResponse());
        assertEquals("No exchange in progress: EX-NONE", result.getAdditionalResponseInformation());
    }

    @Test
    public void administrativeInProcess() throws Exception {
        SdkTestSupport.startWithServices("Purchase");
        withoutAidlService();
        // No service app on the terminal serves a login: HyperTerminal refuses it.
        CompletableFuture<String> refusal = new CompletableFuture<>();
        RetailerManager.provideAdministrativeService().newLoginExchange(LoginParam.newBuilder().build())
                .destination(Destinations.currentTerminal())
                .startAsyncExchange(new Exchange.RetailerSDKCallback<LoginResult>() {
                    @Override
                    public void onResult(LoginResult result) {
                        refusal.completeExceptionally(new AssertionError("answered: " + result.getResponse()));
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        refusal.complete(errCode + " " + msg);
                    }
                });

        assertEquals("-101 Service not supported!", SdkTestSupport.await(refusal));
        channelsClosed();
    }

    @Test
    public void hiServicesOverAidl() throws Exception {
        SdkTestSupport.startWithServices("Purchase");
        // No service app on the terminal takes pass-through data: HyperTerminal refuses it.
        PassThroughResult result = exchange(RetailerManager.provideHiService().newPassThroughRequest(
                PassThroughParam.newBuilder().request(new byte[]{0x02, 0x10, 0x03}).build()).destination(Destinations.currentTerminal()));

        assertEquals(Response5Code.FAIL, result.getResponse());
        assertEquals("Service not supported!", result.getAdditionalResponseInformation());
    }

    @Test
    public void shoppingCartDisplayReadsBackAsItsOwnClass() {
        ActionMessage7 message = new ActionMessage7();
        message.messageContent = new CaspDisplayRefWrapper<>(new DisplayShoppingCartRefData("20.00", "0.00", "7.50", "12.50")).toString();

        CaspDisplayRefWrapper<DisplayShoppingCartRefData> cart = CaspDisplayRefWrapper.fromActionMessageReified(message);

        assertEquals(CaspDisplayRefWrapper.SHOPPING_CART_REF_ID, cart.refId);
        assertEquals("12.50", cart.getData().actualHarvest);
    }

    /**
     * HyperTerminal disabled: the SDK keeps the services the service apps announce and calls them
     * itself (the local HiService).
     */
    private void withoutHyperTerminal(String serviceType) {
        RuntimeEnvironment.getApplication().getPackageManager()
                .setApplicationEnabledSetting(HYPER_TERMINAL, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        hyperTerminalDisabled = true;
        HiServiceSDKManager.getInstance().registerServices();
        SdkTestSupport.until(() -> LocalServiceManager.getInstance().isServiceTypeAvailable(serviceType));
    }

    @After
    public void tearDown() {
        if (hyperTerminalDisabled) {
            // The registries are process singletons: a scan without HyperTerminal empties the SDK's,
            // a registration with HyperTerminal back lists the service apps in full again.
            Application app = RuntimeEnvironment.getApplication();
            LocalServiceManager.getInstance().startScan(app);
            app.getPackageManager().setApplicationEnabledSetting(HYPER_TERMINAL, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, 0);
            long registered = System.currentTimeMillis();
            HiServiceSDKManager.getInstance().registerServices();
            SdkTestSupport.awaitRegistered(registered, "Purchase", "Printer");
        }
    }

    /** HyperTerminal's AIDL service absent: the SDK takes the in-process HyperTerminal. */
    private static void withoutAidlService() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .removeService(new ComponentName(HYPER_TERMINAL, HyperTerminalService.class.getName()));
    }

    /** The in-process executor opens the channels for the exchange and closes them after its end. */
    private static void channelsClosed() {
        SdkTestSupport.until(() -> TransportManager.getInstance().isOnlyLocalEnabled());
    }

    /** Runs the exchange as an app does and returns its result (the main looper runs meanwhile). */
    public static <R extends BaseRetailerResult> R exchange(Exchange<R> exchange) throws Exception {
        CompletableFuture<R> answer = new CompletableFuture<>();
        exchange.startAsyncExchange(new Exchange.RetailerSDKCallback<R>() {
            @Override
            public void onResult(R result) {
                answer.complete(result);
            }

            @Override
            public void onError(int errCode, String msg) {
                answer.completeExceptionally(new AssertionError(errCode + " " + msg));
            }
        });
        return SdkTestSupport.await(answer);
    }
}
