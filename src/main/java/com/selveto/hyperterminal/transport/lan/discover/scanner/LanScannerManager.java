/*
 * Eagerly created singleton that loads every BaseLanScanner service, calls init on each, and keys
 * them by getName(), so a later scanner with a duplicate name replaces the earlier one. Start and
 * stop look up the scanner named in default shared preferences, falling back to "coroutine", and
 * delegate to it. If no loaded scanner has that name, both calls do nothing.
 */
package com.selveto.hyperterminal.transport.lan.discover.scanner;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannelDao;
import com.selveto.hyperterminal.transport.lan.discover.LanDiscoverConst;
import com.selveto.nexo.base.utils.ServiceUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;

import java.util.HashMap;

public class LanScannerManager {
    private final HashMap<String, BaseLanScanner> tcpScannerMapping = new HashMap<>();
    private final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Utils.getApp());

    private LanScannerManager() {
        //加载TCP扫描类
        ServiceUtils.loadServiceToList(BaseLanScanner.class)
                .stream().forEach(it -> {
                    it.init();
                    tcpScannerMapping.put(it.getName(), it);
                });
    }

    public static LanScannerManager getInstance() {
        return instance;
    }

    /**
     * Initialized when the class loads, even though it is declared after getInstance. Construction
     * reads Utils.getApp() for the preferences, so the application must already be set up when
     * this class is first touched.
     */
    private static final LanScannerManager instance = new LanScannerManager();

    public void startLanScan() {
        // The preference is read on every call, so changing it between start and stop makes stop
        // reach a different scanner than the one started.
        String scanner = sp.getString(StringUtils.getString(R.string.preference_tcp_scanner), "coroutine");
        BaseLanScanner tcpScanner = tcpScannerMapping.get(scanner);
        if (tcpScanner != null) {
            tcpScanner.startScan(LanDiscoverConst.DISCOVER_RESPONSE_HANDSHAKE_PORT);

            // Runs only when a matching scanner was found and startScan has been called.
            HyperTerminalDatabase.doWithTerminalChannelDao(TerminalChannelDao::updateLiveDataFlow);
        }
    }

    public void stopLanScan() {
        String scanner = sp.getString(StringUtils.getString(R.string.preference_tcp_scanner), "coroutine");
        BaseLanScanner tcpScanner = tcpScannerMapping.get(scanner);
        if (tcpScanner != null) {
            tcpScanner.stopAllScan();
        }
    }
}
