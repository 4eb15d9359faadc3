/*
 * Shows a popup that fills a terminal view with three fixed DH10 entries and animates a wave
 * behind them. The constructor keeps the selection callback and looks up both views. init then
 * builds the entries, hands them and the callback to the terminal view, and starts the wave on the
 * popup's lifecycle. Two entries have status 1 and one has status 0.
 */
package com.selveto.hyperterminal.core.choosetarget;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.selveto.hyperterminal.core.choosetarget.views.HyperTerminalItemBean;
import com.selveto.hyperterminal.core.choosetarget.views.HyperTerminalView;
import com.selveto.hyperterminal.core.choosetarget.views.WaveView;
import com.selveto.hyperterminal.data.terminal.DiscoveredTerminal;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.hyperterminal.core.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChooseDH10Popup extends BasePopupView {
    /**
     * Set as the terminal view's center callback, so it receives the item bean that view reports.
     * The constructor does not check it for null.
     */
    private FunctionVoid1<HyperTerminalItemBean> callback;


    private WaveView mWaveView;
    private HyperTerminalView mTerminalView;
    private List<DiscoveredTerminal> terminalList;

    public ChooseDH10Popup(@NonNull Context context, FunctionVoid1<HyperTerminalItemBean> callback) {
        super(context);
        this.callback = callback;
        mWaveView = findViewById(R.id.wave_view);
        mTerminalView = findViewById(R.id.stv_terminals);
    }


    @Override
    protected int getInnerLayoutId() {
        return R.layout.popup_choose_target;
    }


    @Override
    protected void init() {
        super.init();
        terminalList = new ArrayList<>();
        // Each entry stamps both discover times with the current clock, so all three count as
        // freshly discovered.
        DiscoveredTerminal usb1 = new DiscoveredTerminal();
        usb1.status = 1;
        usb1.sn = "usb1";
        usb1.alias = "usb1";
        usb1.model = "DH10";
        usb1.hyperTerminalItemStatus = 1;
        usb1.lastDiscoverTime = System.currentTimeMillis();
        usb1.firstDiscoverTime = System.currentTimeMillis();
        DiscoveredTerminal usb2 = new DiscoveredTerminal();
        usb2.status = 1;
        usb2.sn = "usb2";
        usb2.alias = "usb2";
        usb2.model = "DH10";
        usb2.hyperTerminalItemStatus = 1;
        usb2.lastDiscoverTime = System.currentTimeMillis();
        usb2.firstDiscoverTime = System.currentTimeMillis();
        // This entry differs from the other two only in status 0 and its sn and alias.
        DiscoveredTerminal offLine = new DiscoveredTerminal();
        offLine.status = 0;
        offLine.sn = "serial";
        offLine.alias = "serial";
        offLine.model = "DH10";
        offLine.hyperTerminalItemStatus = 1;
        offLine.lastDiscoverTime = System.currentTimeMillis();
        offLine.firstDiscoverTime = System.currentTimeMillis();
        // When the terminal view is not found, the whole setup is skipped: no entries, no callback
        // and no wave.
        if (mTerminalView != null) {
            mTerminalView.setLifecycle(getLifecycle());
            mTerminalView.addTerminal(new HyperTerminalItemBean(usb1));
            mTerminalView.addTerminal(new HyperTerminalItemBean(usb2));
            mTerminalView.addTerminal(new HyperTerminalItemBean(offLine));

            mTerminalView.setCenterCallback(callback);
            // The area callback here only writes a debug log line.
            mWaveView.setCenterAreaChangeCallback(area -> Timber.d("init: "));

            // Handler() binds to the current thread's looper, so the wave starts on a later
            // message, after init has returned.
            new Handler().postDelayed(() -> mWaveView.start(getLifecycle()), 1);
        }

    }
}
