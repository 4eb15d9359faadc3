/*
 * Finds terminals on local IPv4 subnets by passing IP lists to the subclass's doScan. startScan
 * stamps one startTime and walks up, non-loopback interfaces. For each IPv4 address,
 * startScanWithIp polls the hot terminals stored in the database, then scans the rest of the /24
 * once the preference interval has passed. Hot-poll results are written back: a connect refreshes
 * the channel status time and a timeout adds to the fail count.
 */
package com.selveto.hyperterminal.transport.lan.discover.scanner;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.hyperterminal.core.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Scans known hot terminals once on every call and, for each up, non-loopback IPv4 address, the
 * whole /24 at most once per interval.
 */
public abstract class BaseLanScanner {
    /**
     * In milliseconds. 0 means the first call always does a full scan.
     */
    private long lastScanAllTime = 0;
    /**
     * startTime of the call whose hot list was last polled, so each call polls it only once.
     */
    private long lastHotScanTime = 0;
    private final SharedPreferences sp;

    public BaseLanScanner() {
        sp = PreferenceManager.getDefaultSharedPreferences(Utils.getApp());
    }

    public void init() {
    }

    /**
     * 开始扫描
     *
     * @param port 扫描端口
     */
    public void startScan(int port) {
        // The same startTime goes to every address. So within one call the hot poll runs once, and
        // with an interval above zero only the first address gets a full scan.
        final long startTime = System.currentTimeMillis();
        Timber.i("start scan: %s", startTime);

        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                if (intf.isUp() && !intf.isLoopback()) {
                    for (InetAddress address : Collections.list(intf.getInetAddresses())) {

                        if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                            final String localIp = address.getHostAddress();
                            Timber.i("startScan: %s", localIp);

                            startScanWithIp(port, startTime, localIp);
                        }
                    }
                }
            }

        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    private void startScanWithIp(int port, long startTime, String localIp) {
        // The database query runs on the caller's thread.
        List<TerminalChannel> hotTerminals = HyperTerminalDatabase.getInstance().terminalChannelDao().findHotTerminalsInLan();
        HashMap<String, TerminalChannel> hotTerminalMapping = new HashMap<>();
        if (!CollectionUtils.isEmpty(hotTerminals)) {
            hotTerminals.forEach(terminal -> hotTerminalMapping.put(
                    terminal.address.contains(":") ? terminal.address.substring(0, terminal.address.indexOf(":")) : terminal.address,
                    terminal
            ));
            ArrayList<String> hotIps = new ArrayList<>(hotTerminalMapping.keySet());
            if (lastHotScanTime != startTime) {
                lastHotScanTime = startTime;
                // The hot poll runs on its own thread with forcePolling true. Each callback maps
                // the IP back to its terminal, and a null lookup is ignored by both handlers.
                new Thread(
                        () -> doScan(
                                localIp,
                                hotIps,
                                port,
                                true,
                                (successIp) -> refreshTerminal(hotTerminalMapping.get(successIp)),
                                (failedIp) -> updateFailCount(hotTerminalMapping.get(failedIp))
                        )
                ).start();
            }
        }

        // 未到全量扫描间隔则跳过
        int interval = getInterval();
        // Compares whole seconds. With lastScanAllTime 10,000 ms and interval 6: startTime 15,999
        // gives 15 < 16, so skip; 16,000 gives 16, so scan.
        if (startTime / 1000 < lastScanAllTime / 1000 + interval) {
            Timber.i("skip scan all!");
            return;
        }
        // The time is recorded before the list is built. Hot IPs are removed from the list because
        // the hot poll covers them.
        lastScanAllTime = startTime;

        // 获取C段IP列表
        ArrayList<String> ips = generateScanIpList(localIp);
        // 去除已扫描的IP
        ips.removeAll(hotTerminalMapping.keySet());

        // The full scan runs on the calling thread with no-op callbacks, so its results never
        // reach the database.
        Timber.i("start scan all[%s]: %s:%s", startTime, localIp, port);

        // 执行扫描
        doScan(localIp, ips, port, false, (ip) -> {}, (ip) -> {});
    }

    /**
     * 生成扫描IP列表
     * @param localIp 本机IP(用于去除)
     * @return IP列表[C段]
     */
    private ArrayList<String> generateScanIpList(String localIp) {
        if (localIp.isEmpty()) return null;

        String localSubIp = localIp.substring(0, localIp.lastIndexOf('.') + 1);
        ArrayList<String> ips = new ArrayList<>();
        for (int i = 1; i <= 254; i++) {
            ips.add(localSubIp + i);
        }
        //去除本机
        ips.remove(localIp);
        return ips;
    }

    /**
     * onConnect and onTimeout each receive the IP that connected or timed out.
     */
    protected abstract void doScan(String localIp, ArrayList<String> ips, int port, boolean forcePolling, FunctionVoid1<String> onConnect, FunctionVoid1<String> onTimeout);

    /**
     * 停止所有扫描
     */
    public abstract void stopAllScan();

    /**
     * 获取扫描器名字
     * @return 扫描器名字
     */
    public abstract String getName();

    /**
     * 获取扫描间隔(秒)
     */
    protected int getInterval() {
        // Stored as a string in seconds, default 6. A non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(sp.getString(StringUtils.getString(R.string.preference_tcp_scan_interval), "6"));
    }

    /**
     * 获取连接超时时间(毫秒)
     */
    protected long getTimeout() {
        return Long.parseLong(sp.getString(StringUtils.getString(R.string.preference_tcp_scan_timeout), "1000"));
    }

    /**
     * 获取热点终端连接超时时间(毫秒)
     */
    protected long getTimeoutHotTerminal() {
        // Reads the same preference key as getTimeout; only the default of 5000 differs, and it
        // applies only when the key is unset.
        return Long.parseLong(sp.getString(StringUtils.getString(R.string.preference_tcp_scan_timeout), "5000"));
    }

    /**
     * Writes the current time as the channel's status time, by tcId.
     */
    private void refreshTerminal(TerminalChannel tc) {
        if (tc == null) return;

        Timber.i("Update success terminal: %s[%s]", tc.sn, tc.address);
        HyperTerminalDatabase.doWithTerminalChannelDao(
                ctDao -> ctDao.refreshChannelStatus(tc.tcId, System.currentTimeMillis())
        );
    }

    /**
     * Without an sn there is nothing to key the update on, so it returns. Otherwise it adds to the
     * fail count for this sn on its channel.
     */
    protected void updateFailCount(TerminalChannel tc) {
        if (tc == null || tc.sn == null) {
            return;
        }

        Timber.i("Update fail terminal: %s[%s]-%s", tc.sn, tc.address, tc.failCount);
        HyperTerminalDatabase.doWithTerminalChannelDao(
                ctDao -> ctDao.addFailCount(List.of(tc.sn), tc.channel)
        );
    }
}
