/*
 * Runs as a JUnit test in the JVM that PeerTerminal starts, acting as a second terminal. It starts
 * the program, turns the LAN channel on with the CASP TCP port from the peer.tcp.port property,
 * and waits until ports 8080 and 8422 accept connections. It then prints its identifier as the
 * first reply. A daemon thread queues lines from standard input while the test thread polls them
 * and runs the main looper in between. Each command is answered on one REPLY-prefixed line until
 * "quit" returns from serve.
 */
package com.selveto.hyperterminal.transport;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.blankj.utilcode.util.GsonUtils;
import com.newland.pospp.mtms.client.n900.ManagementApp;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.authentication.DeviceAuthInfo;
import com.selveto.hyperterminal.data.authentication.DeviceCertKeyInfo;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;
import com.selveto.hyperterminal.services.remote.worker.DiscoverLANWorker;
import com.selveto.hyperterminal.terminal.authentication.step.AuthStepUIManager;
import com.selveto.hyperterminal.terminal.authentication.view.DynamicCodeFloatingView;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The second terminal of PeerTerminal, run by JUnit in its own JVM: the program's start with the
 * LAN channel on, then the commands of the first JVM until "quit" (the named program paths, and
 * what its user does on its screen).
 */
@RunWith(RobolectricTestRunner.class)
public class PeerTerminalMain {
    /**
     * PeerTerminal's reader treats lines with this prefix as answers; every other printed line
     * goes only into its output log.
     */
    static final String REPLY = "@@";
    static final String TCP_PORT = "peer.tcp.port";

    @Test
    public void serve() throws Exception {
        TransportTestRig.start();
        // Discovery sweeps only the terminals it knows, not the whole subnet of this machine.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(RuntimeEnvironment.getApplication().getString(R.string.preference_tcp_scan_interval), String.valueOf(Integer.MAX_VALUE))
                .commit();
        // Its screen may show the pair-code window over other apps.
        ShadowSettings.setCanDrawOverlays(true);
        // Integer.getInteger reads the port that PeerTerminal.start passed with -Dpeer.tcp.port.
        TransportTestRig.enableLan(Integer.getInteger(TCP_PORT));
        // 8080 and 8422 are the code's fixed HTTP and handshake ports. The peer must hold them
        // before it reports that it is ready, so the first JVM can start its own terminal
        // afterwards.
        TransportTestRig.await("LAN servers", () -> TransportTestRig.canConnect(8080) && TransportTestRig.canConnect(8422), 30);
        // The first reply is the SN that PeerTerminal's constructor waits for under the name
        // "ready".
        reply(DeviceIdentifierUtils.getIdentifier());

        BlockingQueue<String> commands = new LinkedBlockingQueue<>();
        // readLine blocks, so standard input is read on its own thread; the test thread stays free
        // to run the main looper.
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    commands.add(line);
                }
            } catch (Exception e) {
                // The first JVM has gone.
            }
            // End of input, or a failed read once the first JVM is gone, queues "quit", so the
            // loop below ends instead of polling forever.
            commands.add("quit");
        });
        reader.setDaemon(true);
        reader.start();

        while (true) {
            String line;
            // poll does not block; idle(20) between polls lets LiveData and observers go on
            // working while no command is waiting.
            while ((line = commands.poll()) == null) {
                TransportTestRig.idle(20);
            }
            // Commands are split on single spaces. "auth" and "type" take their argument from
            // command[1]; for example, "type 4711" presses 4, 7, 1 and 1.
            String[] command = line.split(" ");
            switch (command[0]) {
                case "discover":
                    DiscoverLANWorker.doDiscover();
                    reply("sent");
                    break;
                case "terminals":
                    reply(terminals());
                    break;
                case "toms":
                    ManagementApp.install();
                    reply("installed");
                    break;
                case "auth":
                    reply(authState(command[1]));
                    break;
                case "type":
                    typePairCode(command[1]);
                    reply("typed");
                    break;
                case "quit":
                    TransportTestRig.disableLan();
                    reply("bye");
                    // Returning ends serve, and with it this JVM's JUnit run.
                    return;
                default:
                    reply("unknown");
            }
        }
    }

    private static void reply(String answer) {
        // The flush sends the answer into the pipe at once, since PeerTerminal waits for it with a
        // timeout.
        System.out.println(REPLY + answer);
        System.out.flush();
    }

    /** The discovered terminals: sn -> address of its LAN channel. */
    private static String terminals() {
        // LinkedHashMap keeps the order of the discovery list in the JSON, for example
        // {"SN1":"address"}.
        Map<String, String> terminals = new LinkedHashMap<>();
        for (DiscoveredTerminal terminal : HyperTerminalDatabase.getInstance().discoveredTerminalDao().getDiscoveredTerminalList()) {
            terminals.put(terminal.sn, HyperTerminalDatabase.getInstance().terminalChannelDao()
                    .getTerminalChannelBySnAndChannel(terminal.sn, TerminalChannel.CHANNEL_LAN).address);
        }
        return GsonUtils.toJson(terminals);
    }

    /** The pairing state with the device sn: its status and the data key agreed with it. */
    private static String authState(String sn) {
        DeviceAuthInfo info = HyperTerminalDatabase.getInstance().deviceAuthInfoDao().getDeviceAuthInfoBySn(sn);
        DeviceCertKeyInfo keys = HyperTerminalDatabase.getInstance().deviceCertKeyInfoDao().getDeviceCertKeyInfoBySn(sn);
        // The answer looks like "status/authType dataKey". It is "none -" when the device has
        // neither a pairing row nor a key row.
        return (info == null ? "none" : info.status + "/" + info.authType) + " " + (keys == null ? "-" : keys.dataKey);
    }

    /** The user presses the digits on the keypad of the pair-code window. */
    private static void typePairCode(String digits) {
        // Waits up to 30 s because the window appears only once pairing has reached the pair-code
        // step.
        TransportTestRig.await("pair-code window", () -> pairCodeWindow() != null, 30);
        DynamicCodeFloatingView window = pairCodeWindow();
        for (char digit : digits.toCharArray()) {
            button(window, String.valueOf(digit)).performClick();
        }
    }

    private static DynamicCodeFloatingView pairCodeWindow() {
        // The window is read from a private field of AuthStepUIManager; one that is created but
        // not attached counts as absent.
        DynamicCodeFloatingView window = ReflectionHelpers.getField(AuthStepUIManager.getInstance(), "dynamicCodeFloatingView");
        return window != null && window.isAttachedToWindow() ? window : null;
    }

    /**
     * Depth-first search that returns the first Button whose text equals the given text, or null
     * if there is none.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
