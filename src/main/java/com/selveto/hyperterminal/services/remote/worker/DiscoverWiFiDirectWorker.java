/*
 * Runs one Wi-Fi Direct discovery pass. It starts the reconnection service when Wi-Fi Direct is
 * supported, then re-checks every stored P2P channel that has fewer than 10 failures, each on its
 * own ThreadManager task, and finally sends a discovery broadcast without waiting for those
 * checks. A channel whose parameter holds "no_handshake" gets a bare TCP connect probe. Every
 * other channel gets a one-line JSON handshake whose reply goes to DiscoverHandshakeHandler. Probe
 * results are written back as failCount and lastDiscoverTime in the channel table.
 */
package com.selveto.hyperterminal.services.remote.worker;

import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminalDao;
import com.selveto.hyperterminal.services.remote.DiscoverHandshakeHandler;
import com.selveto.hyperterminal.terminal.authentication.message.AuthenticationMessageFactory;
import com.selveto.hyperterminal.terminal.authentication.message.HandshakeRequest;
import com.selveto.hyperterminal.transport.lan.discover.LanDiscoverConst;
import com.selveto.hyperterminal.transport.wifip2p.WiFiDirectManager;
import com.selveto.hyperterminal.transport.wifip2p.service.WiFiDirectReconnectionService;
import com.selveto.nexo.base.thread.ThreadManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * P2P设备发现 Worker
 */
public class DiscoverWiFiDirectWorker extends Worker {

    public DiscoverWiFiDirectWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Static so it can run outside WorkManager as well. The per-channel refreshes are
     * fire-and-forget, so the broadcast below may go out before any probe finishes.
     */
    public static void doDiscover() {
        Timber.i("discover P2P work started.");

        if (WiFiDirectManager.getInstance().isSupport()) {
            Context context = Utils.getApp().getApplicationContext();
            context.startService(new Intent(context, WiFiDirectReconnectionService.class));
        }

        // 刷新上次已连接成功的P2P设备
        HyperTerminalDatabase.doWithTerminalChannelDao(dao -> {
            final List<TerminalChannel> terminals = dao.getTerminalChannelsByChannel(TerminalChannel.CHANNEL_P2P);
            // A channel with failCount 9 is still probed, but one at 10 or more is skipped by this
            // pass. Each remaining channel gets its own task, so probes run in parallel.
            terminals.stream().filter(terminalChannel -> terminalChannel.failCount < 10).forEach(terminal -> ThreadManager.execute(() -> {
                if(terminal.parameter.contains("no_handshake")) {
                    doRefreshSingleTerminalByDetectService(terminal);
                }else {
                    doRefreshSingleTerminal(terminal);
                }
            }));
        });

        // 发送广播，扫描在线P2P终端
        DiscoverWiFiDirectBroadcastSender.getInstance().sendDiscoverBroadcast();
    }

    /**
     * Only calls where the current millisecond count is divisible by 3 do any work, which is
     * roughly one call in three. All other calls return at once and leave the channel row
     * untouched, so its failCount does not grow.
     */
    private static void doRefreshSingleTerminalByDetectService(TerminalChannel channel) {
        // 仅在当前毫秒数能被3整除时才检测，降低检测频率
        if(System.currentTimeMillis() % 3 == 0) {
            Timber.d("Refresh single terminal by detect service: [%s]%s", channel.sn, channel.address);
            // The address is expected as "host:port". This path connects to the stored port,
            // unlike the handshake path, which uses a fixed port.
            String[] addressArray = channel.address.split(":");
            boolean isSuccess = false;
            try {
                // Success here means only that a TCP connection was accepted. No data is sent or
                // read.
                Socket socket = new Socket(addressArray[0], Integer.parseInt(addressArray[1]));
                isSuccess = true;
                socket.close();

                // 检测到设备在线
                Timber.d("Refresh single terminal by detect service result[%s]: %s", channel.sn, isSuccess);
            } catch (Exception e) {
                // 检测不到设备在线
                e.printStackTrace();
                Timber.d("Refresh single terminal by detect service error[%s]: %s", channel.sn, isSuccess);
            }

            // Example: with failCount 3, a successful connect resets it to 0 and stamps
            // lastDiscoverTime with now. A failed connect raises it to 4 and keeps the old
            // timestamp.
            channel.failCount = isSuccess ? 0 : channel.failCount + 1;
            channel.lastDiscoverTime = isSuccess ? System.currentTimeMillis() : channel.lastDiscoverTime;
            HyperTerminalDatabase.getInstance().terminalChannelDao().update(channel);
            if (isSuccess) {
                // On success, the discovered-terminal row with the same sn also gets a fresh
                // lastDiscoverTime.
                DiscoveredTerminalDao discoveredTerminalDao = HyperTerminalDatabase.getInstance().discoveredTerminalDao();
                DiscoveredTerminal discoveredTerminal = discoveredTerminalDao.getDiscoveredTerminalBySn(channel.sn);
                discoveredTerminal.lastDiscoverTime = System.currentTimeMillis();
                HyperTerminalDatabase.getInstance().discoveredTerminalDao().update(discoveredTerminal);
            }
        }
    }

