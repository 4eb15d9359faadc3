package com.selveto.salesystem;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selveto.hyperterminal.core.controller.HiServiceConnectionManager;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.start.AppStart;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Sale System screen as a cashier uses it: started from the program's start path, driven by
 * its buttons, read from its send and receive panels (every text the receive panel showed is kept).
 */
final class SaleSystemScreen {

    final MainActivity activity;
    final List<String> receivedTexts = new CopyOnWriteArrayList<>();

    private SaleSystemScreen(MainActivity activity) {
        this.activity = activity;
        ((TextView) activity.findViewById(R.id.tv_recieve_msg)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                receivedTexts.add(s.toString());
            }
        });
    }

    static SaleSystemScreen start() {
        AppStart.start();
        // This screen animates nothing: frames run as they come, so the layout passes that follow
        // each panel update do not hold the main looper's later messages back.
        ShadowChoreographer.setPaused(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        awaitPaymentAppBound();
        return new SaleSystemScreen(activity);
    }

    /**
     * HyperTerminal binds the payment app's entry point once its services are registered. The
     * connection manager lives as long as the process, while each test gets a fresh Android
     * environment: a bind that an earlier test left unanswered is made again in this one.
     */
    private static void awaitPaymentAppBound() {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        HiServiceConnectionManager connections = HiServiceConnectionManager.getInstance();
        await(() -> HyperTerminalDatabase.getInstance().terminalServiceDao()
                .getAccurateService(DeviceIdentifierUtils.getIdentifier(), "Purchase", "PaymentApp") != null, () -> "payment app not registered");
        long end = System.currentTimeMillis() + 3_000;
        while (!connections.isServiceConnected(app) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        if (!connections.isServiceConnected(app)) {
            connections.disconnect(app);
            connections.connect(app);
            await(() -> connections.isServiceConnected(app), () -> "payment app not bound");
        }
    }

    void click(int id) {
        moment();
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the button showing this word (the buttons that have a handler but no id). */
    void click(String word) {
        Button button = find(activity.getWindow().getDecorView(), word);
        if (button == null) {
            fail("no button " + word);
        }
        moment();
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A cashier's clicks are moments apart: the clock moves on, so that the references the screen
     * takes from the time differ (the test clock stands still otherwise).
     */
    private static void moment() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    String sent() {
        return ((TextView) activity.findViewById(R.id.tv_send_msg)).getText().toString();
    }

    String received() {
        return ((TextView) activity.findViewById(R.id.tv_recieve_msg)).getText().toString();
    }

    /** Runs the main looper until the receive panel shows a text that starts with this prefix, and returns it. */
    String awaitReceived(String prefix) {
        await(() -> received().startsWith(prefix), () -> "receive panel shows: " + received());
        return received();
    }

    /** The JSON object a panel text shows after its prefix. */
    static JsonObject json(String text) {
        return JsonParser.parseString(text.substring(text.indexOf('{'))).getAsJsonObject();
    }

    /** The text of the latest toast (the ToastUtils ones carry it in their own view). */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : text(toast.getView());
    }

    /** The texts of the toasts shown so far. */
    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(toast.getView() != null ? text(toast.getView()) : null);
        }
        return texts;
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    static void await(BooleanSupplier condition, java.util.function.Supplier<String> failure) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep();
        }
        fail(failure.get());
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private static Button find(View view, String word) {
        if (view instanceof Button && word.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