    /**
     * Connects to the fixed handshake port, ignoring the stored port, and sends one handshake
     * request. It reads a single reply line and passes it to DiscoverHandshakeHandler as a P2P
     * result. On success or on an empty reply, this method itself writes nothing to the channel
     * row.
     */
    private static void doRefreshSingleTerminal(TerminalChannel channel) {
        Timber.d("Refresh single terminal: [%s]%s", channel.sn, channel.address);
        String[] addressArray = channel.address.split(":");
        long startTime = System.currentTimeMillis();
        Socket socket = null;
        try {
            socket = new Socket(addressArray[0], LanDiscoverConst.DISCOVER_RESPONSE_HANDSHAKE_PORT);
            HandshakeRequest request = AuthenticationMessageFactory.newHandshakeRequest(true, "1.0.01");
            Timber.v("%s start refresh terminal: %s", socket.getInetAddress().toString(), request.toJSONString(true));
            // The request is framed as one newline-terminated line, matching the line-based
            // readLine used for the reply.
            String requestString = request.toJSONString(true) + "\n";
            socket.getOutputStream().write(requestString.getBytes());
            socket.getOutputStream().flush();
            // The timeout is set after the write but before the read, so it bounds the readLine
            // wait to 3 s. SoLinger(true, 0) makes close drop the connection at once instead of
            // lingering.
            socket.setSoTimeout(3000);
            socket.setKeepAlive(false);
            socket.setReuseAddress(true);
            socket.setTcpNoDelay(true);
            socket.setSoLinger(true, 0);
            String response = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
            Timber.v("refresh single response: [%s] %s", channel.sn, response);
            // An empty reply ends the attempt without counting a failure.
            if (StringUtils.isEmpty(response)) {
                Timber.w("[%s]refresh single response is empty!", channel.sn);
                return;
            }
            new DiscoverHandshakeHandler().doHandle(response, TerminalChannel.CHANNEL_P2P);
        } catch (Exception e) {
            // failCount is raised first so the log shows the attempt number. On a read timeout it
            // is lowered back, so the stored count stays unchanged. If that count is below 5,
            // lastDiscoverTime is also refreshed before the row is saved. Example: 3 logs as 4,
            // returns to 3, and gets a new timestamp. A count of 6 is saved with its old
            // timestamp. Any other error does not save this in-memory increment. Instead it calls
            // addFailCount for this sn and channel type.
            channel.failCount++;
            String errMsg = e.getMessage();
            Timber.e("[%s]refresh single response failed[%s]: %s, %s", channel.sn, channel.failCount, errMsg, System.currentTimeMillis() - startTime);
            if (errMsg != null && errMsg.contains("Read timed out")) {
                if (--channel.failCount < 5) {
                    channel.lastDiscoverTime = System.currentTimeMillis();
                }
                HyperTerminalDatabase.doWithTerminalChannelDao(dao -> dao.update(channel));
            } else {
                HyperTerminalDatabase.doWithTerminalChannelDao(dao -> dao.addFailCount(Collections.singletonList(channel.sn), channel.channel));
            }
        } finally {
            CloseUtils.closeIOQuietly(socket);
        }
    }

    @Override
    public Result doWork() {
        // Always reports success, because the probes run on other threads and their outcome never
        // reaches WorkManager.
        doDiscover();
        return Result.success();
    }
}
